package com.oblelor.xqb.recorder.activity;

import android.os.Bundle;

import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.ui.fragment.VideoFragment;

/**
 * Plain stand-in for the camera recorder, a device that is not rebuilt here: it only hosts the
 * picker of videos already on the device (VideoFragment).
 */
public class MediaRecorderActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commit();
    }
}
