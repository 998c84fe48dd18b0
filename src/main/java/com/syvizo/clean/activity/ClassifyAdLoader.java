package com.syvizo.clean.activity;

/**
 * ClassifyDetailActivity's ad helper. The banner is loaded by the activity itself; the ad service
 * is a stand-in, so there is nothing more to load.
 */
class ClassifyAdLoader {
    final ClassifyDetailActivity activity;

    /**
     * Keeps a reference to the activity for as long as the helper lives.
     */
    ClassifyAdLoader(ClassifyDetailActivity activity) {
        this.activity = activity;
    }
}
