package com.talraro.normal.request;

import android.os.Handler;
import android.os.Looper;

import com.talraro.normal.util.MainUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * Builds the clients for the app's server. Every request goes to BASE_URL, whatever host the
 * caller names, and every reply is delivered on the main thread.
 */
public class RetrofitUtil {

    /**
     * The server's address, "http://localhost:18080/" unless the system property noise.server
     * gives another (read once, at class load).
     */
    public static String BASE_URL = System.getProperty("noise.server", "http://localhost:18080/");

    /**
     * One Retrofit is kept per base URL for the life of the process; it is only read or written
     * inside the synchronized retrofit().
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static UserRequest getUserRequest() {
        return retrofit(BASE_URL).create(UserRequest.class);
    }

    /**
     * The host of url is replaced by BASE_URL's (see toServer); only its path is kept.
     */
    public static ADRequest getADRequest(String url) {
        // Retrofit rejects a base URL whose path does not end in "/", so url's path must end with
        // one.
        return retrofit(toServer(url)).create(ADRequest.class);
    }

    /**
     * Moves url onto the server: BASE_URL's scheme, host and port with url's path and query, e.g.
     * "https://pay.shopserver.example/a/b/?x=1" becomes "http://localhost:18080/a/b/?x=1".
     */
    public static String toServer(String url) {
        // BASE_URL is parsed on every call, so a changed BASE_URL applies to later calls.
        HttpUrl base = HttpUrl.get(BASE_URL);
        // HttpUrl.get throws IllegalArgumentException on a URL it cannot parse.
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).toString();
    }

    /**
     * synchronized because the cache is a plain HashMap reached from any thread.
     */
    private static synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // 10 s are allowed to connect and 20 s for each read.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(addBao(chain.request())))
                    .build();
            // Retrofit only posts to the main thread by itself on a Dalvik VM; this does it
            // everywhere, Robolectric included (whose main looper is looked up on each reply).
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(reply -> new Handler(Looper.getMainLooper()).post(reply))
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Adds the app's package name (MainUtil "bao") to a form that does not carry one.
     */
    private static Request addBao(Request request) {
        // Non-form bodies and bodiless requests pass through unchanged.
        if (!(request.body() instanceof FormBody)) {
            return request;
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            // A bao the caller already set wins, and the request is sent exactly as it was built.
            if (form.name(i).equals("bao")) {
                return request;
            }
            // The pairs are copied already encoded, so nothing is encoded twice.
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        // bao is appended after the caller's fields.
        builder.add("bao", MainUtil.getInstance().getString("bao"));
        // The method and headers are kept; only the body is replaced.
        return request.newBuilder().method(request.method(), builder.build()).build();
    }
}
