/*
 * Lazily created singleton around one shared OkHttp client. Posts are queued asynchronously with a
 * tag, and cancelTag cancels every waiting or running call that carries that tag.
 */
package com.oblelor.xqb.okhttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void post(String url, RequestBody body, Object tag, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body).tag(tag).build()).enqueue(callback);
    }

    public void cancelTag(Object tag) {
        // Queued and running calls are both collected, because a call waits in the queue while the
        // per-host limit is reached.
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            // The tag must not be null.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
