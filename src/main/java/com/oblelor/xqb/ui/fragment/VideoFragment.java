/*
 * Lists local videos so the user can pick one for a post or a reward. initHead reads the "type"
 * extra from the host activity's intent. initContent starts a background scan that fills mVideos,
 * and the UI-thread callback installs the adapter and item listeners through setAdapter. A
 * confirmed pick either opens the post screen or hands the path to SendRewardVideoActivity, then
 * finishes both the recording screen and the host.
 */
package com.oblelor.xqb.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblelor.xqb.R;
import com.oblelor.xqb.adapter.VideoInfoAdapter;
import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.base.BaseFragment;
import com.oblelor.xqb.dao.domain.user.Video;
import com.oblelor.xqb.recorder.activity.MediaRecorderActivity;
import com.oblelor.xqb.ui.activity.SendForumsVideoActivity;
import com.oblelor.xqb.ui.activity.SendRewardVideoActivity;
import com.oblelor.xqb.util.VideoProvider;

import java.io.File;
import java.util.List;

/**
 * 视频选择
 *
 */
public class VideoFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView mListView;

    private List<Video> mVideos;

    /**
     * Any value other than 0 or 1 makes the confirm button do nothing.
     */
    private int                     type      = 0;        //用于确定视频存放到对应的地方  0,发帖,1,悬赏

    public VideoFragment() {
        super(R.layout.fragment_videoplay_layout);
    }


    @OnClick({})
    public void OnClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initHead() {
        // A missing extra gives 0, so the post case is the default.
        type = getActivity().getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initContent() {
        scanVideo();
    }

    /**
     * 在线程中扫描本地视频，完成后回到主线程显示列表
     */

    private void scanVideo() {
        // Held in a final local so both the worker thread and the UI callback can use it. The
        // callback dismisses the loading dialog shown here whatever the scan found.
        final BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        activity.showLoadingDialog("正在加载");
        // The scan runs off the main thread. The dialog, list and toast are touched only back on
        // the UI thread through runOnUiThread; once the view is unbound only the dialog is.
        new Thread() {
            @Override
            public void run() {
                super.run();

                VideoProvider videoProvider = new VideoProvider(activity);
                // mVideos is written on the worker thread and read only inside the posted
                // Runnable, which is queued after this assignment.
                mVideos = videoProvider.getList();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoadingDialog();
                        if (mListView == null) {
                            return;
                        }
                        // An empty scan leaves the list without an adapter and only shows a toast.
                        if (mVideos.size() > 0) {
                            setAdapter();
                        } else {
                            showToast("木有扫描到视频!");
                        }
                    }
                });
            }
        }.start();

    }

    @Override
    protected void initLocation() {

    }

    @Override
    protected void isShow() {

    }

    @Override
    protected void isGone() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling mListView here is what makes the scan callback return early once the view is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * Called only from the scan callback after a non-empty scan. The listeners below index mVideos
     * by position, so they rely on the adapter showing mVideos in the same order.
     */
    private void setAdapter() {
        VideoInfoAdapter infoAdapter = new VideoInfoAdapter((BaseAppCompatActivity) getActivity(), mVideos);
        mListView.setAdapter(infoAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String path = mVideos.get(position).getPath();
                Log.v("test", "Path:=" + path);
                // A null path stops with a toast. A duration above 300000 gets a different toast,
                // while exactly 300000 still reaches the confirm dialog.
                if (path == null) {
                    ((BaseAppCompatActivity) getActivity()).showToast("获取视频地址失败！");
                    return;
                } else if (mVideos.get(position).getDuration() > 300000) {
                    showToast("请选择视频小于5分钟的哦~");
                } else {
                    ((BaseAppCompatActivity) getActivity()).showConfirmDialog(null, "确定选择该视频吗", null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For posts, SendForumsVideoActivity receives the path under
                            // VIDEO_TAG. The recording screen and this host are then finished so
                            // that back does not return to them.
                            if (type == 0) {
                                Intent intent = new Intent(getActivity(), SendForumsVideoActivity.class);
                                intent.putExtra("VIDEO_TAG", mVideos.get(position).getPath());
                                startActivity(intent);

                                /**
                                * 结束视频页面
                                */
                                BaseAppCompatActivity.getActivity(MediaRecorderActivity.class).finish();
                                getActivity().finish();
                            } else if (type == 1) {
                                // For rewards no new screen opens. The path goes to the existing
                                // SendRewardVideoActivity only when its instance is set, and the
                                // two screens are finished either way.
                                if (SendRewardVideoActivity.instance != null) {
                                    BaseAppCompatActivity.getActivity(SendRewardVideoActivity.class).setVideoPlace(mVideos.get(position).getPath());
                                }
                                /**
                                 * 结束视频页面
                                 */
                                BaseAppCompatActivity.getActivity(MediaRecorderActivity.class).finish();
                                getActivity().finish();

                            }

                        }
                    }, getActivity());
                }
            }
        });

        // A long press opens the file in an external video player and is consumed; one on a video
        // with no path is left to the click handler's toast.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (mVideos.get(position).getPath() == null) {
                    return false;
                }
                File file = new File(mVideos.get(position).getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
                return true;
            }
        });
    }
}
