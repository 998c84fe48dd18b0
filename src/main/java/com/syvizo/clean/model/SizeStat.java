package com.syvizo.clean.model;

import com.syvizo.clean.util.SystemUtils;

/**
 * Holds a count of files (used) and their total size in bytes.
 */
public class SizeStat {
    public long used;
    public long total;

    private String sizeLabel = "0";

    public SizeStat(long used, long total) {
        this.used = used;
        this.total = total;
    }

    /**
     * The formatted total is padded with one space on each side.
     */
    public String formatTotal() {
        return " " + SystemUtils.formatFileSize(total) + " ";
    }
}
