package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;

/**
 * The "move to" button of the kept and category lists: opens ClassifyActivity in move mode with
 * the checked photos' ids, for request 101.
 */
class MoveToClickListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    MoveToClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ClassifyActivity.class);
        // ClassifyActivity reads this action to enter move mode. The ids travel in
        // ext_selected_photos.
        intent.setAction("action_move_to");
        intent.putIntegerArrayListExtra("ext_selected_photos", activity.photoAdapter.getCheckedIds());
        // The result comes back to ClassifyDetailActivity under request code 101.
        activity.startActivityForResult(intent, 101);
    }
}
