/*
 * Full-width popup showing the more-window layout. init must run before showMoreWindow, which
 * shows the popup y pixels above the bottom of the anchor's window.
 */
package com.oblelor.xqb.view.community_dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oblelor.xqb.R;

public class MoreWindow extends PopupWindow {

    private Activity activity;

    public MoreWindow(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        setContentView(activity.getLayoutInflater().inflate(R.layout.layout_more_window, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets outside touches dismiss the popup; older platform versions ignore
        // setOutsideTouchable without one.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showMoreWindow(View anchor, int y) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, y);
    }
}
