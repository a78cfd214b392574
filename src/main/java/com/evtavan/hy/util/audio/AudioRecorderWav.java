package com.evtavan.hy.util.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM and writes it to a WAV file in the app's
 * cache; the listener is told once the WAV file is complete.
 */
public class AudioRecorderWav {
    public interface CompleteListener {
        void onRecordFileCompleted();
    }

    public static final int SUCCESS = 1000;
    public static final int E_STATE_RECODING = 1002;
    public static final int E_UNKOWN = 1003;

    private static final int SAMPLE_RATE = 16000;
    private static AudioRecorderWav sInstance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private volatile boolean isRecord;
    private String fileName;
    private File rawFile;
    private File wavFile;
    private CompleteListener completeListener;
    private Thread worker;

    private AudioRecorderWav() {
    }

    public static synchronized AudioRecorderWav getInstance() {
        if (sInstance == null) sInstance = new AudioRecorderWav();
        return sInstance;
    }

    public void setCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    private static File dir(Context context) {
        File d = new File(context.getCacheDir(), "record");
        if (!d.exists()) d.mkdirs();
        return d;
    }

    /** Starts recording into a file named after the given name; returns SUCCESS or an error code. */
    public int startRecordAndFile(Context context, String name) {
        if (isRecord || (worker != null && worker.isAlive())) return E_STATE_RECODING;
        try {
            fileName = name + ".wav";
            rawFile = new File(dir(context), name + ".raw");
            wavFile = new File(dir(context), fileName);
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize <= 0) bufferSize = 2048;
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            isRecord = true;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    writeRaw();
                    if (rawFile != null && rawFile.exists() && wavFile != null) {
                        toWav(rawFile, wavFile);
                        if (wavFile.exists()) {
                            rawFile.delete();
                        }
                    }
                    if (wavFile != null && completeListener != null) completeListener.onRecordFileCompleted();
                }
            });
            worker.start();
            return SUCCESS;
        } catch (RuntimeException e) {
            isRecord = false;
            return E_UNKOWN;
        }
    }

    private void writeRaw() {
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(rawFile)) {
            while (isRecord) {
                int read = audioRecord.read(buffer, 0, bufferSize);
                if (read > 0) out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (e instanceof IOException && rawFile != null) rawFile.delete();
        }
    }

    private static void toWav(File in, File out) {
        long dataLen = in.length();
        long byteRate = SAMPLE_RATE * 2L;
        byte[] h = new byte[44];
        writeStr(h, 0, "RIFF");
        writeInt(h, 4, (int) (dataLen + 36));
        writeStr(h, 8, "WAVE");
        writeStr(h, 12, "fmt ");
        writeInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, (int) byteRate);
        h[32] = 2;
        h[34] = 16;
        writeStr(h, 36, "data");
        writeInt(h, 40, (int) dataLen);
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            os.write(h);
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            out.delete();
        }
    }

    private static void writeStr(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) b[off + i] = (byte) s.charAt(i);
    }

    private static void writeInt(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) b[off + i] = (byte) (v >> (8 * i));
    }

    /** Stops recording; the WAV file is written in the background and the listener told. */
    public void stopRecordAndFile() {
        stop();
    }

    /** Stops recording and throws the recording away. */
    public void cancle() {
        File raw = rawFile, wav = wavFile;
        rawFile = null;
        wavFile = null;
        stop();
        if (raw != null) raw.delete();
        if (wav != null) wav.delete();
    }

    private void stop() {
        isRecord = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (RuntimeException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void release() {
        stop();
        completeListener = null;
    }

    public String getCurrentFilePath(Context context) {
        return new File(dir(context), fileName == null ? "" : fileName).getAbsolutePath();
    }

    public String getFileName() {
        return fileName;
    }
}
