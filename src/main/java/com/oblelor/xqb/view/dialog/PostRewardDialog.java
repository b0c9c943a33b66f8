/*
 * Untitled dialog with an image, a text and one or two buttons. The first button's click is set
 * later through setOneClick, and the second button is wired only when its text is given.
 */
package com.oblelor.xqb.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblelor.xqb.MainActivity;
import com.oblelor.xqb.R;

public class PostRewardDialog extends Dialog {

    private Button btn_one;

    public PostRewardDialog(MainActivity activity, boolean cancelable, boolean canceledOnTouchOutside, int imageRes, String content, String oneText, String twoText, View.OnClickListener twoClick) {
        super(activity);
        // Must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_post_reward);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((ImageView) findViewById(R.id.iv_image)).setImageResource(imageRes);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // Kept so setOneClick can attach the listener after construction.
        btn_one = (Button) findViewById(R.id.btn_one);
        btn_one.setText(oneText);
        // With twoText null, the second button keeps its layout visibility and has no listener.
        if (twoText != null) {
            Button btn_two = (Button) findViewById(R.id.btn_two);
            btn_two.setText(twoText);
            btn_two.setOnClickListener(twoClick);
            btn_two.setVisibility(View.VISIBLE);
        }
    }

    public void setOneClick(View.OnClickListener listener) {
        btn_one.setOnClickListener(listener);
    }

    public void showDialog() {
        show();
    }
}
