/*
 * Reward video screen showing one text view. Tapping it opens the recorder screen, and the chosen
 * path comes back through the static instance and setVideoPlace.
 */
package com.oblelor.xqb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.recorder.activity.MediaRecorderActivity;

public class SendRewardVideoActivity extends BaseAppCompatActivity {

    /**
     * Set while a screen is alive and cleared on destroy, so callers must check for null.
     */
    public static SendRewardVideoActivity instance;

    public String videoPath;

    private TextView tv_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        tv_video = new TextView(this);
        tv_video.setText("点击选择视频");
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendRewardVideoActivity.this, MediaRecorderActivity.class).putExtra("type", 1));
            }
        });
        setContentView(tv_video);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Stores the path and shows it in place of the prompt.
     */
    public void setVideoPlace(String path) {
        videoPath = path;
        tv_video.setText(path);
    }
}
