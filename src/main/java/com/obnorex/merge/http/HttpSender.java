/*
 * Posts each request as JSON over HttpURLConnection on one shared background thread. The URL comes
 * from the request, or from SdkInfo.serverUrl when the request has none. The reply is read as
 * UTF-8 and passed to the response object on that same thread. Because there is a single worker,
 * requests run one at a time in the order they were queued.
 */
package com.obnorex.merge.http;

import android.text.TextUtils;

import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在一个后台线程上依次发送请求，应答交给response解析
 */
public final class HttpSender {
    /**
     * A single thread runs the queued requests one after another, in the order they were
     * submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void send(final BaseRequest request, final BaseResponse response) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An empty or null request.url falls back to the shared server URL.
                String url = TextUtils.isEmpty(request.url) ? SdkInfo.serverUrl : request.url;
                HttpURLConnection conn = null;
                try {
                    String body = request.buildBody();
                    LogInfo.info("post " + url + ":" + body);
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // Connecting and reading may each take up to 10000 ms before they throw.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    // The loop reads until read returns -1, which ends the stream; a 4096-byte
                    // buffer is used for each read.
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    String answer = bytes.toString("UTF-8");
                    LogInfo.info("answer " + url + ":" + answer);
                    if (response != null) {
                        // parseResponse runs on the executor thread, not the main thread, so code
                        // it calls must not touch views directly.
                        response.parseResponse(answer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 失败时关闭连接，不留住socket
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
