/*
 * Guards the private album with a four-character code stored in the "user" preferences under
 * "pwd". If no code is saved, the first four characters typed become the code. After that, typing
 * four characters either opens the album or clears the field and shakes a red tip. A popup under
 * the action bar's more button changes the code when the old one matches, and savedPwd holds the
 * current code so both paths compare against it.
 */
package com.syvizo.clean.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.view.CActionBar;

import static com.syvizo.clean.core.Dimens.dip;

public class PriPwdActivity extends BaseActivity {
    int normalColor = Color.parseColor("#323232");
    int errorColor = Color.parseColor("#ee3e3e");
    /**
     * null until a code is saved; loaded from preferences in onCreate and updated by the change
     * popup.
     */
    String savedPwd;
    String oldPwd;
    String newPwd;
    TextView tipText;
    EditText pwdEditText;
    PopupWindow changePwdPopup;

    /**
     * Opens the album with ext_type -100 and finishes, so back from the album skips this screen.
     */
    final void openDetail() {
        Intent intent = new Intent(PriPwdActivity.this, ClassifyDetailActivity.class);
        intent.putExtra("ext_type", -100);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_pwd);
        final CActionBar actionBar = (CActionBar) findViewById(R.id.actionbar);
        View popupFv = LayoutInflater.from(this).inflate(R.layout.popup_change_pwd, null);
        popupFv.findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //业务逻辑二次判断
                oldPwd = ((EditText) changePwdPopup.getContentView().findViewById(R.id.et_old_pwd)).getText().toString();
                // Needs a nonempty old code equal to savedPwd. While no code is saved nothing can
                // equal it, so the popup can only change an existing code.
                if (oldPwd.length() > 0 && oldPwd.equals(savedPwd)) {
                    newPwd = ((EditText) changePwdPopup.getContentView().findViewById(R.id.et_new_pwd)).getText().toString();
                    // The new code must be exactly 4 characters. Otherwise the popup stays open
                    // and nothing is saved.
                    if (newPwd.length() == 4) {
                        changePwdPopup.dismiss();
                        getSharedPreferences("user", MODE_PRIVATE).edit().putString("pwd", newPwd).apply();
                        // Keeps the in-memory copy in step with preferences, so the entry check
                        // below compares against the new code.
                        savedPwd = newPwd;
                    }
                }
            }
        });
        changePwdPopup = new PopupWindow(popupFv, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup, and focusable lets its fields take input.
        changePwdPopup.setBackgroundDrawable(new BitmapDrawable());
        changePwdPopup.setOutsideTouchable(true);
        changePwdPopup.setFocusable(true);
        actionBar.setup(R.drawable.back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getString(R.string.private_album), R.drawable.ic_ab_more, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwdPopup.showAsDropDown(actionBar);
            }
        });
        tipText = (TextView) findViewById(R.id.tv_tip);
        pwdEditText = (EditText) findViewById(R.id.et_pwd);
        // null means no code has been set yet.
        savedPwd = getSharedPreferences("user", MODE_PRIVATE).getString("pwd", null);
        if (savedPwd == null) {
            //先设置密码
            tipText.setText(R.string.set_a_pwd);
        } else {
            tipText.setText(R.string.enter_pwd);
        }
        tipText.setTextColor(normalColor);
        initEditText(pwdEditText);
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit returns the tip to its normal color after an error.
                tipText.setTextColor(normalColor);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Acts only when exactly four characters have been typed; shorter input just
                // waits.
                if (s.length() == 4) {
                    if (savedPwd == null) {
                        //保存密码
                        getSharedPreferences("user", MODE_PRIVATE).edit().putString("pwd", s.toString()).apply();
                        // A new code is saved and accepted straight away, with no confirmation
                        // entry.
                        openDetail();
                    } else {
                        if (s.toString().equals(savedPwd)) {
                            openDetail();
                        } else {
                            if (s.length() > 0) {
                                //如果输入错误,提示文字变红并抖动,同时清空输入框
                                pwdEditText.getEditableText().clear();
                                tipText.setTextColor(errorColor);
                                // The tip moves 10 dp up, 10 dp down and 7 dp up, then settles,
                                // all within 500 ms.
                                ObjectAnimator pwdTextViewAnimator = ObjectAnimator.ofFloat(tipText, "translationY", 0f, -dip.toPx(10)
                                        , dip.toPx(10), -dip.toPx(7), 0f);
                                pwdTextViewAnimator.setDuration(500);
                                pwdTextViewAnimator.start();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Focuses the field and passes it to showKeyboard so typing can start right away.
     */
    private void initEditText(EditText editText) {
        editText.requestFocus();
        showKeyboard(editText);
    }
}
