package com.syvizo.clean.model;

import com.syvizo.clean.util.SystemUtils;

/**
 * Holds a used and total byte pair.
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
