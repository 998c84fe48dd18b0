/*
 * Checks for app updates through UmengUpdateAgent in two modes that share one preferences object
 * and context. The silent check turns off auto popup and leaves the decision to
 * SilentUpdateListener, which reads this object's fields. The manual check records an analytics
 * event first, allows any network and forces the check with UpdateListener.
 */
package com.syvizo.clean.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvizo.clean.AppContext;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public final class UpdateChecker {

    /**
     * Package-private so SilentUpdateListener can read and write the time of the last dialog.
     */
    final SharedPreferences prefs;
    final Context context;

    public UpdateChecker(Context context) {
        prefs = PrefsProvider.getPrefs(context);
        this.context = context;
    }

    public void checkUpdateSilently() {
        // The agent's settings are static, so each check sets all its own options and replaces the
        // listener set by the other mode.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setChannel(AppContext.getChannel());
        UmengUpdateAgent.setUpdateListener(
                new SilentUpdateListener(this));
        UmengUpdateAgent.silentUpdate(context);
    }

    public void checkUpdateManually() {
        Map<String, String> params = new HashMap<>();
        params.put("检查方式", "手动检查");
        AnalyticsReporter.recordEvent(context, "check_update", params);

        //调用友盟sdk升级功能的Api
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setChannel(AppContext.getChannel());
        //关闭增量更新
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        //检查是否要更新,有此调用才能触发onUpdateReturned回调
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.forceUpdate(context);

    }


}
