/*
 * Screen that keeps the video path passed in the VIDEO_TAG extra, or null when it is absent.
 */
package com.oblelor.xqb.ui.activity;

import android.os.Bundle;

import com.oblelor.xqb.base.BaseAppCompatActivity;

public class SendForumsVideoActivity extends BaseAppCompatActivity {

    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("VIDEO_TAG");
    }
}
