/**
 * Stand-in for the image cropper's crop screen (com.theartofdev.edmodo.cropper.CropImageActivity).
 * Instead of an interactive crop window it cuts the largest centred part of the picture that has the
 * requested aspect ratio (the whole picture if none was set), masks it to an oval for
 * CropShape.OVAL, writes it into the cache dir and finishes with RESULT_OK and the file's Uri,
 * which CropImage.getActivityResult reads. Any failure finishes with RESULT_CANCELED.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";
    /** Pictures are decoded at most this many pixels on their longer side. */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CharSequence title = intent.getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        boolean oval = CropImageView.CropShape.OVAL.name().equals(intent.getStringExtra(CropImage.EXTRA_SHAPE));
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        try {
            if (source == null) {
                throw new IOException("no picture to crop");
            }
            Bitmap picture = rotateUpright(decode(source), readExif(source));
            Bitmap cropped = cropCentre(picture, aspectX, aspectY);
            if (oval) {
                cropped = maskOval(cropped);
            }
            Uri result = write(cropped, oval);
            Intent data = new Intent();
            data.putExtra(CropImage.EXTRA_RESULT, result);
            setResult(RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "crop failed", e);
            // A failure gives RESULT_CANCELED here, unlike the library, which finishes with
            // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE (204) and puts the error in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /** The picture's EXIF data (for its orientation), or null if it cannot be read. */
    private ExifInterface readExif(Uri uri) {
        try (InputStream in = open(uri)) {
            return new ExifInterface(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Turns a camera picture the way its EXIF orientation says it was taken. */
    private static Bitmap rotateUpright(Bitmap bitmap, ExifInterface exif) {
        if (exif == null || (exif.getRotationDegrees() == 0 && !exif.isFlipped())) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(exif.getRotationDegrees());
        if (exif.isFlipped()) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The largest centred part of bitmap with the ratio aspectX:aspectY; all of it without a ratio. */
    private static Bitmap cropCentre(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX <= 0 || aspectY <= 0) {
            return bitmap;
        }
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * aspectY > (long) height * aspectX) {
            cropWidth = (int) Math.max(1, (long) height * aspectX / aspectY);
        } else {
            cropHeight = (int) Math.max(1, (long) width * aspectY / aspectX);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** Keeps only the oval inscribed in bitmap; the corners become transparent. */
    private static Bitmap maskOval(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Writes the cut into the cache dir: PNG for an oval (transparent corners), JPEG otherwise. */
    private Uri write(Bitmap bitmap, boolean png) throws IOException {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            if (!written) {
                throw new IOException("cannot write " + file);
            }
        }
        return Uri.fromFile(file);
    }
}
