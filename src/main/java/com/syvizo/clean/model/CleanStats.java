package com.syvizo.clean.model;

/**
 * Mutable counters for a clean run. Progress can be written but has no getter.
 */
public class CleanStats {
    private int total;
    private int selected;
    private int cleaned;
    private int cacheCount;
    private int progress;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }


    public int getCleaned() {
        return cleaned;
    }

    public void setCleaned(int cleaned) {
        this.cleaned = cleaned;
    }


    public int getCacheCount() {
        return cacheCount;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setProgress(int p) {
        progress = p;
    }
}
