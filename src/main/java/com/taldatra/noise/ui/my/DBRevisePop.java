/*
 * Edits a decibel correction value in a centred popup, 90% of the screen wide. The field starts
 * from the stored "db_revise" float. Typing and the plus/minus buttons both change the in-memory
 * db. Only the confirm button writes db back through MainUtil before closing; cancel closes
 * without saving.
 */
package com.taldatra.noise.ui.my;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BasePop;
import com.taldatra.noise.databinding.DbRevisePopBinding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DBRevisePop extends BasePop {
    // 格式化类
    private final DecimalFormat df = new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US));
    // 当前的值
    private float db = MainUtil.getInstance().getFloat("db_revise", 0f);
    // 视图绑定
    DbRevisePopBinding binding = DbRevisePopBinding.bind(getContentView());

    public DBRevisePop(Context mContext) {
        super(mContext);
        // Runs after the field initializers, so binding is ready for the click handlers.
        onViewClicked();

        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(mContext) * 0.9));
        setBackground(R.color.black_t50);
        // The initial text is set before the watcher is attached, so it does not re-trigger
        // parsing.
        binding.etDb.setText(df.format(db));

        binding.etDb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = binding.etDb.getText().toString();
                // An empty field counts as 0; text that is not yet a number, such as a lone "-" or
                // ".", leaves db at its last value.
                if (isEmpty(text)){
                    db = 0;
                }else {
                    try {
                        db = Float.valueOf(text);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        });
    }

    @Override
    protected void onViewClicked() {
        binding.imgAdd.setOnClickListener(view -> {
            // setText fires afterTextChanged, which re-parses the formatted text. db is therefore
            // trimmed to at most two decimals after each tap, and float drift from repeated 0.1f
            // steps does not build up.
            db = db + 0.1f;
            binding.etDb.setText(df.format(db));
        });
        binding.imgSub.setOnClickListener(view -> {
            db = db - 0.1f;
            binding.etDb.setText(df.format(db));
        });
        binding.tvNeg.setOnClickListener(view -> dismiss());
        binding.tvPos.setOnClickListener(view -> {
            // This is the only place the value is persisted.
            MainUtil.getInstance().putFloat("db_revise", db);
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.db_revise_pop);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // After the popup closes, hides the soft keyboard that the field may have opened, using
        // the field's window token.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.etDb.getWindowToken(), 0);
        }
    }
}
