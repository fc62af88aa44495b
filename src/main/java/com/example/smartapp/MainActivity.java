/*
 * Builds the password entry screen in code rather than from a layout: a white FrameLayout holds a
 * label, a text field and a confirm button, each placed by fixed left and top margins. Every size
 * and margin is a design-unit number passed through ScreenUtils, whose scale fields
 * SmartApplication sets at startup. Clicking the button is handed to a PasswordConfirmListener
 * built with this activity. SecondActivity extends this class, so this onCreate also runs for it.
 */
package com.example.smartapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.ScreenUtils;
import app.smart.store.PasswordConfirmListener;

import c.cc.u_install.R;

public class MainActivity extends Activity {

    /**
     * These fields are public, so SecondActivity and any code given this activity can reach the
     * views directly.
     */
    public Context mContext;
    public FrameLayout mLayout;
    public TextView passwordTv;
    public EditText passwordEt;
    public Button confirmBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = MainActivity.this;
        mLayout = new FrameLayout(this);
        mLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The layout becomes the content view before any children are added, and views added to it
        // later still appear.
        setContentView(mLayout);

        passwordTv = new TextView(this);
        passwordTv.setText("密码:");
        passwordTv.setTextSize(ScreenUtils.getScreenHeight(30));
        passwordTv.setTextColor(getResources().getColor(R.color.c_1e4755));
        passwordTv.setGravity(Gravity.CENTER);
        // The label is 80 units wide at left 700, so it ends at 780, where the field starts. The
        // field is 380 wide, so it ends at 1160, where the button starts.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(80), FrameLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 512 rather than the 500 used for the field and button, which shifts
        // the label 12 units lower.
        lp.topMargin = ScreenUtils.getScreenWidth(512);
        lp.leftMargin = ScreenUtils.getScreenWidth(700);
        mLayout.addView(passwordTv, lp);

        passwordEt = new EditText(this);
        passwordEt.setTextSize(ScreenUtils.getScreenHeight(28));
        passwordEt.setTextColor(getResources().getColor(R.color.c_1e4755_80));
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(380), FrameLayout.LayoutParams.WRAP_CONTENT);
        lp1.topMargin = ScreenUtils.getScreenWidth(500);
        lp1.leftMargin = ScreenUtils.getScreenWidth(780);
        mLayout.addView(passwordEt, lp1);

        confirmBtn = new Button(this);
        confirmBtn.setText("确定");
        confirmBtn.setTextSize(ScreenUtils.getScreenHeight(28));
        confirmBtn.setTextColor(getResources().getColor(R.color.c_1e4755_80));
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(120), FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = ScreenUtils.getScreenWidth(500);
        lp2.leftMargin = ScreenUtils.getScreenWidth(1160);
        mLayout.addView(confirmBtn, lp2);

        // The listener's only argument is this activity. The click behaviour itself lives in that
        // class.
        PasswordConfirmListener passwordConfirmListener = new PasswordConfirmListener(this);
        confirmBtn.setOnClickListener(passwordConfirmListener);

    }



}
