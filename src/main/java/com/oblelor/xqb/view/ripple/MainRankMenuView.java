/*
 * Menu with post, video and reward entries plus a close entry. Taps on an entry reach the
 * registered listener by view id, while close hides the menu and shows the sibling ripple view
 * again.
 */
package com.oblelor.xqb.view.ripple;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.oblelor.xqb.R;

public class MainRankMenuView extends LinearLayout implements View.OnClickListener {

    private RippleClickListener rippleClickListener;
    private View rl_close;

    public MainRankMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rl_close = findViewById(R.id.rl_close);
        rl_close.setOnClickListener(this);
        findViewById(R.id.rl_post).setOnClickListener(this);
        findViewById(R.id.rl_video).setOnClickListener(this);
        findViewById(R.id.rl_xuanshang).setOnClickListener(this);
    }

    public void setOnRippleClickListener(RippleClickListener rippleClickListener) {
        this.rippleClickListener = rippleClickListener;
    }

    public void rl_closeVisiableAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        rl_close.setVisibility(VISIBLE);
        rl_close.startAnimation(animation);
    }

    /**
     * Every child except close slides in, delayed by its index times 100 ms, so child 0 starts at
     * once and child 3 after 300 ms.
     */
    public void animation(Activity activity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != rl_close) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_right);
                animation.setStartOffset(i * 100);
                getChildAt(i).startAnimation(animation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The ripple is found through the parent, so the menu must share a parent with it.
        if (v == rl_close) {
            setVisibility(GONE);
            setEnabled(false);
            ((View) getParent()).findViewById(R.id.ripple).setVisibility(VISIBLE);
        } else if (rippleClickListener != null) {
            // Without a listener, entry taps are ignored.
            rippleClickListener.rippleClick(v.getId());
        }
    }
}
