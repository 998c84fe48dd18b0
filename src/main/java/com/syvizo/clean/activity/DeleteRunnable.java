package com.syvizo.clean.activity;

import com.syvizo.clean.dao.PhotoDao;

import java.util.List;

/**
 * Deletes photos (by path) on the background executor: recently deleted (3) deletes them for
 * good, other lists move them to the trash. The activity's handler gets what=1 when done.
 */
class DeleteRunnable implements Runnable {
    final ClassifyDetailActivity activity;
    final List paths;

    DeleteRunnable(ClassifyDetailActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        // type is read when the task runs. Only this branch sends what=1 here, because
        // backupAndDelete reports through the handler itself.
        if (activity.type == 3) {
            PhotoDao.deleteByPaths(paths);
            activity.handler.sendEmptyMessage(1);
        } else {
            PhotoDao.backupAndDelete(paths, activity.handler);
        }
    }
}
