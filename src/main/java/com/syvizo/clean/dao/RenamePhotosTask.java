/*
 * Moves each photo in the list from its bucket path to the path held in its displayName, and
 * reports through the given Handler. Each successful rename sends a what=2 message whose obj is a
 * "(k/N)" progress string. After the loop, one what=1 message carries the list of display names
 * that were restored. Missing files and failed renames are logged and skipped, and the loop goes
 * on.
 */
package com.syvizo.clean.dao;

import android.os.Handler;
import android.os.Message;

import com.syvizo.clean.core.Logger;
import com.syvizo.clean.util.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 重命名照片
 */
final class RenamePhotosTask implements Runnable {
    final List items;
    final Handler handler;

    /**
     * The list is kept by reference, not copied, so the caller should not change it while run()
     * iterates.
     */
    RenamePhotosTask(final List items, final Handler handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.logVerboseMessage("正在还原...共:" + items.size() + " 张。");

        final List<String> imgNames = new ArrayList<String>();
        int completeIndex = 0;
        for (final Object o : items) {
            final boolean exists;
            // Every element must be a PhotoItem; any other type throws ClassCastException and ends
            // run() before the what=1 message is sent.
            final PhotoItem photo = (PhotoItem) o;
            final File file = new File(photo.getBucketPath());
            exists = file.exists();
            if (exists) {
                boolean restored = false;
                try {
                    restored = file.renameTo(new File(photo.displayName));
                    DebugLog.log("恢复照片是否成功", String.valueOf(restored) + '\n' + photo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Progress counts this success, so the first restored photo reports "(1/N)"; N
                // counts skipped items too.
                if (restored) {
                    completeIndex++;
                    final Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "(" + completeIndex + "/" + items.size() + ")";
                    handler.sendMessage(msg);
                    imgNames.add(photo.displayName);
                    Logger.logVerboseMessage("还原成功~TO:" + photo.displayName);
                }
            } else {
                DebugLog.log("改照片不存在", photo.getBucketPath() + '\n' + photo.toString());
            }
        }

        final Message completeMsg = new Message();
        completeMsg.what = 1;
        completeMsg.obj = imgNames;
        handler.sendMessage(completeMsg);
    }

}
