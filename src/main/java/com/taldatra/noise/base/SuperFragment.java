/*
 * Base fragment with the same helpers as the activity base: string checks, toasts, and JSON
 * parsing through the parseData overloads. Every overload reaches the four-argument form with
 * "results" as the default field and null key and type. That form pulls a field, or a key nested
 * in it, as text, then optionally converts it with Gson. Errors are logged, shown as the data_fail
 * toast, and reported as null.
 */
package com.taldatra.noise.base;

import androidx.fragment.app.Fragment;

import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.StringUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SuperFragment extends Fragment {
    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    /**
     * 短时间显示Toast
     */
    protected void showShortToast(String info) {
        ToastUtil.showShortToast(info);
    }

    /**
     * 短时间显示Toast
     */
    protected void showShortToast(int info) {
        // Fragment.getResources throws IllegalStateException when the fragment is not attached.
        // That exception is not caught here.
        ToastUtil.showShortToast(getResources().getString(info));
    }

    protected ResultEntity parseResult(String data) {
        try {
            // Returns null after the toast if Gson cannot parse the data.
            return GsonUtil.getInstance().fromJson(data, ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
        }
        return null;
    }

    protected Object parseData(String data) {
        return parseData(data, "results");
    }

    protected Object parseData(String data, String result) {
        return parseData(data, null, result);
    }

    protected Object parseData(String data, Type type) {
        return parseData(data, type, "results");
    }

    protected Object parseData(String data, Type type, String result) {
        return parseData(data, null, type, result);
    }

    /**
     * Example: {"results":[1,2]} with no key and a list type gives dataStr "[1,2]", which Gson
     * converts to a list. A missing field gives "", which Gson turns into null.
     */
    protected Object parseData(String data, String key, Type type, String result) {
        try {
            // A null data string throws here and ends up in the catch.
            data = data.trim();
            String dataStr;
            if (StringUtil.isEmpty(key)) {
                dataStr = new JSONObject(data).optString(result);
            } else {
                // A missing or non-object result field makes optJSONObject return null, so
                // optString throws and the catch runs.
                dataStr = new JSONObject(data).optJSONObject(result).optString(key);
            }
            if (type == null) {
                // With no type, callers get the field's text unconverted.
                return dataStr;
            }
            return GsonUtil.getInstance().fromJson(dataStr, type);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            // The toast calls getResources, so a detached fragment throws from inside the catch.
            showShortToast(R.string.data_fail);
        }
        return null;
    }
}
