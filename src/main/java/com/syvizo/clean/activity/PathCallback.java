/*
 * ViewCaptureTask reports the saved path here, or an empty string on failure.
 */
package com.syvizo.clean.activity;

interface PathCallback {

    void onResult(String path);

}
