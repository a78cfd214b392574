// Stand-in for the Polyv VOD SDK (its served player and download packages need a native library): the client holds the download folder
// and reaches the video service, which here is the app's stand-in server (at the app's one server setting, AppConfig.server).
package com.easefun.polyvsdk;

import com.renlerio.common.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    /** The folder downloads are written to and local videos are played from. */
    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    /** A video's file at a bitrate level in the download folder: "vid_bitrate.mp4". */
    public File videoFile(String vid, int bitrate) {
        return downloadDir == null ? null : new File(downloadDir, vid + "_" + bitrate + ".mp4");
    }

    /** A downloaded file of the video, at the bitrate asked for or else at any level; null when there is none. */
    public File localVideo(String vid, int bitrate) {
        File asked = videoFile(vid, bitrate);
        if (asked == null || asked.isFile()) return asked;
        File[] files = downloadDir.listFiles((dir, name) -> name.startsWith(vid + "_") && name.endsWith(".mp4"));
        return files == null || files.length == 0 ? null : files[0];
    }

    /**
     * The video service's info of a vid (title, duration in ms, file size of each bitrate level),
     * or a VideoException with the service's refusal.
     */
    public JSONObject videoInfo(String vid) throws IOException, VideoException {
        try (InputStream in = open("video?vid=" + URLEncoder.encode(vid, "UTF-8"))) {
            JSONObject answer = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            if (!"0".equals(answer.optString("status"))) throw new VideoException(answer.optString("msg"));
            return answer.getJSONObject("data");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A GET on the video service. */
    public InputStream open(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.server + "/polyv/" + pathAndQuery).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The video service refused a vid. */
    public static class VideoException extends Exception {
        public VideoException(String message) {
            super(message);
        }
    }
}
