/*
 * Deletes a list of files off the calling thread through BackgroundExecutor and DeleteTask, or
 * deletes a path tree synchronously with deleteRecursively.
 */
package com.syvizo.clean.util;

import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.DeleteListener;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FileUtils {

    public static void deleteFilesAsync(List list, DeleteListener l) {

        // A null or empty list submits nothing, so the listener then gets no onFinished call.
        if (list == null || list.size() == 0)
            return;

        BackgroundExecutor.submit(new DeleteTask(list, l));

    }

    public static boolean deleteRecursively(String path) {

        // A blank path and a path that does not exist both count as success.
        if (StringUtils.isBlank(path))
            return true;

        boolean ret = true;

        File file = new File(path);

        if (file.exists()) {
            if (file.isFile()) {
                ret = file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                // listFiles returns null when the directory cannot be read: that is a failure.
                if (files == null)
                    return false;
                // The results of deleting children are not collected; the return value is only
                // whether the directory itself was removed, which fails if any child remained.
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteRecursively(f.getAbsolutePath());
                    }
                }
                ret = file.delete();
            } else {
                ret = false;
            }
        }

        return ret;
    }
}
