package com.taldatra.noise.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.StringUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup whose content view comes from the subclass's onCreateContentView, set during
 * construction, so a subclass field initialiser can already bind getContentView(). It has
 * SuperActivity's parse, toast and isEmpty helpers.
 */
public abstract class BasePop extends BasePopupWindow {
    protected Context context;

    /**
     * context is assigned only after the BasePopupWindow constructor returns.
     */
    public BasePop(Context context) {
        super(context);
        this.context = context;
        // The subclass's override runs here, before the subclass's own fields are initialised, so
        // it must not rely on them.
        setContentView(onCreateContentView());
    }

    public abstract View onCreateContentView();

    protected abstract void onViewClicked();

    /**
     * Whether a touch outside closes the popup; a subclass returns false to keep it open.
     */
    public boolean onOutSideTouch() {
        return true;
    }

    /**
     * Both must allow closing. When onOutSideTouch() is false, the && skips the superclass check.
     */
    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return onOutSideTouch() && super.onOutSideTouch(event, touchInBackground, isPressed);
    }

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected void showShortToast(String info) {
        ToastUtil.showShortToast(info);
    }

    /**
     * info is a string resource id, resolved through the popup's context.
     */
    protected void showShortToast(int info) {
        ToastUtil.showShortToast(context.getResources().getString(info));
    }

    /**
     * Returns null on malformed JSON after showing the data failure toast.
     */
    protected ResultEntity parseResult(String data) {
        return (ResultEntity) parse(data, ResultEntity.class);
    }

    /**
     * Parses data["results"] with Gson; null after a toast on any failure.
     */
    protected Object parseData(String data, Type type) {
        // A missing "results" key hands an empty string to parse. Null or non-object data lands in
        // the catch.
        try {
            return parse(new JSONObject(data.trim()).optString("results"), type);
        } catch (Exception e) {
            // parse(null) fails on trim inside its own try, so the failure toast and the null
            // return both come from there.
            return parse(null, type);
        }
    }

    /**
     * Every failure is logged and toasted, then null is returned, so callers must check for null.
     */
    private Object parse(String json, Type type) {
        try {
            return GsonUtil.getInstance().fromJson(json.trim(), type);
        } catch (Exception e) {
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
        }
        return null;
    }
}
