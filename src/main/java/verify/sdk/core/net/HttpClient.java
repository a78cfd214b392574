package verify.sdk.core.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import verify.sdk.core.model.ApiError;
import verify.sdk.tools.helper.ApiHelper2;

/** JSON POST on the calling thread; the answer's JSON object comes back as a HashMap. */
public class HttpClient {
    private static final HttpClient PLAIN = new HttpClient(false);
    private static final HttpClient ENCRYPTED = new HttpClient(true);
    private final boolean encrypted;
    private final ApiHelper2 json = new ApiHelper2();

    public abstract static class HttpCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(ApiError error);
    }

    private HttpClient(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public static HttpClient getInstance(boolean encrypted) {
        return encrypted ? ENCRYPTED : PLAIN;
    }

    public void post(HashMap params, String url, HttpCallback<HashMap> callback) {
        post(params, url, false, callback);
    }

    /** quiet: the request is fire-and-forget (pv, logs); only the outcome differs in logging. */
    public void post(HashMap params, String url, boolean quiet, HttpCallback<HashMap> callback) {
        HashMap result;
        try {
            if (url == null || !url.startsWith("http")) {
                throw new ApiError(ApiError.NO_SERVER, "no verify server configured");
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(8000);
                conn.setReadTimeout(8000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(json.toJson(params == null ? new HashMap() : params).getBytes("UTF-8"));
                out.close();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new ApiError(ApiError.SERVER, "http status " + conn.getResponseCode());
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                in.close();
                Object parsed = json.fromJson(buf.toString("UTF-8"));
                if (!(parsed instanceof Map)) {
                    throw new ApiError(ApiError.SERVER, "bad response");
                }
                result = (HashMap) parsed;
            } finally {
                conn.disconnect();
            }
        } catch (ApiError e) {
            callback.onFailure(e);
            return;
        } catch (Exception e) {
            callback.onFailure(new ApiError(ApiError.NETWORK, String.valueOf(e.getMessage()), e));
            return;
        }
        callback.onSuccess(result);
    }
}
