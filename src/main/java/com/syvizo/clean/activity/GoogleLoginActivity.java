/*
 * Loads a Google OAuth authorization page in a WebView when the activity is created. The request
 * asks for the email and profile scopes, with a token response and an out-of-band redirect.
 */
package com.syvizo.clean.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.syvizo.clean.R;

public class GoogleLoginActivity extends Activity implements View.OnClickListener {

    private WebView webView;

    private String getLoginUrl(){
        return "https://accounts.google.com/o/oauth2/auth?scope=email%20profile&state=%2Fprofile&redirect_uri=urn:ietf:wg:oauth:2.0:oob&response_type=token&client_id=YOUR_CLIENT_ID.apps.googleusercontent.com";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_google);
        webView = (WebView)findViewById(R.id.google_login_webview);
        webView.loadUrl(getLoginUrl());

    }
}
