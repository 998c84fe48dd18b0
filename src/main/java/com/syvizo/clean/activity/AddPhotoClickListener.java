package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;

/**
 * The private album's "add photos": opens the all-photos picker (ext_type -1) for request 100.
 */
class AddPhotoClickListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    AddPhotoClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ClassifyDetailActivity.class);
        intent.putExtra("ext_type", -1);
        // The result returns with request code 100, which is how it is told apart from other
        // requests.
        activity.startActivityForResult(intent, 100);
    }
}
