// Stand-in for Umeng update's com.umeng.update.UmengUpdateListener: receives a check's answer.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
