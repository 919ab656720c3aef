/*
 * Confirmation popup for deleting the account. The positive button goes ahead only when the field
 * holds exactly 注销账户, and then sends the cancel request. On a success result it clears the stored
 * uid, calls the OnClose callback and dismisses; any other outcome leaves the popup open with a
 * toast. Every dismissal, whether from a button or after success, also hides the soft keyboard
 * tied to the input field.
 */
package com.taldatra.noise.ui.setting;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BasePop;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.CancelPopBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelPop extends BasePop {

    /**
     * Set after super(context) returns and before the constructor calls onViewClicked, so the
     * listeners find the views already bound.
     */
    CancelPopBinding binding = CancelPopBinding.bind(getContentView());

    public OnClose onClose;

    @Override
    protected void onViewClicked() {
        binding.tvNeg.setOnClickListener(v -> {
            dismiss();
        });
        binding.tvPos.setOnClickListener(v -> {
            // The comparison is exact with no trimming, so a leading or trailing space falls
            // through to the hint toast.
            if (binding.etSure.getText().toString().equals("注销账户")) {
                logout();
            }else {
                showShortToast("请在输入框中输入“注销账户”~");
            }
        });
    }

    public CancelPop(Context context) {
        super(context);
        onViewClicked();
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
        // Html.fromHtml renders the font tag, which colours the required phrase inside the title.
        binding.tvTitle.setText(Html.fromHtml("请在输入框中输入<font color='#7B68EE'>注销账户</font>完成注销"));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cancel_pop);
    }

    private void logout() {
        // The request carries the zhuxiao tag, this package's name and the current uid; the
        // outcome is handled by the callback below.
        RetrofitUtil.getUserRequest().cancel("zhuxiao", PackageUtil.getPackageName(getContext()), TokenUtil.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws NullPointerException, which the catch below tells as a
                    // data failure; the popup stays open.
                    String json = response.body().string();
                    LogUtil.e(json);
                    // If parseResult returns null, the isSuccess call below throws
                    // NullPointerException and ends in the same catch as a bad body.
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        showShortToast("账户已注销~");
                        // The uid is emptied before the callback runs, so the listener already
                        // sees the signed-out state.
                        TokenUtil.setUid("");
                        if (onClose!=null){
                            onClose.cancel();
                        }
                        dismiss();
                    } else {
                        showShortToast(result.getError());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or transport failure only shows a toast, and the popup stays open so
                // the user can try again.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss runs first. The keyboard is then hidden using the input field's window
        // token, but only when the input method manager reports itself active.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.etSure.getWindowToken(), 0);//强制隐藏键盘
        }
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch() {
        return false;
    }

    public interface OnClose {
        void cancel();
    }

}
