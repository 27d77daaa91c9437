/*
 * Fetches a URL asynchronously on OkHttp's worker threads and streams the body into a file in
 * 2048-byte chunks. Every outcome goes to the listener through a main-looper Handler. One shared
 * instance holds the client and the handler, so all downloads use the same ones. A download ends
 * in one success or one failure callback, and progress calls may come before it.
 */
package com.velvabex.alphalink.utlis;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp. The listener is called on the main thread, so it may
 * update views.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first call and returned for every later one.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
    }

    /**
     * Saves url as saveDir/fileName, replacing an existing file, and reports progress in percent
     * while writing.
     */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final File file = new File(saveDir, fileName);
        Request request = new Request.Builder().url(url).build();
        // The callback below runs off the main thread, which is why every listener call goes
        // through handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes a failure whose message is "HTTP "
                // plus the status code, e.g. "HTTP 404".
                if (!response.isSuccessful() || body == null) {
                    failed(listener, new IOException("HTTP " + response.code()));
                    response.close();
                    return;
                }
                byte[] buf = new byte[2048];
                // contentLength is -1 when the length is unknown, and then no progress is posted.
                long total = body.contentLength();
                long sum = 0;
                FileOutputStream fos = null;
                try {
                    InputStream is = body.byteStream();
                    fos = new FileOutputStream(file);
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Posted after each chunk, so the same percent can arrive many times.
                            // For example, 1,024,000 of 2,048,000 bytes gives 50.
                            final int progress = (int) (sum * 100 / total);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    // The return skips the success post. The finally block still closes the stream
                    // and the response, and the bytes written so far stay in the file.
                    failed(listener, e);
                    return;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    response.close();
                }
                // Reached only after the whole body has been written and the response closed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(file);
                    }
                });
            }
        });
    }

    private void failed(final OnDownloadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
