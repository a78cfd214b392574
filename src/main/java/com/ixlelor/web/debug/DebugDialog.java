package com.ixlelor.web.debug;

import android.app.AlertDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Debug log of bridge calls and results; show() lists them in a dialog. */
public final class DebugDialog {
    private static final DebugDialog INSTANCE = new DebugDialog();
    private static final int MAX = 200;
    private final List<String> entries = new ArrayList<>();

    private DebugDialog() {
    }

    public static DebugDialog getInstance() {
        return INSTANCE;
    }

    public synchronized void addEntry(String title, String content) {
        if (entries.size() >= MAX) {
            entries.remove(0);
        }
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        entries.add(time + " " + title + ": " + (content == null ? "" : content));
    }

    public synchronized List<String> getEntries() {
        return new ArrayList<>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }

    public void show(Context context) {
        StringBuilder sb = new StringBuilder();
        for (String e : getEntries()) {
            sb.append(e).append('\n');
        }
        new AlertDialog.Builder(context).setTitle("Debug").setMessage(sb.toString())
                .setPositiveButton("清空", (d, w) -> clear()).setNegativeButton("关闭", null).show();
    }
}
