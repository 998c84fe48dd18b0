package com.syvizo.clean.model;

/**
 * Count, size and index start at zero; checked starts false.
 */
public class ScanResult {
    public int count;
    public int size;

    public int index;

    public boolean checked = false;

    public ScanResult() {
        this.index = 0;
    }
}
