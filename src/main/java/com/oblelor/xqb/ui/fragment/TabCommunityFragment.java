/*
 * Hosts the community tab: a four-page ViewPager tied to a TabLayout, a toggle between the
 * community and reward layouts, a daily sign-in icon with its dialog, and a ripple that opens a
 * posting menu. ButterKnife binding in onCreateView fills the view fields. initHead wires the
 * ripple and menu listeners, and initContent stores the host activity and builds the pages.
 * OnClick dispatches on the view id to setTab, ModuleActivity or the sign dialog, and the sign
 * dialog calls userSign. F.user decides throughout whether an action goes ahead or LoginActivity
 * opens.
 */
package com.oblelor.xqb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblelor.xqb.F;
import com.oblelor.xqb.MainActivity;
import com.oblelor.xqb.R;
import com.oblelor.xqb.adapter.ModuleFragmentPagerAdapter;
import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.base.BaseFragment;
import com.oblelor.xqb.okhttp.OkHttpUtils;
import com.oblelor.xqb.recorder.activity.MediaRecorderActivity;
import com.oblelor.xqb.task.UserSignTask;
import com.oblelor.xqb.ui.activity.LoginActivity;
import com.oblelor.xqb.ui.activity.ModuleActivity;
import com.oblelor.xqb.ui.activity.SendForums1Activity;
import com.oblelor.xqb.ui.activity.SendRewardVideoActivity;
import com.oblelor.xqb.util.PropertiesUtil;
import com.oblelor.xqb.util.StringUtil;
import com.oblelor.xqb.view.community_dialog.MoreWindow;
import com.oblelor.xqb.view.dialog.PostRewardDialog;
import com.oblelor.xqb.view.ripple.MainRankMenuView;
import com.oblelor.xqb.view.ripple.RippleClickListener;
import com.oblelor.xqb.view.ripple.RippleLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TabCommunityFragment extends BaseFragment {

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.img_sign_check)
    ImageView img_sign_check;

    @Bind(R.id.main_rank_menu)
    MainRankMenuView mainRankMenuView;

    @Bind(R.id.ripple)
    public RippleLayout ripple;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tab_community)
    TextView tab_community;
    @Bind(R.id.tab_reward)
    TextView tab_reward;
    @Bind(R.id.layout_reward)
    LinearLayout layout_reward;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private int index = 0;

    private MoreWindow mMoreWindow;

    /**
     * Set only in initContent. The listeners built in initHead read this field when they fire, so
     * initContent needs to have run before any ripple finishes or menu item is clicked.
     */
    public BaseAppCompatActivity activity;
    Intent intent;
    /**
     * Created on the first sign-icon click and reused afterward, so its button listener is
     * attached only once.
     */
    PostRewardDialog signDilog =null;

    public TabCommunityFragment() {
        super(R.layout.fragment_tab_community);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initHead() {

        // Stays disabled until the ripple with id R.id.ripple finishes. The finish listener then
        // shows, enables and animates the menu and hides the ripple.
        mainRankMenuView.setEnabled(false);

        ripple.setRippleFinishListener(new RippleLayout.RippleFinishListener() {
            @Override
            public void rippleFinish(int id) {
                if (id == R.id.ripple) {
                    mainRankMenuView.setVisibility(View.VISIBLE);
                    mainRankMenuView.setEnabled(true);
                    mainRankMenuView.setFocusable(true);
                    mainRankMenuView.rl_closeVisiableAnimation();
                    mainRankMenuView.animation(activity);
                    mainRankMenuView.bringToFront();
                    ripple.setVisibility(View.GONE);
                }
            }
        });
        mainRankMenuView.setOnRippleClickListener(new RippleClickListener() {
            @Override
            public void rippleClick(int id) {
                // Every menu choice needs a logged-in user; with none, the login screen opens and
                // the clicked id is ignored.
                if (F.user == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (id == R.id.rl_post) {
                    intent = new Intent(activity, SendForums1Activity.class);
                    // The extra is stored as a byte, so the receiving screen has to read it as a
                    // byte to get 0.
                    intent.putExtra("SendForums_Type", (byte) 0);
                    activity.startActivity(intent);
                } else if (id == R.id.rl_video) {
                    activity.startActivity(new Intent(activity, MediaRecorderActivity.class));
                } else if (id == R.id.rl_xuanshang) {
                    // Users whose getSex() returns 1 get a toast instead of the reward screen;
                    // every other value opens SendRewardVideoActivity.
                    if(F.user.getSex()==1){
                        activity.showToast("只有女用户才能才悬赏哦~");
                    }else {
                        activity.startActivity(new Intent(activity, SendRewardVideoActivity.class));
                    }
                }
            }
        });


    }

    @Override
    protected void initContent() {

        activity = (BaseAppCompatActivity) getActivity();

        // Clearing first means a repeated call rebuilds the four pages instead of appending a
        // second set behind the old ones.
        mTitleList.clear();
        fragments.clear();
        mTitleList.add("全部");
        mTitleList.add("最新");
        mTitleList.add("精华");
        mTitleList.add("悬赏");

        //添加Fragment对象
        fragments.add(getFragment(0));
        // Pages are added in title order. The CommunityFragment keys for the first three titles
        // therefore run 0, 2, 1, and the fourth page is a RewardFragment with no arguments.
        fragments.add(getFragment(2));
        fragments.add(getFragment(1));
        fragments.add(new RewardFragment());

        ModuleFragmentPagerAdapter mAdapter = new ModuleFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitleList);
        viewpager.setAdapter(mAdapter);
        // setupWithViewPager links tab selection and page swipes in both directions and takes the
        // tab titles from the adapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(mAdapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps up to two pages on each side of the current one alive. On the first page, the
        // second and third stay created and the fourth is built only when the user comes near it.
        viewpager.setOffscreenPageLimit(2);


    }


    @Override
    protected void initLocation() {

    }

    /**
     * Putting the type in the arguments under "key" lets the CommunityFragment read it again after
     * the system recreates it.
     */
    private Fragment getFragment(int type) {
        CommunityFragment f = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", type);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Switches the top toggle. 1 shows layout_reward and highlights tab_reward. Any other value,
     * including the 0 sent from OnClick, hides it and highlights tab_community. The visibility
     * check skips restyling when the requested state is already shown.
     */
    public void setTab(int index){
        switch (index){
            default:
                if(layout_reward.getVisibility()!= View.GONE) {
                    layout_reward.setVisibility(View.GONE);
                    tab_community.setBackgroundResource(R.drawable.tab_msg_left_p);
                    tab_reward.setBackgroundResource(R.drawable.tab_msg_right_n);
                    tab_community.setTextColor(getContext().getResources().getColor(R.color.community_tab_p));
                    tab_reward.setTextColor(getContext().getResources().getColor(R.color.community_tab_n));
                }
                break;
            case 1:
                if(layout_reward.getVisibility()!= View.VISIBLE) {
                    layout_reward.setVisibility(View.VISIBLE);
                    tab_community.setBackgroundResource(R.drawable.tab_msg_left_n);
                    tab_reward.setBackgroundResource(R.drawable.tab_msg_right_p);
                    tab_community.setTextColor(getContext().getResources().getColor(R.color.community_tab_n));
                    tab_reward.setTextColor(getContext().getResources().getColor(R.color.community_tab_p));
                }
                break;
        }
    }

    @Override
    protected void isShow() {

    }

    @Override
    protected void isGone() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the network requests that were tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 是否显示签到图标
     */
    public void showSignIcon(boolean show) {
        // Acts only when the icon's visibility differs from the requested one, so repeated calls
        // with the same value do not replay the slide animation.
        if (img_sign_check.getVisibility() != (show ? View.VISIBLE : View.GONE)) {
            Calendar calendar = Calendar.getInstance();
            // Builds today's date as year, 年, month, 月, day, 日, with no zero padding.
            // Calendar.MONTH counts from 0, so month index 0 becomes 1. userSign builds the same
            // format.
            String signData = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
            String localData = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.Sign_Board, "");
            // When the stored Sign_Board value equals today's string, the icon is hidden without
            // animation, even if show is true.
            if (StringUtil.isNotBlank(localData) && localData.equals(signData)) {
                img_sign_check.setVisibility(View.GONE);
            } else {
                img_sign_check.startAnimation(AnimationUtils.loadAnimation(getActivity(), show ? R.anim.slide_in_from_right
                        : R.anim.slide_out_to_right));
                img_sign_check.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 领签到草币
     */
    public void userSign() {
        // A user who is absent, or whose getIsMe() is false, is sent to login instead of signing.
        if (F.user == null || !F.user.getIsMe()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Calendar calendar = Calendar.getInstance();
            UserSignTask task = new UserSignTask((BaseAppCompatActivity) getActivity());
            String day =  calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" ;
            // The task is given the host activity cast to BaseAppCompatActivity, so the fragment
            // must be attached when this runs. The day string uses the format that showSignIcon
            // compares against.
            task.request(day);
        }
    }
    /**
     * Receives the clicks that the generated binder forwards for the four listed ids and branches
     * on v.getId().
     */
    @OnClick({R.id.tx_plate,R.id.tab_community,R.id.tab_reward,R.id.img_sign_check})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send_forums:

                if (F.user != null) {
                    showPostDialog(v);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tx_plate:
                // Uses the activity field, so initContent must have run before this click.
                startActivity(new Intent(activity, ModuleActivity.class));
                break;
            case R.id.tab_community:
                setTab(0);
                break;
            case R.id.tab_reward:
                setTab(1);
                break;
            case R.id.img_sign_check:
                if(signDilog==null) {
                    // The cast requires the host to be MainActivity. The dialog's single button
                    // dismisses it and then calls userSign, which does its own login check.
                    signDilog = new PostRewardDialog((MainActivity) getActivity(), true, true, R.drawable.img_sign_big, "签到领草币，快来戳戳戳！", "我要签到", null, null);
                    signDilog.setOneClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            signDilog.dismiss();

                            userSign();
                        }
                    });
                }
                signDilog.showDialog();
                break;
        }
    }


    /**
     * 显示发帖弹窗
     */
    public void showPostDialog(View anchor) {
        // The window is created and initialised on the first call and reused on every later one,
        // so init runs once.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(getActivity());
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(anchor, 100);
    }
}
