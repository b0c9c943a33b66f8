/*
 * Common base for the app's screens: it records every live instance in one static list, newest
 * first, so any screen can look up another by class. It also offers toast, loading-dialog and
 * confirm-dialog helpers.
 */
package com.oblelor.xqb.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Newest first: onCreate inserts at index 0 and onDestroy removes, so only screens that are
     * created and not yet destroyed are listed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(0, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /**
     * Returns the most recently created live screen of the given class or a subclass, or null when
     * none is alive.
     */
    public static <T> T getActivity(Class<T> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        loadingDialog = ProgressDialog.show(this, null, msg);
    }

    /**
     * Dismisses the dialog from the latest showLoadingDialog call, and does nothing if none was
     * ever shown.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Null ok or cancel labels fall back to 确定 and 取消. The listener receives the positive button
     * view, and the negative button only closes the dialog.
     */
    public void showConfirmDialog(String title, String msg, String ok, String cancel, final View.OnClickListener listener, Activity activity) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setPositiveButton(ok == null ? "确定" : ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(cancel == null ? "取消" : cancel, null).show();
    }
}
