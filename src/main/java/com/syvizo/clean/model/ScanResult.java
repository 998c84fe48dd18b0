package com.syvizo.clean.model;

/**
 * A row of tbl_similar_img: its id, and the pid of the photo (imgId) and of the one similar to it
 * (similarId). All start at zero; checked starts false.
 */
public class ScanResult {
    public int imgId;
    public int similarId;

    public int id;

    public boolean checked = false;

    public ScanResult() {
        this.id = 0;
    }
}
