package com.syvizo.clean.activity;

/**
 * Told by PhotoListAdapter when the checked photos change: the count and the action buttons
 * follow.
 */
class PhotoChangeListener {
    final ClassifyDetailActivity activity;

    PhotoChangeListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * checkedCount is the adapter's running count and is not recounted here. It is zero when
     * nothing is checked.
     */
    void onCheckedChanged(int checkedCount) {
        activity.leftCountText.setText(String.valueOf(checkedCount));
        activity.updateRightButtons(checkedCount);
    }
}
