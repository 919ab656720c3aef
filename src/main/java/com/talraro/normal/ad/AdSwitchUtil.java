/*
 * Fetches ad config for one ad id and reports once through a callback whether to show it. The
 * constructor at once enqueues a request with adId and ADUtil.appVersion, parses the reply into
 * ADEntity and calls check(data, true) only when status is 0 and ADUtil.isShowAD allows it. Every
 * other result calls check with isShow false: nonzero status or a refused gate pass the parsed
 * data, while I/O, parse, null errors and network failures pass null.
 */
package com.talraro.normal.ad;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdSwitchUtil {

    public AdSwitchUtil(Context context,String adId,boolean isVipClose,AdCloseListener listener) {
        Call<ResponseBody> call = RetrofitUtil.getADRequest("https://api.example/").getAD(adId, ADUtil.appVersion);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();

                    LogUtil.e(json);

                    ADEntity data = GsonUtil.getInstance().fromJson(json, ADEntity.class);

                    if (data.getStatus() == 0) {
                        if (ADUtil.isShowAD(isVipClose, ADUtil.appChannel, data.getQudao())) {
                            listener.check(data, true);
                        } else {
                            listener.check(data, false);
                        }
                    } else {
                        listener.check(data, false);
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    listener.check(null, false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.check(null, false);
            }
        });
    }

    public interface AdCloseListener{
        /**
         * data is null after errors; when isShow is true it is non-null with status 0.
         */
        void check(ADEntity data,boolean isShow);
    }
}
