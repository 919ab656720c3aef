/*
 * Builds a centered privacy-consent popup sized to 80% of the screen over a dimmed background, and
 * holds it open until the user agrees or refuses twice. The constructor first fills the title, the
 * HTML body and a built-in permission list from local assets and constants. It then sends a
 * request keyed by the package name, and a usable reply replaces the body and the list through
 * setData. Inside the popup a ViewFlipper switches between the consent page and the permission
 * page. The outcome is reported through the OnClose callback, and agreeing also stores
 * show_private as false.
 */
package com.taldatra.noise.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.StringUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BasePop;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.PrivatePopBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 隐私政策弹框
 */

public class PrivatePop extends BasePop {

    private PrivatePopBinding binding;
    public OnClose onClose;
    private List<PrivateEntity> mData;
    boolean isFirst = true;

    public PrivatePop(Context context) {
        super(context);
        // The binding wraps the content view the base class already holds, and it must be assigned
        // before onViewClicked runs on the next line, because every listener there reads it.
        binding = PrivatePopBinding.bind(getContentView());
        onViewClicked();
        setPopupGravity(Gravity.CENTER);
        // The cast truncates, so a 1999 px tall screen gives 1599.2 and a height of 1599 px.
        setHeight((int) (ScreenUtil.getScreenHeight(context) * 0.8));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        setBackground(R.color.black_t50);
        // Both asset texts have the placeholder "xxxx" swapped for the app name, and newlines are
        // stripped from the title only.
        String title = StringUtil.initAssets(context, "private_pop_title.txt")
                .replace("xxxx", context.getResources().getString(R.string.app_name))
                .replace("\n", "");
        binding.tvTitle.setText(title);
        String content = StringUtil.initAssets(context, "private_pop_content.txt")
                .replace("xxxx", context.getResources().getString(R.string.app_name));
        binding.tvContent.setText(Html.fromHtml(content));
        // The popup shows this fixed list until a successful response replaces it, so it stays on
        // screen when the request fails or returns bad data.
        mData = new ArrayList<>(Arrays.asList(
                new PrivateEntity("查看wifi状态、获取完全的网络访问权限（INTERNET）",
                        "为了实现从服务器将最新隐私政策加载至本地、用户登录、用户信息记录、同步等功能我们需要获取网络访问权限。同时保存数据需要网络访问权限的功能，需要查看WiFi连接权限。此为必要权限，申请时未授权会影响信息记录同步功能。"),
                new PrivateEntity("读取、修改、删除储存卡中的内容（WRITE_EXTERNAL_STORAGE、READ_EXTERNAL_STORAGE）",
                        "主要用于用户保存以及读取用户的信息；修改个人头像时需从相册选择图片，也需要该权限。此为必要权限，申请时未授权会影响会影响信息记录和头像更换功能。"),
                new PrivateEntity("获取用户设备的唯一设备识别码（IMEI/Mac/android ID/IDFA/OPENUDID/GUID）",
                        "获取用户设备的唯一设备识别码（IMEI/Mac/android ID/IDFA/OPENUDID/GUID），主要用于友盟SDK统计新增及活跃用户。同时穿山甲SDK、优量汇SDK需要此权限实现广告归因、剔除作弊设备功能。此为非必要权限，申请时您可以拒绝授权。"),
                new PrivateEntity("访问确切位置信息（使用GPS和网络进行定位）",
                        "穿山甲SDK、优量汇SDK所需要的权限，识别广告优选驻地 加强安全性需要确切的位置信息。此为非必要权限，申请时您可以拒绝授权。"),
                new PrivateEntity("访问大致位置信息（使用网络进行定位）",
                        "用于友盟SDK实现反舞弊功能，并且校正用户的地域分布数据，使报表数据更加准确。同时穿山甲SDK、优量汇SDK也需要此权限实现广告投放合作、广告图片及文字内容预加载，保存至本地及读取使用。此为非必要权限，申请时您可以拒绝授权。"),
                new PrivateEntity("读取手机型号和系统版本",
                        "本应用与华为运动健康进行了深度合作，接入华为账号登陆sdk需要授予该权限，用户可通过授予查看手机型号、系统版本、系统信息的权限获得华为官方的步数信息统计。同时为了实现完善的UI适配，避免按键漂移、显示不全影响您体验的情况出现，我们需要获取您的设备信息。此为必要权限，申请时未授权会影响信息记录功能。"),
                new PrivateEntity("相机",
                        "为了实现用户登录、用户信息同步等功能我们需要获取网络访问权限"),
                new PrivateEntity("读取已安装应用软件列表",
                        "用于腾讯第三方认证，用户可以使用微信登陆功能，穿山甲将通过此权限在Android R系统上判定广告对应的应用是否在用户的app上安装，避免投放错误的广告，以此提高用户的广告体验（QUERY_ALL_PACKAGES）。此为非必要权限，申请时您可以拒绝授权。"))
        );
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new PrivateAdapter(R.layout.private_item, mData));
        // The request goes out only after the local title, body and list are in place, so there is
        // always something on screen while it runs.
        loadData();
    }

    private void loadData() {
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx response, and the
                    // NullPointerException that follows lands in the catch below. Calling string()
                    // reads and closes the body, so it can be read only once.
                    String result = response.body().string();
                    LogUtil.e(result);
                    // A null parse result, a non-success result or null data each leave the popup
                    // showing what it already has.
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity == null) {
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<XieyiEntity>() {
                        }.getType();
                        XieyiEntity data = (XieyiEntity) parseData(result, type);
                        if (data == null) {
                            return;
                        }
                        setData(data);
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // Nothing happens on a network failure, so the local content set in the constructor
            // stays on screen.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {

            }
        });
    }

    /**
     * On Android, Retrofit delivers callbacks on the main thread, so this runs there. The server's
     * miaoshu replaces the body with the same "xxxx" substitution, and qxcontext replaces the list
     * with a new adapter.
     */
    private void setData(XieyiEntity data) {
        binding.tvContent.setText(Html.fromHtml(data.getMiaoshu().replace("xxxx", context.getResources().getString(R.string.app_name))));
        mData = data.getQxcontext();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new PrivateAdapter(R.layout.private_item, mData));
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.private_pop);
    }

    @Override
    public boolean onOutSideTouch() {
        // Returns false for outside touches, and onBackPressed below does the same. Within this
        // class, only the agree and disagree buttons call dismiss().
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void onViewClicked() {
        // Each direction sets its own animation pair just before switching. Without this, going
        // back would reuse whichever pair was set last, and the page would slide the wrong way.
        binding.imgBack.setOnClickListener(v -> {
            binding.viewFlipper.setInAnimation(context, R.anim.anim_left_in);
            binding.viewFlipper.setOutAnimation(context, R.anim.anim_right_out);
            binding.viewFlipper.showPrevious();
        });
        binding.tvPermissions.setOnClickListener(v -> {
            binding.viewFlipper.setInAnimation(context, R.anim.anim_right_in);
            binding.viewFlipper.setOutAnimation(context, R.anim.anim_left_out);
            binding.viewFlipper.showNext();
        });

        binding.tvPrivateAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PrivateActivity.class);
            getContext().startActivity(intent);
        });
        binding.tvUserAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserActivity.class);
            getContext().startActivity(intent);
        });
        // The first tap only shows a warning toast. Later taps dismiss the popup and then report
        // disagree, since nothing in this class sets isFirst back to true.
        binding.tvDisagree.setOnClickListener(v -> {
            if (isFirst) {
                isFirst = false;
                showShortToast("您没有同意用户协议和隐私政策，将不能使用本应用哦~");
            } else {
                dismiss();
                if (onClose != null) {
                    onClose.disagree();
                }
            }

        });
        // The agree callback runs before show_private is stored as false and before the popup is
        // dismissed.
        binding.tvAgree.setOnClickListener(v -> {
            if (onClose != null) {
                onClose.agree();
            }
            MainUtil.getInstance().putBoolean("show_private",false);
            dismiss();

        });
    }

    /**
     * The public onClose field can also be set directly. A null listener is allowed, because each
     * call site checks it first.
     */
    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    /**
     * agree fires on the agree tap, while disagree fires only on the second or a later disagree
     * tap, after the popup has been dismissed.
     */
    public interface OnClose {
        void agree();

        void disagree();
    }
}
