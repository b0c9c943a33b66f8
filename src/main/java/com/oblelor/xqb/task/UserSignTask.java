/*
 * Sends the daily sign request for the current user. On the UI thread it then records the signed
 * day and hides the sign icon on success, and shows the server's text or a network error as a
 * toast.
 */
package com.oblelor.xqb.task;

import com.oblelor.xqb.F;
import com.oblelor.xqb.MainActivity;
import com.oblelor.xqb.R;
import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.okhttp.OkHttpUtils;
import com.oblelor.xqb.ui.fragment.TabCommunityFragment;
import com.oblelor.xqb.util.PropertiesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class UserSignTask {

    private BaseAppCompatActivity activity;

    public UserSignTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public void request(final String day) {
        // The activity must be a MainActivity and F.user must be set, or the next lines throw.
        final TabCommunityFragment fragment = ((MainActivity) activity).tabCommunityFragment;
        FormBody body = new FormBody.Builder().add("name", F.user.getName()).add("day", day).build();
        // Tagging with the fragment lets OkHttpUtils.cancelTag(fragment) drop the request.
        OkHttpUtils.getInstance().post(activity.getString(R.string.url_user_sign), body, fragment, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false, "签到失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any 2xx status counts as success, and the toast always shows the response body.
                finish(response.isSuccessful(), response.body().string());
            }

            private void finish(final boolean success, final String msg) {
                // OkHttp calls back on a worker thread, so the preference, view and toast work is
                // moved to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.Sign_Board, day);
                            fragment.showSignIcon(false);
                        }
                        activity.showToast(msg);
                    }
                });
            }
        });
    }
}
