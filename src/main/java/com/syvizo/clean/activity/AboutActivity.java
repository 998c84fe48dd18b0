package com.syvizo.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvizo.clean.AppContext;
import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BasePageActivity implements View.OnClickListener {

    private TextView versionView;
    private TextView licenceView;

    private void initViews() {
        findViewById(R.id.header_back).setOnClickListener(new AboutBackClickListener(this));
        versionView = (TextView) findViewById(R.id.version);
        // The name and version are separated by three spaces and a "V" prefix, both read from
        // AppContext.
        versionView.setText(AppContext.getAppName() + "   V" + AppContext.getVersionName());
        licenceView = (TextView) findViewById(R.id.about_licence);
        licenceView.setOnClickListener(this);
        TextView bottomLabel = (TextView) findViewById(R.id.bottom_label);
        bottomLabel.setText(getString(R.string.copy_right, com.syvizo.clean.util.DateUtils.formatNow("yyyy")));
    }

    @Override
    public void onClick(View v) {

        // The licence view is the only view here given this listener; any other id is ignored.
        if (v.getId() == R.id.about_licence) {
            Map params = new HashMap();
            params.put("入口", "查看用户协议");
            AnalyticsReporter.recordEvent(appContext, "fun_entry_click", params);
            startActivity(new Intent(this, LicenceActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        initViews();
    }
}
