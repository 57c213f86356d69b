/*
 * Sends HTTP requests through one shared OkHttpClient and turns the replies into callbacks. Every
 * request carries the same app version and device headers plus a per-request trace header. The
 * sync variants block on execute(), while the async ones enqueue and are answered on OkHttp's
 * dispatcher threads. JSON replies go through onNetworkResponse, which unpacks a
 * retCode/retMsg/retData envelope and hands the result to onSuccess or onFail; both post the
 * NetworkCallbackImp call through AppUtil.runOnUiThread. File downloads instead go through
 * onDownloadResponse, which writes the body to disk and calls the NetworkDownloadCallback directly
 * on the thread that received the response.
 */
package com.zenlador.es.student.common.network;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.network.inters.NetworkDownloadCallback;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.JsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Singleton: the one instance is created eagerly during static initialization, so all callers
 * share one client, connection pool and dispatcher.
 */
public class NetworkHelper {

    /**
     * Content type for the JSON-string bodies of postSyncParams, postAsyncParams and the two POST
     * download methods; the string passed in is sent as given, not re-serialized.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static fields initialize in textual order, so this instance is created before sVersionCode,
     * sVersionName and sDevice are assigned. The constructor therefore must not read those three
     * fields, which are still null at that point.
     */
    private static NetworkHelper sNetworkHelper = new NetworkHelper();

    private OkHttpClient mOkHttpClient;

    /**
     * Read once when the class loads; every request sends these values as the code and version
     * headers.
     */
    private static String sVersionCode = String.valueOf(AppUtil.getVersionCode());
    private static String sVersionName = AppUtil.getVersionName();
    /**
     * Sent as the device header on every request.
     */
    private static String sDevice = "ANDROID";

    public static NetworkHelper getInstance() {
        return sNetworkHelper;
    }

