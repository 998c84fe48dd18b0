/*
 * Photo record that extends MediaItem with an integer pid, a folder path, a time, a date string, a
 * type, a size, a hash and a class value, plus public fields (thumbnail, selected, oldPid, tag,
 * displayName) that are read and written directly. The four-argument constructor derives the type
 * with resolveImgType and turns the dateTime string into epoch milliseconds and a date string.
 */
package com.syvizo.clean.dao;

import android.graphics.Bitmap;

import org.apache.commons.lang.StringUtils;

import com.syvizo.clean.util.DateUtils;

import java.util.Date;

public final class PhotoItem extends MediaItem {
    private int pid;
    private String bucketPath;
    private long time;

    private String date;

    /**
     * Default kept by the one-argument constructor; the four-argument one overwrites it, with null
     * when resolveImgType finds no match.
     */
    private String imgType = "photo";

    private String hashcode = null;
    private int bucketId = 0;

    public Bitmap thumbnail;

    public boolean selected = false;

    public int oldPid = 0;

    private String fileHash;

    private int size;

    public String tag;

    private int photoClass;

    private long finishDate;// 最新处理时间

    public String displayName;

    public PhotoItem(int pid) {
        this.pid = pid;
    }

    /**
     * Both branches do the same thing. A dateTime that fails to parse gives time 0 and no date.
     */
    public PhotoItem(int pid, String bucketPath, String dateTime, String bucket) {
        // The bucket argument only feeds resolveImgType and is not stored, so MediaItem's path and
        // bucket stay unset after this constructor.
        String imgType = resolveImgType(bucketPath, bucket);
        if (imgType == null) {
            this.pid = pid;
            this.bucketPath = bucketPath;
            this.imgType = imgType;
            Date tempDate = DateUtils.parseDate(dateTime, DateUtils.DATE_TIME_PATTERN);
            time = tempDate == null ? 0 : tempDate.getTime();
            // date keeps the first 10 characters of dateTime, and only when the parsed time is
            // positive and the string has at least 10 characters.
            if (time > 0 && StringUtils.isNotBlank(dateTime) && dateTime.length() >= 10) {
                date = dateTime.substring(0, 10);// 时间处理
            }
        } else {
            this.pid = pid;
            this.bucketPath = bucketPath;
            this.imgType = imgType;
            Date tempDate = DateUtils.parseDate(dateTime, DateUtils.DATE_TIME_PATTERN);
            time = tempDate == null ? 0 : tempDate.getTime();
            if (time > 0 && StringUtils.isNotBlank(dateTime) && dateTime.length() >= 10) {
                date = dateTime.substring(0, 10);// 时间处理
            }
        }
    }

    /**
     * Classifies by bucket name b and path p: screenshot when b equals screenshots ignoring case
     * or lowercased p contains screenshot; otherwise photo when b equals dcim or p contains dcim,
     * camera, /photo or 100andro; otherwise null. The screenshot test comes first, so
     * /DCIM/Screenshots/x.png gives screenshot, and /Download/x.jpg in bucket Download gives null.
     * p must be non-null unless b already matched.
     */
    public static final String resolveImgType(String p, String b) {
        if ("screenshots".equalsIgnoreCase(b) ||
                StringUtils.indexOfAny(p.toLowerCase(), new String[]{"screenshots", "screenshot"}) > -1) {
            return "screenshot";
        } else if ("dcim".equalsIgnoreCase(b) ||
                StringUtils.indexOfAny(p.toLowerCase(), new String[]{"dcim", "camera", "/photo", "100andro"}) > -1) {
            return "photo";
        } else {
            return null;
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Package-private, so only classes in the dao package can set the class value.
     */
    void setPhotoClass(int photoClass) {
        this.photoClass = photoClass;
    }


    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public void setBucketPath(String bucketPath) {
        this.bucketPath = bucketPath;
    }

    public int getSize() {
        return size;
    }

    public int getBucketId() {
        return bucketId;
    }

    public int getPhotoClass() {
        return photoClass;
    }

    public int getPid() {
        return pid;
    }

    public String getBucketPath() {
        return bucketPath;
    }

    public long getTime() {
        return time;
    }

    public String getImgType() {
        return imgType;
    }

    public String getDate() {
        return date;
    }

    public String getHashcode() {
        return hashcode;
    }

    public long getFinishDate() {
        return finishDate;
    }

    /**
     * Tab-separated dump of the fields, split by a newline after date and ending in a newline;
     * null fields print as null.
     */
    @Override
    public String toString() {
        return photoClass + "\t\t" + pid + "\t\t" + bucketPath + "\t\t" + time + "\t\t" + imgType +
                "\t\t" + date + "\t\t" + "\n" + hashcode + "\t\t" + bucketId +
                "\t\t" + id + "\t\t" + bucket + "\t\t" + path + "\t\t"
                + fileHash + "\t\t" + size +
                "\t\t" + displayName + "\t\t" + selected + "\t\t"
                + oldPid + "\t\t\n";
    }
}
