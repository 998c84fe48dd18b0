/*
 * A plain value holder. Each setter stores its argument as given, with no range check, and no
 * count is derived from another, so callers must keep the total in step with the other counts
 * themselves.
 */
package com.syvizo.clean.model;

/**
 * Mutable counters for a clean run. The total count can be written but has no getter.
 */
public class CleanStats {
    private int cachedCount;
    private int finishedCount;
    private int similarCount;
    private int screenshotCount;
    private int totalCount;

    public int getCachedCount() {
        return cachedCount;
    }

    public void setCachedCount(int cachedCount) {
        this.cachedCount = cachedCount;
    }


    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }


    public int getSimilarCount() {
        return similarCount;
    }

    public void setSimilarCount(int similarCount) {
        this.similarCount = similarCount;
    }


    public int getScreenshotCount() {
        return screenshotCount;
    }

    public void setScreenshotCount(int screenshotCount) {
        this.screenshotCount = screenshotCount;
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }
}