    /**
     * Private, so getInstance is the only way to get the client. LoggingInterceptor is added as an
     * application interceptor, so it runs once per call. Connect, read and write are each limited
     * to 35 seconds. A timeout surfaces as an IOException and is reported with code -1 through
     * onFail, or through onDownloadFail for downloads.
     */
    private NetworkHelper() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Blocks the calling thread until the reply arrives, so on Android it must not run on the main
     * thread. The NetworkCallbackImp is still invoked through AppUtil.runOnUiThread, not on the
     * calling thread. A fresh traceId UUID is generated for each request.
     */
    public void getSync(String url, final NetworkCallbackImp callbackImp) {
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .build();
        // The catch also covers IOExceptions thrown while onNetworkResponse reads the body, so
        // both transport failures and read failures end in onFail with code -1 and the exception's
        // message.
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            onNetworkResponse(response, callbackImp);
        } catch (IOException e) {
            e.printStackTrace();
            onFail(-1, e.getMessage(), callbackImp);
        }
    }

    /**
     * Appends params as an encoded query string (see prepareGetUrl) before a blocking GET. For
     * example, a url ending in /a with {q="x y"} is requested as .../a?q=x+y.
     */
    public void getSyncParams(String url, Map<String, String> params, final NetworkCallbackImp callbackImp) {
        url = prepareGetUrl(url, params);

        getSync(url, callbackImp);
    }

    /**
     * Returns at once. OkHttp later calls onFailure or onResponse on one of its dispatcher
     * threads, and both paths end in onFail or onSuccess, which hop to the UI thread.
     */
    public void getAsync(String url, final NetworkCallbackImp callbackImp) {
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final String message = e.getMessage();
                // A transport failure (DNS, connect, timeout) carries no server code, so -1 is
                // used.
                onFail(-1, message, callbackImp);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onNetworkResponse(response, callbackImp);
            }
        });
    }

    /**
     * Async counterpart of getSyncParams: builds the same query string, then calls getAsync.
     */
    public void getAsyncParams(String url, Map<String, String> params, final NetworkCallbackImp callbackImp) {
        url = prepareGetUrl(url, params);

        getAsync(url, callbackImp);
    }

    /**
     * params must already be a JSON string; it is logged in full and sent unchanged as the body
     * with MEDIA_TYPE_JSON. Blocks the calling thread like getSync.
     */
    public void postSyncParams(String url, String params, final NetworkCallbackImp callbackImp) {
        Logger.e("params: " + params);

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, params);
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(requestBody)
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            onNetworkResponse(response, callbackImp);
        } catch (IOException e) {
            e.printStackTrace();
            onFail(-1, e.getMessage(), callbackImp);
        }
    }

    public void postAsyncParams(String url, String params, final NetworkCallbackImp callbackImp) {
        Logger.e("params: " + params);

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, params);
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(requestBody)
                .build();
        // These limits live on the client's shared Dispatcher. Setting them here raises the
        // concurrency caps from OkHttp's defaults to 200 in total and 200 per host for every later
        // async call on this client, GETs and uploads included, not only this one.
        mOkHttpClient.dispatcher().setMaxRequestsPerHost(200);
        mOkHttpClient.dispatcher().setMaxRequests(200);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final String message = e.getMessage();
                onFail(-1, message, callbackImp);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onNetworkResponse(response, callbackImp);
            }
        });
    }

    /**
     * Sends formParams as an application/x-www-form-urlencoded body, one field per map entry in
     * the map's iteration order; FormBody encodes both keys and values.
     */
    public void postSyncForm(String url, Map<String, String> formParams, final NetworkCallbackImp callbackImp) {
        Logger.e("params: " + formParams.toString());
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : formParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(requestBody)
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            onNetworkResponse(response, callbackImp);
        } catch (IOException e) {
            e.printStackTrace();
            onFail(-1, e.getMessage(), callbackImp);
        }
    }

    /**
     * Async counterpart of postSyncForm; builds the same form body and enqueues it.
     */
    public void postAsyncForm(String url, Map<String, String> formParams, final NetworkCallbackImp callbackImp) {
        Logger.e("params: " + formParams.toString());
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : formParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final String message = e.getMessage();
                onFail(-1, message, callbackImp);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onNetworkResponse(response, callbackImp);
            }
        });
    }

    /**
     * Uploads sourceFile as the only part of a multipart body, under the field name "file" with
     * the file's own name as the filename. OkHttp reads the file from disk when the body is
     * written, so the file must still exist and be readable at that time.
     */
    public void postSyncUploadFile(String url, File sourceFile, final NetworkCallbackImp callbackImp) {
        Logger.e("file: " + sourceFile);
        Logger.e("filePath: " + sourceFile.getAbsolutePath());

        // This media type labels only the file part. The enclosing body's own multipart/form-data
        // type, with its boundary, comes from MultipartBody.FORM.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", sourceFile.getName(), requestBody)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(multipartBody)
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            onNetworkResponse(response, callbackImp);
        } catch (IOException e) {
            e.printStackTrace();
            onFail(-1, e.getMessage(), callbackImp);
        }
    }

    /**
     * Async counterpart of postSyncUploadFile, with the same multipart body.
     */
    public void postAsyncUploadFile(String url, File sourceFile, final NetworkCallbackImp callbackImp) {
        Logger.e("file: " + sourceFile);
        Logger.e("filePath: " + sourceFile.getAbsolutePath());

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", sourceFile.getName(), requestBody)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(multipartBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final String message = e.getMessage();
                onFail(-1, message, callbackImp);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onNetworkResponse(response, callbackImp);
            }
        });
    }

    /**
     * Blocking GET whose body is saved to destFile by onDownloadResponse. Unlike the JSON methods,
     * downloadCallback is called directly on the calling thread, with no hop to the UI thread.
     */
    public void getSyncDownloadFile(String url, final File destFile, final NetworkDownloadCallback downloadCallback) {
        Logger.e("file: " + destFile);
        Logger.e("filePath: " + destFile.getAbsolutePath());

        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            onDownloadResponse(destFile, downloadCallback, response);
        } catch (IOException e) {
            e.printStackTrace();
            downloadCallback.onDownloadFail(e.getMessage());
        }
    }

    /**
     * Async GET download. Progress, success and failure callbacks all run on OkHttp's dispatcher
     * thread, so a callback that touches views has to post to the UI thread itself.
     */
    public void getAsyncDownloadFile(String url, final File destFile, final NetworkDownloadCallback downloadCallback) {
        Logger.e("file: " + destFile);
        Logger.e("filePath: " + destFile.getAbsolutePath());

        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                String message = e.getMessage();
                downloadCallback.onDownloadFail(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onDownloadResponse(destFile, downloadCallback, response);
            }
        });
    }

    /**
     * Like getSyncDownloadFile, but POSTs params as a JSON body; the response body is still
     * written to destFile.
     */
    public void postSyncDownloadFile(String url, String params, final File destFile, final NetworkDownloadCallback downloadCallback) {
        Logger.e("params: " + params);
        Logger.e("file: " + destFile);
        Logger.e("filePath: " + destFile.getAbsolutePath());

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, params);
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(requestBody)
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            onDownloadResponse(destFile, downloadCallback, response);
        } catch (IOException e) {
            e.printStackTrace();
            downloadCallback.onDownloadFail(e.getMessage());
        }
    }

    /**
     * Async form of postSyncDownloadFile; its callbacks arrive on OkHttp's dispatcher thread.
     */
    public void postAsyncDownloadFile(String url, String params, final File destFile, final NetworkDownloadCallback downloadCallback) {
        Logger.e("params: " + params);
        Logger.e("file: " + destFile);
        Logger.e("filePath: " + destFile.getAbsolutePath());

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, params);
        Request request = new Request.Builder()
                .url(url)
                .header("code", sVersionCode)
                .header("version", sVersionName)
                .header("device", sDevice)
                .header("traceId", UUID.randomUUID().toString())
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                String message = e.getMessage();
                downloadCallback.onDownloadFail(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onDownloadResponse(destFile, downloadCallback, response);
            }
        });
    }

    /**
     * Streams the body into destFile, replacing its previous content, and reports progress after
     * every chunk read when the content length is known.
     */
    private void onDownloadResponse(File destFile, NetworkDownloadCallback downloadCallback, Response response) {
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                InputStream inputStream = body.byteStream();
                // contentLength() is -1 when the server sends no length, for example with chunked
                // encoding. That turns off progress reporting below, but the file is still written
                // and onDownloadSuccess still fires.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(destFile);
                    // 16 KiB read buffer (4096 * 4 = 16384 bytes).
                    byte[] data = new byte[4096 * 4];
                    int count;
                    int progress;
                    while ((count = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                        fileSizeDownloaded += count;
                        if (fileSize > 0) {
                            // Percent of bytes written so far, truncated toward zero. For example,
                            // 8192 of 16384 bytes gives 0.5 * 100 = 50, and 1000 of 3000 gives 33.
                            progress = (int) (fileSizeDownloaded * 1.0f / fileSize * 100);

                            downloadCallback.onDownloading(progress);
                        }
                    }
                    outputStream.flush();

                    // Success is reported only after the whole stream has been read and written
                    // without an IOException.
                    downloadCallback.onDownloadSuccess(destFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadCallback.onDownloadFail(e.getMessage());
                } finally {
                    // Closing the body's stream also releases the response. Errors while closing
                    // are only logged, so they never turn a reported success into a failure.
                    try {
                        inputStream.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A successful status with no body is reported as SERVER_ERROR_NO_RESPONSE.
                downloadCallback.onDownloadFail(NetworkError.SERVER_ERROR_NO_RESPONSE);
            }
        } else {
            // Non-2xx status: the response is closed to free its connection, then the call fails
            // with SERVER_ERROR_NO_RESPONSE; the HTTP status code is not passed on.
            response.close();
            downloadCallback.onDownloadFail(NetworkError.SERVER_ERROR_NO_RESPONSE);
        }
    }

    /**
     * 准备GET请求的URL路径
     *
     * @param url    url地址
     * @param params 参数
     * @return 带参数的url地址
     */
    private String prepareGetUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        // url must not already contain a query string, because a "?" is appended without checking.
        builder.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.append(key);
            builder.append("=");
            // Only the value is encoded; keys go in as given, so they must already be URL-safe.
            // Pairs follow the map's iteration order.
            builder.append(encodeQueryValue(value));
            builder.append("&");
        }
        // Each pair ends with "&", so dropping one trailing character finishes the string. With
        // {a=1,b=2} the builder holds url?a=1&b=2& and this returns url?a=1&b=2. With an empty map
        // it holds url? and returns url unchanged.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Encodes a query value as form data: spaces become "+", so "a b&c" becomes "a+b%26c". Every
     * Java platform must support UTF-8, so the fallback to the raw value is not expected to run.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Expects a JSON envelope with an integer retCode, an optional string retMsg and an optional
     * retData. Failures found on the client use code -1, so they can be told apart from the
     * server's retCodes.
     */
    private void onNetworkResponse(Response response, NetworkCallbackImp callbackImp) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // string() reads the whole body into memory and closes it, so the body cannot be
                // read a second time.
                String responseString = body.string();
                // An empty body yields SERVER_ERROR_NO_RESPONSE_DATA rather than a parse error.
                if (!TextUtils.isEmpty(responseString)) {
                    // If JsonUtil.fromJson2JO returns null, the reply is reported as
                    // SERVER_ERROR_DATA_PARSE with code -1.
                    JsonObject jsonObject = JsonUtil.fromJson2JO(responseString);
                    if (jsonObject != null) {
                        int retCode = jsonObject.get("retCode").getAsInt();
                        JsonElement retMsgElem = jsonObject.get("retMsg");
                        // A missing or JSON-null retMsg becomes a Java null, which onFail passes
                        // on unchanged.
                        String retMsg = retMsgElem == null || retMsgElem.isJsonNull() ? null : retMsgElem.getAsString();
                        JsonElement retDataElem = jsonObject.get("retData");
                        String retData = null;
                        // retData is re-serialized to a string only when it is an object or an
                        // array. A string, number, boolean, null or absent retData leaves the
                        // result null, so onSuccess can receive null even when retCode is 0.
                        if (retDataElem != null && retDataElem.isJsonObject()) {
                            retData = JsonUtil.toJsonJO(retDataElem.getAsJsonObject());
                        } else if (retDataElem != null && retDataElem.isJsonArray()) {
                            retData = JsonUtil.toJsonJA(retDataElem.getAsJsonArray());
                        }
                        // Only retCode 0 counts as success. Any other code, including 4001, whose
                        // branch does the same, goes to onFail with the server's code and retMsg.
                        if (retCode == 0) {
                            onSuccess(retData, callbackImp);
                        } else if (retCode == 4001) {
                            onFail(retCode, retMsg, callbackImp);
                        } else {
                            onFail(retCode, retMsg, callbackImp);
                        }
                    } else {
                        onFail(-1, NetworkError.SERVER_ERROR_DATA_PARSE, callbackImp);
                    }
                } else {
                    onFail(-1, NetworkError.SERVER_ERROR_NO_RESPONSE_DATA, callbackImp);
                }
            } else {
                onFail(-1, NetworkError.SERVER_ERROR_NO_RESPONSE, callbackImp);
            }
        } else {
            // HTTP status outside 200–299: the body is not read, the response is closed to free
            // the connection, and -1 is reported in place of the status code.
            response.close();
            onFail(-1, NetworkError.SERVER_ERROR_NO_RESPONSE, callbackImp);
        }
    }

    /**
     * Posts both callbacks in one Runnable, so onSuccess always runs before onComplete on the UI
     * thread. In this class onComplete is called only from here; failures never trigger it.
     */
    private void onSuccess(final String resultData, final NetworkCallbackImp callbackImp) {
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackImp.onSuccess(resultData);
                callbackImp.onComplete(resultData);
            }
        });
    }

    /**
     * Logs every failure, then delivers onFail through AppUtil.runOnUiThread.
     */
    private void onFail(final int code, final String message, final NetworkCallbackImp callbackImp) {
        Logger.e("fail: " + message);
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message starting with "Unable to resolve host" is replaced by NETWORK_BROKEN
                // plus a full-width exclamation mark, and the code is passed on unchanged. A null
                // message skips this check and is passed on as null.
                if (message != null && message.startsWith("Unable to resolve host")) {
                    callbackImp.onFail(code, NetworkError.NETWORK_BROKEN + "！");
                } else {
                    callbackImp.onFail(code, message);
                }
            }
        });
    }

}
