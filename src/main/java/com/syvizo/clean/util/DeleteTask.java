/*
 * Runs on the background executor, submitted by FileUtils.deleteFilesAsync, and treats each list
 * entry as a file path string. A missing file is not an error: it goes to onFailed with size 0 and
 * an exists flag of false. A thrown exception goes to onError, and the loop moves on to the next
 * path.
 */
package com.syvizo.clean.util;

import com.syvizo.clean.core.DeleteListener;
import com.syvizo.clean.core.Logger;

import java.io.File;
import java.util.List;

/**
 * Deletes each path on its own and reports every outcome to the optional listener, then tells it
 * once that the deletion finished.
 */
final class DeleteTask implements Runnable {

    final List paths;
    final DeleteListener listener;

    DeleteTask(List paths, DeleteListener l) {
        this.paths = paths;
        this.listener = l;
    }

    @Override
    public void run() {

        Logger.logVerboseMessage("开始删除文件~~~~~~~");

        for (String s : (List<String>) paths) {
            try {
                boolean ret = false;
                long fileSize = 0;
                File file = new File(s);
                if (file.exists()) {
                    // The size is read before deleting, because File.length gives 0 once the file
                    // is gone.
                    fileSize = file.length();
                    ret = file.delete();
                    Logger.logMessage("删除文件[" + s + "]状态:" + ret);
                } else {
                    Logger.logDebugMessage("文件[" + s + "]不存在");
                }

                if (listener != null) {
                    if (!ret) {
                        listener.onFailed(fileSize, s, file.exists());
                    } else {
                        listener.onDeleted(fileSize, s);
                    }
                }

            } catch (Exception e) {
                if (listener != null)
                    listener.onError(e, s);
            }
        }

        if (listener != null) {
            listener.onFinished();
        }
    }
}
