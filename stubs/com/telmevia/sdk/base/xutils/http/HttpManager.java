/*
 * Stand-in for xUtils' HTTP transport. Real HTTP off the main thread: GET sends the body
 * parameters as the query, POST as a form. The answer (onSuccess or onError, then onFinished)
 * comes on the main thread. The system property "yyh.server" (e.g. http://127.0.0.1:8123), when
 * set, replaces the scheme, host and port of every request.
 */
package com.telmevia.sdk.base.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telmevia.sdk.base.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * get and post here return nothing and take only String callbacks, and nothing cancels a
     * request or calls onCancelled. In xUtils, HttpManager is an interface whose generic get and
     * post return a Callback.Cancelable.
     */
    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        request("GET", params, callback);
    }

    public void post(RequestParams params, Callback.CommonCallback<String> callback) {
        request("POST", params, callback);
    }

    private void request(final String method, final RequestParams params, final Callback.CommonCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = send(method, params);
                    answer(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    }, callback);
                } catch (final IOException e) {
                    answer(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, false);
                        }
                    }, callback);
                }
            }
        });
    }

    private void answer(final Runnable result, final Callback.CommonCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.run();
                } finally {
                    callback.onFinished();
                }
            }
        });
    }

    private static String send(String method, RequestParams params) throws IOException {
        String form = encode(params.getBodyParams());
        String address = target(params.getUri());
        if ("GET".equals(method) && !form.isEmpty()) {
            address += (address.contains("?") ? "&" : "?") + form;
        }
        Log.d("YYH_HTTP", method + " " + address);
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The request's address, pointed at "yyh.server" when that is set.
     */
    private static String target(String uri) throws IOException {
        String server = System.getProperty("yyh.server");
        return server == null || server.isEmpty() ? uri : server + new URL(uri).getFile();
    }

    private static String encode(Map<String, String> fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return form.toString();
    }
}
