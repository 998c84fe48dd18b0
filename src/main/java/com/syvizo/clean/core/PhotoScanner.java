/*
 * Reads images of three MIME types from the MediaStore, keeps the local photo table in step with
 * it, computes shooting statistics and groups visually similar photos. scanAll is the main path.
 * It imports new MediaStore rows through scanNewPhotos, refreshes folder state, groups the visible
 * photos by date string, fills in missing image hashes and runs groupSimilarPhotos within each
 * date. It reports progress to the caller's Handler as Messages whose arg1 always carries the
 * caller's action. scanMediaStore builds a PhotoStats on its own, and hasMediaChanged tells
 * whether the MediaStore holds ids the table lacks. The static scanning flag and the application's
 * stop flag let stopScanning end a running scanAll between hashes.
 */
package com.syvizo.clean.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.hash.ImageHash;
import com.syvizo.clean.util.AppInfoUtils;
import com.syvizo.clean.util.DateUtils;
import com.syvizo.clean.dao.AlbumInfo;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.dao.SimilarImageDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class PhotoScanner {
    /**
     * Keys of the form pidA_pidB for pairs already saved as similar; the values are unused.
     * scanAll refills it from SimilarImageDao, so groupSimilarPhotos saves only pairs not seen
     * before.
     */
    static final Map processedPairs = new HashMap();
    /**
     * Bound in order to the three ? placeholders in the MIME_TYPE in(...) selection of each
     * MediaStore query.
     */
    static final String[] imageMimeTypes = {"image/jpeg", "image/png", "image/jpg"};
    /**
     * Photos already placed in a group during the current groupSimilarPhotos call. contains
     * compares with equals, and the list is cleared at the start and end of each call.
     */
    private static final List processedFiles = new ArrayList<>();
    private static boolean scanning = false;

    /**
     * 将照片与已存在的照片比较，如有相似则统计数量加1
     *
     * @return the dups found
     */
    private static int groupSimilarPhotos(Handler handler, List photos) {
        processedFiles.clear();
        int dupsFound = 0;
        List<AlbumInfo> dups = new ArrayList<>();
        for (int i = 0; i < photos.size() - 1; i++) {
            PhotoItem item1 = (PhotoItem) photos.get(i);
            // A photo already claimed as the partner of an earlier photo neither starts a group
            // nor joins another.
            if (processedFiles.contains(item1)) {
                continue;
            }
            String hashcode1 = item1.getHashcode();
            boolean isSubsequentDup = false;
            for (int j = 1; j < photos.size(); j++) {
                PhotoItem item2 = (PhotoItem) photos.get(j);
                if (item2 == item1 || processedFiles.contains(item2)) {// 同一张照片不比较
                    continue;
                }
                String hashcode2 = item2.getHashcode();
                // Fewer than 3 differing positions between the image hashes counts as similar.
                int diff = ImageHash.countDifferences(hashcode1, hashcode2);
                if (diff < 3) {
                    processedFiles.add(item2);
                    // On the first match, item1 itself is counted and recorded once under the key
                    // pid_pid. So item1 with two partners adds 3 to dupsFound and yields up to
                    // three AlbumInfo rows.
                    if (!isSubsequentDup) {
                        isSubsequentDup = true;
                        dupsFound++;
                        if (!processedPairs.containsKey(item1.getPid() + "_" + item1.getPid())) {
                            processedPairs.put(item1.getPid() + "_" + item1.getPid(), "");
                            AlbumInfo albumInfo = new AlbumInfo();
                            albumInfo.setId(item1.getPid());
                            albumInfo.setCount(item1.getPid());
                            albumInfo.setPath(item1.getBucketPath());
                            dups.add(albumInfo);
                        }
                    }
                    // Each partner counts once. Its row stores item1's pid as id, the partner's
                    // pid in count and the partner's file path, so every row of a group shares
                    // item1's pid as id.
                    dupsFound++;
                    // A pair already in processedPairs, whether loaded from storage or added
                    // earlier in this scan, is counted but not saved again.
                    if (!processedPairs.containsKey(item1.getPid() + "_" + item2.getPid())) {
                        AlbumInfo albumInfo = new AlbumInfo();
                        albumInfo.setId(item1.getPid());
                        albumInfo.setCount(item2.getPid());
                        albumInfo.setPath(item2.getBucketPath());
                        dups.add(albumInfo);
                        processedPairs.put(item1.getPid() + "_" + item2.getPid(), "");
                    }
                }
            }
        }
        processedFiles.clear();
        // Only new rows reach PhotoDao. The return value counts every member found, saved or not.
        PhotoDao.saveSimilar(dups);
        return dupsFound;
    }

    /**
     * Returns the index of the first largest element. Ties keep the lowest index, so an all-zero
     * array gives 0. The array must have at least one element.
     */
    private static int indexOfMax(int[] a) {
        int idx = 0;
        int max = a[0];
        for (int i = 1; i < a.length; i++) {
            if (a[i] > max) {
                max = a[i];
                idx = i;
            }
        }
        return idx;
    }

    /**
     * Returns null when the query gives no cursor or any step throws. Otherwise totalPhotos counts
     * the rows whose image type resolves. Month and time-slot stats are filled only if at least
     * one usable DATE_TAKEN was seen.
     */
    public static PhotoStats scanMediaStore(Context context) {
        PhotoStats ret = null;
        try {
            Uri fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(fileUri, null,
                    MediaStore.Images.ImageColumns.MIME_TYPE + " in(?,?,?) and _id>0",
                    imageMimeTypes,
                    MediaStore.Images.ImageColumns._ID);
            if (cursor == null) {
                return ret;
            }
            ret = new PhotoStats(context);
            List<String> dates = new ArrayList<>();
            long ts = -1;
            int i = 0;
            // Folder names are gathered from every row, including rows later rejected for their
            // image type.
            Set folderNames = new HashSet();
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                String bucket_display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                if (StringUtils.isNotBlank(bucket_display_name)) {
                    folderNames.add(bucket_display_name);
                }
                // 检测图片格式是否正确
                if (PhotoItem.resolveImgType(data, bucket_display_name) == null) {
                    continue;
                }
                i++;
                // Concatenating with "" turns a null DATE_TAKEN into the text "null", which the
                // check below rejects. A numeric value is epoch milliseconds and is reformatted
                // with DATE_TIME_PATTERN.
                String date = "" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                if (StringUtils.isNotBlank(date) && isNumeric(date)) {
                    date = DateUtils.formatDate(new Date(Long.parseLong(date)), DateUtils.DATE_TIME_PATTERN);
                }
                //文件创建时间为空或者不合理则放弃
                if (StringUtils.isNotBlank(date) && "null".equalsIgnoreCase(date) == false) {
                    // ts holds the earliest accepted date in milliseconds, with -1 meaning none
                    // yet. If no row has a usable date it stays -1 and is formatted as it is.
                    dates.add(date);
                    //保存最早照片的时间
                    if (ts == -1) {
                        ts = DateUtils.parseDate(date).getTime();
                    } else if (DateUtils.parseDate(date).getTime() < ts) {
                        ts = DateUtils.parseDate(date).getTime();
                    }
                }
            }
            cursor.close();
            // 上报设备型号和相册文件夹名称
            if (folderNames.size() > 0) {
                // Sends brand, model and the whole set of folder names as one analytics string.
                AnalyticsReporter.reportUserFolder(context, AppInfoUtils.getBrand() + " " + AppInfoUtils.getModel() + "-->" + folderNames.toString());
            }
            ret.totalPhotos = i;
            ret.earliestDate = DateUtils.formatDate(new Date(ts));

            if (dates.size() > 0) {
                int[] months = new int[12];
                int[] day = new int[]{0, 0, 0, 0};
                for (String temp : dates) {
                    if (StringUtils.isBlank(temp) || "null".equalsIgnoreCase(temp)) {
                        continue;
                    }
                    // parseDateParts is read as year, month, day, so months 1-12 map to
                    // months[0..11].
                    int[] ymd = DateUtils.parseDateParts(temp);
                    months[ymd[1] - 1]++;
                    // Characters 11-12 of the formatted text hold the hour. For example, hour 14
                    // falls in [11,17) and counts toward day[1], while hours 23 and 0-4 go to
                    // day[3].
                    if (temp.length() > 12) {//解析日期
                        int hour = Integer
                                .parseInt(temp.substring(11, 13));
                        if (hour >= 5 && hour < 11) {//"清晨 5:00-11:00"
                            day[0] = day[0] + 1;
                        } else if (hour >= 11 && hour < 17) {//"中午 11:00-17:00"
                            day[1] = day[1] + 1;
                        } else if (hour >= 17 && hour < 23) {//"晚上 17:00-23:00"
                            day[2] = day[2] + 1;
                        } else {//"深夜 23:00-05:00"
                            day[3] = day[3] + 1;
                        }
                    }
                }

                // topMonth is 1-based, and on a tie the earlier month wins.
                ret.topMonth = indexOfMax(months) + 1;
                // Slot index to string: 0 (hours 5-11) gives time_seq_3, 1 (11-17) time_seq_1, 2
                // (17-23) time_seq_4, and 3 (23-5) time_seq_2.
                switch (indexOfMax(day)) {
                    case 0:
                        ret.favoriteTimeSlot = context.getString(R.string.jm_clean_time_seq_3);
                        break;
                    case 1:
                        ret.favoriteTimeSlot = context.getString(R.string.jm_clean_time_seq_1);
                        break;
                    case 2:
                        ret.favoriteTimeSlot = context.getString(R.string.jm_clean_time_seq_4);
                        break;
                    case 3:
                    default:
                        ret.favoriteTimeSlot = context.getString(R.string.jm_clean_time_seq_2);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * Does all its work in this call. The Handler gets what=-1 with obj 0 at start, then 10 or 11
     * for folder state, then -1 with the photo count, 1 per hashed photo, 2 per multi-photo date
     * and 9 at the end.
     */
    public static void scanAll(Context context, Handler handler, int action) {
        scanning = true;
        // Clears a stop request left over from an earlier run, so this scan is not cut short at
        // its first hash.
        CleanApplication.getInstance().setStopRequested(false);
        // indicates processing has started
        Message msg = handler.obtainMessage(-1, 0);
        msg.arg1 = action;
        msg.sendToTarget();
        // scan for new images added to MediaStore since last cleanup
        scanNewPhotos(context);
        SimilarImageDao.clearSimilar();//清理相似图
        // 是否已读取到新的未处理的文件夹（文件夹都未处理，则需弹出 提示）
        boolean isHasNewDirs = PhotoDao.hasNewFolders();
        // Message 10 goes out only when new folders exist and default_show is true. When
        // default_show is false, show states are refreshed and message 11 goes out whether or not
        // any folder is new.
        if (isHasNewDirs) {
            Logger.logMessage("有新文件夹");
            boolean defaultShow = PrefsProvider.getPrefs(context)
                    .getBoolean("default_show", false);
            if (defaultShow) {
                Message newFoldersMsg = handler.obtainMessage(10, 0);
                newFoldersMsg.arg1 = action;
                newFoldersMsg.sendToTarget();
            }
        }

        boolean defaultShow = PrefsProvider.getPrefs(context)
                .getBoolean("default_show", false);
        if (!defaultShow) {
            //刷新对应文件夹的显示状态
            PhotoDao.updateShowStatus();
            Message showStateMsg = handler.obtainMessage(11, 0);
            showStateMsg.arg1 = action;
            showStateMsg.sendToTarget();
        }

        processedPairs.clear();
        // Photos are compared only against others with an identical date string.
        Map<String, List<PhotoItem>> photosByDate = new HashMap<>();

        List<PhotoItem> photoItems = PhotoDao.getAllVisible();
        for (PhotoItem photoItem : photoItems) {
            if (photosByDate.containsKey(photoItem.getDate())) {
                photosByDate.get(photoItem.getDate()).add(photoItem);
            } else {
                List<PhotoItem> list = new ArrayList<>();
                list.add(photoItem);
                photosByDate.put(photoItem.getDate(), list);
            }
        }

        // With no visible photos the scan finishes at once with message 9 and sends no count
        // message.
        if (photosByDate.size() == 0) {
            sendFinish(handler, action);
            return;
        }

        // indicates items to be hashed and grouped
        msg = handler.obtainMessage(-1, photoItems.size());
        msg.arg1 = action;
        msg.sendToTarget();
        processedPairs.clear();

        // processedPairs starts from whatever SimilarImageDao returns here, so those pairs are not
        // saved again.
        processedPairs.putAll(SimilarImageDao.loadSimilarPairs());
        int photoCount = 0;
        for (Map.Entry<String, List<PhotoItem>> entry : photosByDate.entrySet()) {
            List<PhotoItem> datePhotos = entry.getValue();
            List<PhotoItem> photoList = new ArrayList<>();
            for (PhotoItem photoItem : datePhotos) {
                photoCount++;
                // Only photos without a stored hash are hashed. photoCount advances for every
                // photo, so message 1 reports the position in the whole walk; for example, the
                // 40th photo of 100 sends 40.
                if (StringUtils.isBlank(photoItem.getHashcode())) {
                    // The stop check runs before each hash. On stop, the hashes computed for the
                    // current date are saved (earlier dates are already saved), and sendFinish
                    // clears scanning.
                    if (CleanApplication.getInstance().isStopRequested()) {
                        PhotoDao.updateHashcodes(photoList);//更新数据库
                        sendFinish(handler, action);
                        return;
                    }
                    photoItem.setHashcode(ImageHash.hashImageFile(photoItem.getBucketPath()));
                    photoList.add(photoItem);
                    // pair processed for hash code, update UI
                    msg = handler.obtainMessage(1, photoCount);
                    msg.arg1 = action;
                    msg.sendToTarget();
                }
            }
            // Saving per date means a later stop loses at most the current date's hashes.
            PhotoDao.updateHashcodes(photoList);
            if (datePhotos == null) {
                continue;
            }
            // A date with a single photo has nothing to compare and sends no message 2.
            if (datePhotos.size() <= 1) {
                continue;
            }
            // group similar photos for same date
            int groupFound = groupSimilarPhotos(handler, datePhotos);
            msg = handler.obtainMessage(2, String.valueOf(groupFound));
            msg.arg1 = action;
            msg.sendToTarget();
        }
        sendFinish(handler, action);
    }

    private static void sendFinish(Handler handler, int action) {
        // Message 9 with a null obj marks the end. scanning turns false only after this message is
        // queued.
        Message finishMsg = handler.obtainMessage(9, null);
        finishMsg.arg1 = action;
        finishMsg.sendToTarget();
        scanning = false;
    }

    public static final boolean isScanning() {
        return scanning;
    }

    private static void handleEmpty(List filePaths) {
    }

    /**
     * Has effect only while scanAll runs. scanAll sees the request at its next unhashed photo, so
     * grouping already under way for a date is not interrupted.
     */
    public static final void stopScanning() {
        if (scanning) {
            scanning = false;
            CleanApplication.getInstance().setStopRequested(true);
        }
    }


    private static boolean isNumeric(String str) {
        // The ^ and $ anchors make find require the whole string to be an optional minus sign
        // followed by digits, so "null" and "" fail.
        Pattern pattern = Pattern.compile("^-?[0-9]+$");
        Matcher isNum = pattern.matcher(str);
        return isNum.find();
    }


    /**
     * Removes stale rows first, then returns true at the first MediaStore id missing from the
     * stored ids. Images removed from the MediaStore alone never make it true, and an exception
     * gives false.
     */
    public static boolean hasMediaChanged(Context context) {
        PhotoDao.removeStaleRecords();
        List pidLists = PhotoDao.getPids();
        try {
            Uri fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(fileUri, null,
                    MediaStore.Images.ImageColumns.MIME_TYPE + " in(?,?,?) and _id>0",
                    imageMimeTypes,
                    MediaStore.Images.ImageColumns._ID);
            if (cursor == null) {
                return false;
            }
            while (cursor.moveToNext()) {
                // The int id is boxed to Integer for contains, so it matches only if getPids holds
                // Integer values.
                if (!pidLists.contains(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)))) {
                    cursor.close();
                    Logger.logMessage("图片表变化");
                    return true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns what PhotoDao.saveAll returns for the collected items, or 0 when the query gives no
     * cursor or an Exception occurs. An Error is rethrown after the cursor is closed.
     */
    public static int scanNewPhotos(Context context) {
        PhotoDao.removeStaleRecords();
        Map pathToPid = PhotoDao.getPathToPidMap();
        Cursor cursor = null;
        int photoCount = 0;
        try {
            Uri fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(fileUri, null,
                    MediaStore.Images.ImageColumns.MIME_TYPE + " in(?,?,?) and _id>0",
                    imageMimeTypes,
                    MediaStore.Images.ImageColumns._ID);
            if (cursor == null) {
                return 0;
            }
            Logger.logMessage("扫描照片数量" + cursor.getCount());
            List photoInfos = new ArrayList();
            List newPaths = new ArrayList();
            while (cursor.moveToNext()) {
                photoCount++;
                PhotoItem photoItem;
                int pid = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                File photoFile = new File(data);
                // Rows whose file is gone from disk are skipped and never stored.
                if (!photoFile.exists()) {
                    Logger.logDebugMessage("文件未找到，忽略.." + data);
                    continue;
                } else if (pathToPid.containsKey(data)) {
                    // Same path with the same id is already stored; a new id for a known path is
                    // saved with the old id in oldPid.
                    if (pid == (Integer) pathToPid.get(data)) {
                        continue;
                    } else {
                        photoItem = new PhotoItem(pid);
                        photoItem.setBucketPath(data);
                        photoItem.selected = true;
                        photoItem.oldPid = (Integer) pathToPid.get(data);
                        photoInfos.add(photoItem);
                        continue;
                    }
                } else {
                    // Same DATE_TAKEN handling as scanMediaStore: null becomes "null", and epoch
                    // milliseconds become DATE_TIME_PATTERN text.
                    String date = "" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                    if (StringUtils.isNotBlank(date) && isNumeric(date)) {
                        date = DateUtils.formatDate(new Date(Long.parseLong(date)), DateUtils.DATE_TIME_PATTERN);
                    }
                    String bucket_display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    String folderPath = photoFile.getParentFile().getPath();
                    photoItem = new PhotoItem(pid, data, date, bucket_display_name);
                    photoItem.setBucketId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)));
                    photoItem.setPath(folderPath);
                    photoItem.setBucket(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)));
                    photoItem.setSize(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)));

                    photoInfos.add(photoItem);
                    if (photoItem.getPid() != -1) {
                        newPaths.add(data);
                    }
                }
            }
            Logger.logMessage("新增照片数量" + photoInfos.size());
            int saveAll = PhotoDao.saveAll(photoInfos);
            handleEmpty(newPaths);
            if (cursor != null) {
                cursor.close();
            }
            return saveAll;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        } catch (Error t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
    }

}
