/*
 * Shows the feedback page: a text field that takes focus and the soft keyboard as soon as the
 * views are built, a submit button and an underlined contact link, each wired to its own listener.
 * The keyboard is hidden again on back press, before the superclass handles it, and on destroy.
 */
package com.syvizo.clean.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvizo.clean.AppContext;
import com.syvizo.clean.R;

public class FeedBackActivity extends BasePageActivity {

    EditText feedbackInput;
    private Button submitButton;
    private TextView contactLink;

    private void initViews() {

        findViewById(R.id.header_back).setOnClickListener(new FeedbackBackListener(this));
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        feedbackInput.requestFocus();
        showKeyboard(feedbackInput);

        submitButton = (Button) findViewById(R.id.menu_btn);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        contactLink = (TextView) findViewById(R.id.contact_link);
        // The paint flag underlines the link text without changing the string itself.
        contactLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        contactLink.setOnClickListener(new FeedbackEmailListener(this));
    }

    final String getShareContent() {

        // Builds tab-separated text from three resource strings, with the middle one filled in
        // with the current version name.
        String content = "" + getString(R.string.ex_store_description);
        content += "\t" + getString(R.string.ex_store_version, AppContext.getVersionName());
        content += "\t" + getString(R.string.ex_store_paste_link);
        return content;
    }

    @Override
    public void onBackPressed() {

        hideKeyboardFrom(this, feedbackInput);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        initViews();
        findViewById(R.id.header_icon).setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {

        hideKeyboard();
        super.onDestroy();
    }
}
