/*
 * Builds the settings screen from activity_setting and gives each entry view its own click
 * listener, each constructed with this activity.
 */
package com.syvizo.clean.activity;

import android.os.Bundle;

import com.syvizo.clean.R;

/**
 * The settings page: back, guide, recently deleted, about, share, feedback and the update check.
 */
public class SettingActivity extends BasePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // setOnClickListener calls throw.
        setContentView(R.layout.activity_setting);
        findViewById(R.id.header_back).setOnClickListener(new SettingBackClickListener(this));
        findViewById(R.id.ima_guide).setOnClickListener(new GuideEntryClickListener(this));
        findViewById(R.id.ima_recycle).setOnClickListener(new RecentDeleteClickListener(this));
        findViewById(R.id.ima_about).setOnClickListener(new AboutEntryClickListener(this));
        findViewById(R.id.ima_share_btn).setOnClickListener(new SettingShareAppClickListener(this));
        findViewById(R.id.ima_suggestion).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.ima_tool).setOnClickListener(new UpdateCheckClickListener(this));
    }
}
