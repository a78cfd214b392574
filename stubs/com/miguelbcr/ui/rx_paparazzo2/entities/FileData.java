// Stand-in for RxPaparazzo 1.x (not served by any registry): a picked file with its name and mime type.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;
import java.io.Serializable;

public class FileData implements Serializable {
    private final File file;
    private final String filename;
    private final String mimeType;
    private final String title;

    public FileData(File file, String filename, String mimeType, String title) {
        this.file = file;
        this.filename = filename;
        this.mimeType = mimeType;
        this.title = title;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }
}
