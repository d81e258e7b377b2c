/*
 * Process-wide HTTP helper built on one OkHttp client with 10-second connect and read timeouts.
 * GET, JSON POST and form POST each build a request and hand it to enqueue, which runs it
 * asynchronously. Results come back through OnRequestCallBack on an OkHttp worker thread, as the
 * body text or an error string.
 */
package com.taldera.calling;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 云对讲 HTTP 工具，回调在网络线程
 */
public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile makes the double-checked creation in getHttpInstance publish a fully built
     * instance.
     */
    private static volatile OkHttpUtil instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static OkHttpUtil getHttpInstance() {
        if (instance == null) {
            synchronized (OkHttpUtil.class) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    public void get(String url, Map<String, String> params, OnRequestCallBack callBack) {
        enqueue(client, new Request.Builder().url(withQuery(url, params)).build(), callBack);
    }

    /**
     * @param timeout 整个请求的超时，秒
     */
    public void get(String url, Map<String, String> params, long timeout, OnRequestCallBack callBack) {
        // newBuilder shares the base client's pool and dispatcher. callTimeout bounds the whole
        // call including reading the body, so a timeout of 5 allows five seconds from start to
        // finish.
        OkHttpClient shortClient = client.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build();
        enqueue(shortClient, new Request.Builder().url(withQuery(url, params)).build(), callBack);
    }

    public void postJSON(String url, String json, OnRequestCallBack callBack) {
        enqueue(client, new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    public void postForm(String url, Map<String, String> params, OnRequestCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped rather than sent as empty fields.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(client, new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private static HttpUrl withQuery(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before anything is
        // queued. Parameters are added after any query already in the url, and they are encoded.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private static void enqueue(OkHttpClient client, Request request, OnRequestCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancellations pass on the exception text, for example for a
                // timeout.
                callBack.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, which frees the
                // connection.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        callBack.onSuccess(r.body().string());
                    } else {
                        // A non-2xx code gives "HTTP " plus the code, for example "HTTP 404", and
                        // the body is not read.
                        callBack.onError("HTTP " + r.code());
                    }
                }
            }
        });
    }

    public interface OnRequestCallBack {
        void onSuccess(String response);

        void onError(String error);
    }
}
