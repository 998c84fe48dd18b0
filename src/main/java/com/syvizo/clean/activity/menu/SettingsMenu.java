/*
 * Builds the side drawer's settings menu: the constructor finds each entry in the root view and
 * gives it a small listener that keeps a reference back to this menu and uses its context,
 * closeDrawer, openMarket, permission check and service methods. It also keeps the float-window
 * switch, float_window_service and the service binding in line with the flag in PermissionPrefs:
 * syncFloatWindow starts and binds the service or stops it, and unbindFloatService releases the
 * binding only when one was made.
 */
package com.syvizo.clean.activity.menu;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvizo.clean.AppContext;
import com.syvizo.clean.R;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PermissionPrefs;
import com.rey.material.widget.Switch;

import java.util.List;

public class SettingsMenu {
    /**
     * Package-private so the entry listeners in this package can start activities, services and
     * analytics calls with it.
     */
    Context context;
    private Switch floatSwitch;

    private View rootView;

    private DrawerLayout drawer;

    public SettingsMenu(Context context, View rootView, DrawerLayout drawer) {
        this.context = context;
        this.rootView = rootView;
        this.drawer = drawer;

        // rootView must already contain every entry view, since initViews looks them up and casts
        // them during construction.
        initViews();
    }


    private void initViews() {
        floatSwitch = (Switch) rootView.findViewById(R.id.float_switch);
        // Runs before FloatSwitchListener is attached, so setting the switch to match the stored
        // flag here does not re-run the on/off handling.
        syncFloatWindow();
        View rateEntry = rootView.findViewById(R.id.rate_app);
        // The rating entry is hidden but still wired, so making it visible is enough to enable it.
        rateEntry.setVisibility(View.GONE);
        rateEntry.setOnClickListener(new RateClickListener(this));
        rootView.findViewById(R.id.ima_guide).setOnClickListener(new GuideClickListener(this));
        rootView.findViewById(R.id.ima_recycle).setOnClickListener(new RecycleBinClickListener(this));
        floatSwitch.setOnCheckedChangeListener(new FloatSwitchListener(this));
        rootView.findViewById(R.id.ima_about).setOnClickListener(new AboutClickListener(this));
        rootView.findViewById(R.id.ima_share_btn).setOnClickListener(new ShareClickListener(this));
        rootView.findViewById(R.id.ima_suggestion).setOnClickListener(new FeedbackClickListener(this));
        rootView.findViewById(R.id.ima_tool).setOnClickListener(new UpdateCheckClickListener(this));
        TextView textView = (TextView) rootView.findViewById(R.id.imv_chinese_version);
        // Formats the ima_version string resource with the app's version name as its argument.
        String versionStr = context.getString(R.string.ima_version, AppContext.getVersionName());
        textView.setText(versionStr);
    }

    /**
     * A null drawer, or a start drawer that is already closed, makes this a no-op.
     */
    public final void closeDrawer() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    public static void openMarket(Context context) {
        String url = "market://details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        boolean flag = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo actInfo = info.activityInfo;
                ComponentName com = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);
                // NEW_TASK lets the launch work from a non-activity context; RESET_TASK_IF_NEEDED
                // brings the store to its entry point if its task already exists.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(com);
                context.startActivity(intent);
                flag = true;
                break;
            }
        }
        // Reached when no listed activity belongs to the store package, including when the query
        // returned an empty list.
        if (!flag) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * One shared connection object, because unbindService must receive the same instance that
     * bindService was given.
     */
    ServiceConnection serviceConnection = new FloatServiceConnection(this);

    /**
     * Set by syncFloatWindow when it binds; only a bound connection may be unbound.
     */
    private boolean bound;

    /**
     * Clears the flag before unbinding, so a second call does nothing instead of unbinding twice.
     */
    public void unbindFloatService() {
        if (bound) {
            bound = false;
            context.unbindService(serviceConnection);
        }
    }

    /**
     * When the flag is set, the service is started and then bound with BIND_AUTO_CREATE, and bound
     * records whether binding succeeded; when it is clear, the service is stopped and bound is
     * left unchanged.
     */
    public void syncFloatWindow() {
        // 判断权限是否取得
        if (PermissionPrefs.getInstance().hasFloatWindowPermission()) {
            floatSwitch.setChecked(true);
            Intent startIntent = new Intent();
            startIntent.setAction("float_window_service");
            // setPackage limits the action-only intent to this app, which the platform requires
            // for service intents.
            startIntent.setPackage("com.syvizo.clean");
            context.startService(startIntent);

            Intent serviceIntent = new Intent();
            serviceIntent.setAction("float_window_service");
            serviceIntent.setPackage("com.syvizo.clean");
            bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        } else {
            floatSwitch.setChecked(false);
            Logger.logMessage("service  onDestroy  停止服务");
            Intent startIntent = new Intent();
            startIntent.setAction("float_window_service");
            startIntent.setPackage("com.syvizo.clean");
            context.stopService(startIntent);
        }
    }

    /**
     * Opens MIUI's per-app permission editor for this app's uid; where that settings activity does
     * not exist, startActivity throws and a toast says the setting is MIUI-only.
     */
    public void openMiuiPermissionSettings() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent miuiPermissionIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiPermissionIntent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
        miuiPermissionIntent.putExtra("extra_package_uid", info.applicationInfo.uid);
        try {
            context.startActivity(miuiPermissionIntent);
        } catch (Exception e) {
            Toast.makeText(context, "只有MIUI才可以设置哦", Toast.LENGTH_SHORT).show();
        }
    }

    public void checkOverlayPermission() {
        boolean granted = false;

        PackageManager pm = context.getPackageManager();

        int state = pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, context.getPackageName());
        // PackageManager.PERMISSION_GRANTED is 0, so state 0 means the overlay permission is held
        // and no settings screen is opened.
        if (state == 0) {
            granted = true;
        }
        if (!granted) {
            openMiuiPermissionSettings();
        }
    }

}
