package com.syvizo.clean.dao;

/**
 * A media item that also carries a group id and name.
 */
public class MediaRecord extends MediaItem {
    private int groupId;
    private String groupName;

    public MediaRecord() {

    }

    public MediaRecord(MediaRecord rd) {
        this.groupId = rd.groupId;
        this.groupName = rd.groupName;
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

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getGroupName() {
        return groupName;
    }

    public int getGroupId() {
        return groupId;
    }
}
