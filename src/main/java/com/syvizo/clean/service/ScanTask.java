/*
 * Runs on the Timer thread every 500 ms from FloatWindowService.onCreate. On every 43200th tick it
 * checks storage and new photos, sets scanResult for ClickListener and posts a prompt to the
 * handler. On other ticks, while a label shows, it attaches the window over the home screen and
 * detaches it elsewhere.
 */
package com.syvizo.clean.service;

import android.os.Message;

import com.syvizo.clean.R;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoDao;

import java.util.TimerTask;

class ScanTask extends TimerTask {
    final FloatWindowService service;

    ScanTask(FloatWindowService floatwindowservice) {
        super();
        service = floatwindowservice;
    }

    @Override
    public void run() {
        service.tickCount++;
        //约每6小时扫描一次
        if (service.tickCount % (216 * 200) == 0) {
            service.tickCount = 0;
            Logger.logMessage("开始扫描 , 悬浮窗");
            // Under 50 MB free, the low-storage prompt takes precedence and the method returns
            // before scanning photos, leaving newPhotoCount unchanged.
            if (FloatWindowService.isStorageLow(50F)) {
                Logger.logMessage("开始扫描 , 内存不足");
                Message message = service.handler.obtainMessage();
                message.what = 0;
                message.arg1 = service.iconLowMemory;
                message.obj = service.getString(R.string.float_low_memory);
                service.scanResult = 0;
                service.handler.sendMessage(message);
                return;
            }
            service.newPhotoCount += PhotoScanner
                    .scanNewPhotos(service.getApplication()
                            .getApplicationContext());
            // A new folder wins over the new-photo count; the count keeps growing until
            // hideLabel clears it.
            if (PhotoDao.hasNewFolders()) {
                Logger.logMessage("开始扫描 , 新文件夹");
                Message message = service.handler.obtainMessage();
                message.what = 0;
                message.arg1 = service.iconNewFolder;
                message.obj = service.getString(R.string.float_new_folder);
                service.scanResult = 1;
                service.handler.sendMessage(message);
            } else if (service.newPhotoCount >= 20) {
                Logger.logMessage("开始扫描 , 新增图片");
                Message message = service.handler.obtainMessage();
                message.what = 0;
                message.arg1 = service.iconNewImage;
                message.obj = service.getString(R.string.float_new_image);
                service.scanResult = 2;
                service.handler.sendMessage(message);
            }
        } else if (service.showingLabel) {
            Logger.logMessage(service.showingLabel + ";" + service.isHomeOnTop() + ";" + service.viewRemoved);
            // Code 3 is sent only while viewRemoved says the window is detached, and code 2 only
            // while it is attached.
            if (service.isHomeOnTop()) {
                if (service.viewRemoved) {
                    service.handler.sendEmptyMessage(3);
                }
            } else if (!service.viewRemoved) {
                service.handler.sendEmptyMessage(2);
            }
        }
    }
}
