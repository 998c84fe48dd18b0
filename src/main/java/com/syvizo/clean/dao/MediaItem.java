/*
 * Serializable base record for one media file: an id, a file path, a bucket (folder) name and a
 * status, where status 1 counts as active and 2 as hidden. Both status setters turn a null status
 * into 2, and setStatusAuto then forces 1 when isScreenshot matches.
 */
package com.syvizo.clean.dao;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class MediaItem implements Serializable {

    protected int id;
    protected String path;
    protected String bucket;
    protected int status;

    public int getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        if (status == null) {
            this.status = 2;
        } else {
            this.status = status.intValue();
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 截图或相机照片默认直接显示(状态1)，无需再分类
     *
     * @param status 状态，为空时取2
     */
    public void setStatusAuto(Integer status) {
        if (status == null) {
            this.status = 2;
        } else {
            this.status = status.intValue();
        }
        if (this.isScreenshot()) {
            this.status = 1;
        }
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }


    public boolean isActive() {
        return this.status == 1;
    }

    public boolean isHidden() {
        return 2 == status;
    }


    public String getPath() {
        return path;
    }

    public String getBucket() {
        return bucket;
    }


    public int getId() {
        return id;
    }


    /**
     * Returns true for screenshot folders and camera folders alike: a bucket equal to screenshots
     * or dcim in any case, or a lowercased path containing screenshot, dcim, camera, /photo or
     * 100andro. For example, /sdcard/DCIM/Camera/a.jpg matches through dcim.
     */
    public boolean isScreenshot() {
        boolean result = false;
        try {
            if ("screenshots".equalsIgnoreCase(bucket)
                    || StringUtils.indexOfAny(path.toLowerCase(),
                    new String[]{"screenshots", "screenshot"}) > -1) {
                result = true;
            } else {
                if ("dcim".equalsIgnoreCase(bucket) || StringUtils.indexOfAny(path.toLowerCase(),
                        new String[]{"dcim", "camera", "/photo", "100andro"}) > -1) {
                    result = true;
                }
            }
        } catch (Exception e) {
            // A null path with a bucket that does not match throws inside the test and ends here,
            // giving false.
            return false;
        }

        return result;
    }


}
