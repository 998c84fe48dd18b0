package com.syvizo.clean.dao;

/**
 * A folder's media item that also carries its photo count and the path of its cover photo.
 */
public class MediaRecord extends MediaItem {
    private int count;
    private String coverPath;

    public MediaRecord() {

    }

    public MediaRecord(MediaRecord rd) {
        this.count = rd.count;
        this.coverPath = rd.coverPath;
        this.status = rd.status;
        this.id = rd.id;
        this.path = rd.path;
        this.bucket = rd.bucket;
    }

    /**
     * Same id and path, but a different status. A null path on this record throws.
     */
    public boolean isSameFileDifferentStatus(MediaRecord rd) {
        return this.id == rd.id && this.path.equals(rd.path) && this.status != rd.status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }


    /**
     * Equality uses only id and path; group and status are ignored, and hashCode matches it.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaRecord) {
            return this.id == ((MediaRecord) o).id && this.path.equals((((MediaRecord) o)).path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
