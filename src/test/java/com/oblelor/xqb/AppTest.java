/*
 * Robolectric tests that drive the main screen end to end. They cover the tabs and header, the
 * ripple menu and its login gate, login, and the daily sign against a local sign server. They also
 * cover the post popup, request cancelling on destroy, and the video picker fed by a fake media
 * provider. Each test starts from a freshly set up MainActivity with no signed-in user. Shared
 * helpers click and drain the main looper, follow started activities, and poll for work that
 * finishes on other threads.
 */
package com.oblelor.xqb;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.oblelor.xqb.dao.domain.user.User;
import com.oblelor.xqb.okhttp.OkHttpUtils;
import com.oblelor.xqb.recorder.activity.MediaRecorderActivity;
import com.oblelor.xqb.ui.activity.*;
import com.oblelor.xqb.ui.fragment.*;
import com.oblelor.xqb.util.PropertiesUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Path of the first fake video, checked wherever a picked or played video is handed on.
     */
    private static final String A = "/sdcard/a.mp4";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TabCommunityFragment fragment;

    /**
     * Fake media provider that returns three fixed rows, or a null cursor when none is set. It is
     * registered under the media authority, so VideoProvider's query reaches it.
     */
    public static class Media extends ContentProvider {
        boolean none;
        /**
         * While a test holds this permit, queries block, which keeps the loading dialog up.
         */
        final Semaphore gate = new Semaphore(1);
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            gate.acquireUninterruptibly();
            gate.release();
            if (none) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Row 0 lasts 60000 ms, row 1 has no path and row 2 lasts 300001 ms, one over five
            // minutes, so each picker check has a row to hit.
            cursor.addRow(new Object[]{A, "a", 60000});
            cursor.addRow(new Object[]{null, "b", 1000});
            cursor.addRow(new Object[]{"/sdcard/c.mp4", "c", 300001});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Each call registers a new provider for the authority, and the latest registration answers
     * later queries.
     */
    private static Media media() {
        return Robolectric.buildContentProvider(Media.class).create("media").get();
    }

    @Before
    public void start() {
        // F.user is static, so it is cleared before each test to keep a user from leaking in from
        // another test.
        F.user = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = activity.tabCommunityFragment;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick is true only when a click listener ran. Idling then runs work posted to the
     * main thread.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent, checks its target class and fully sets up that activity from
     * the intent.
     */
    private static <T> T started(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) cls, intent).setup().get();
    }

    /**
     * Sets the user, taps the ripple and lets its 400 ms animation finish before tapping the menu
     * entry.
     */
    private void menu(int id, User user) {
        F.user = user;
        click(view(R.id.ripple));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view(id));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times every 50 ms, about 10 s in all, idling the main looper so UI work
        // posted from other threads runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Opens the recorder, waits for its loading dialog to close and returns its video list.
     */
    private static ListView videos(Activity from) throws InterruptedException {
        Activity recorder = started(from, MediaRecorderActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        waitFor(() -> !loading.isShowing());
        return (ListView) recorder.findViewById(R.id.listview);
    }

    /**
     * Picks row 0, accepts the confirm dialog and expects the recorder screen to finish.
     */
    private static void confirm(ListView list) {
        list.performItemClick(null, 0, 0);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((Activity) list.getContext()).isFinishing());
    }

    /**
     * Builds the date text the sign code stores: year, month and day, with no leading zeros.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy年M月d日").format(new Date());
    }

    @Test
    public void startShowsFourTabsOverTheirPages() {
        TabLayout tabs = (TabLayout) view(R.id.tabLayout);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) view(R.id.viewpager)).getAdapter();
        String[] titles = {"全部", "最新", "精华"};
        // Tab order 全部, 最新, 精华 maps to keys 0, 2 and 1, not to the tab index.
        int[] keys = {0, 2, 1};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertEquals(keys[i], ((CommunityFragment) pages.getItem(i)).getArguments().getInt("key"));
        }
        assertEquals("悬赏", tabs.getTabAt(3).getText());
        assertTrue(pages.getItem(3) instanceof RewardFragment);
        Fragment page = pages.getItem(0);
        // Detaching and reattaching the tab fragment must resume the first page again and still
        // leave exactly four tabs.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(page.isResumed());
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isResumed());
        assertEquals(4, ((TabLayout) view(R.id.tabLayout)).getTabCount());
    }

    /**
     * The selected header tab takes the community_tab_p color, and only the reward tab shows the
     * reward layout.
     */
    @Test
    public void headerSwitchesRewardLayoutAndTabStyles() {
        int selected = activity.getResources().getColor(R.color.community_tab_p);
        click(view(R.id.tab_reward));
        assertEquals(View.VISIBLE, view(R.id.layout_reward).getVisibility());
        assertEquals(selected, ((TextView) view(R.id.tab_reward)).getCurrentTextColor());
        click(view(R.id.tab_community));
        assertEquals(View.GONE, view(R.id.layout_reward).getVisibility());
        assertEquals(selected, ((TextView) view(R.id.tab_community)).getCurrentTextColor());
    }

    @Test
    public void plateOpensModules() {
        click(view(R.id.tx_plate));
        started(activity, ModuleActivity.class);
    }

    /**
     * Close hides the menu and brings the ripple back. A menu entry tapped with no user leaves the
     * menu open.
     */
    @Test
    public void rippleOpensMenuAndCloseBringsRippleBack() {
        menu(R.id.rl_close, null);
        assertEquals(View.GONE, view(R.id.main_rank_menu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ripple).getVisibility());
        menu(R.id.rl_post, null);
        assertEquals(View.VISIBLE, view(R.id.main_rank_menu).getVisibility());
        assertEquals(View.GONE, view(R.id.ripple).getVisibility());
    }

    /**
     * No user opens login. A sex 1 user may post (type 0) and pick a video but is refused rewards
     * with a toast, and a sex 2 user opens the reward screen.
     */
    @Test
    public void menuEntriesNeedAUserThenOpenTheirScreens() {
        menu(R.id.rl_post, null);
        started(activity, LoginActivity.class);
        F.user = new User("小明", 1, true);
        click(view(R.id.rl_post));
        assertEquals(0, started(activity, SendForums1Activity.class).type);
        click(view(R.id.rl_video));
        started(activity, MediaRecorderActivity.class);
        click(view(R.id.rl_xuanshang));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("只有女用户才能才悬赏哦~", ShadowToast.getTextOfLatestToast());
        F.user = new User("小红", 2, true);
        click(view(R.id.rl_xuanshang));
        started(activity, SendRewardVideoActivity.class);
    }

    /**
     * An empty name only shows a toast. A name with the default radio choice makes a sex 2
     * signed-in user and closes login.
     */
    @Test
    public void loginNeedsANameThenBecomesTheUser() {
        menu(R.id.rl_post, null);
        LoginActivity login = started(activity, LoginActivity.class);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(F.user);
        ((EditText) login.findViewById(R.id.et_name)).setText("小红");
        click(login.findViewById(R.id.btn_login));
        assertEquals("小红", F.user.getName());
        assertEquals(2, F.user.getSex());
        assertTrue(F.user.getIsMe());
        assertTrue(login.isFinishing());
    }

    /**
     * A fresh MainActivity hides the sign icon when preferences already hold today's date.
     */
    @Test
    public void signIconHidesOnceTodayIsSigned() {
        assertEquals(View.VISIBLE, view(R.id.img_sign_check).getVisibility());
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.Sign_Board, today());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, view(R.id.img_sign_check).getVisibility());
    }

    /**
     * Runs the sign server as a separate Java program. Without a user, the sign dialog's first
     * button closes the dialog and opens login.
     */
    @Test
    public void dailySignNeedsAUserAndIsTakenOncePerDay() throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SignServer.java").start();
        try {
            // Blocks until the server prints its first line, so requests are not sent before it is
            // up.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            click(view(R.id.img_sign_check));
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(R.id.btn_one));
            assertFalse(dialog.isShowing());
            LoginActivity login = started(activity, LoginActivity.class);
            ((EditText) login.findViewById(R.id.et_name)).setText("用户" + System.nanoTime());
            click(login.findViewById(R.id.btn_login));
            click(view(R.id.img_sign_check));
            // The same dialog instance is shown again rather than a new one.
            assertSame(dialog, ShadowDialog.getLatestDialog());
            click(dialog.findViewById(R.id.btn_one));
            // Success shows up as the stored date, which is written on the UI thread after the
            // response arrives.
            waitFor(() -> today().equals(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.Sign_Board, "")));
            assertEquals(View.GONE, view(R.id.img_sign_check).getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("签到成功！"));
            fragment.userSign();
            // A second sign on the same day must answer that today is already signed.
            waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
            // A user with isMe false is sent to login instead.
            F.user = new User("别人", 2, false);
            fragment.userSign();
            started(activity, LoginActivity.class);
        } finally {
            server.destroy();
        }
    }

    /**
     * Without a user, the send button opens login. With a user it shows the popup, and after a
     * dismiss it shows that same window again.
     */
    @Test
    public void postPopupIsMadeOnceAndShownAgain() {
        View anchor = view(R.id.iv_send_forums);
        fragment.OnClick(anchor);
        started(activity, LoginActivity.class);
        F.user = new User("小红", 2, true);
        fragment.OnClick(anchor);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.dismiss();
        fragment.OnClick(anchor);
        assertSame(window, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(window.isShowing());
    }

    /**
     * Posts six calls, tagged with the tab fragment, to a socket that never answers. Destroying
     * the screen must fail every one of them as canceled.
     */
    @Test
    public void closingTheScreenCancelsItsQueuedAndRunningRequests() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            // Six is more than OkHttp's default of five requests per host, so one call is still
            // queued and the cancel must cover both lists.
            CountDownLatch canceled = new CountDownLatch(6);
            Callback callback = new Callback() {
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) {
                        canceled.countDown();
                    }
                }

                public void onResponse(Call call, Response response) {
                }
            };
            for (int i = 0; i < 6; i++) {
                OkHttpUtils.getInstance().post("http://localhost:" + silent.getLocalPort(), new FormBody.Builder().build(), fragment, callback);
            }
            controller.pause().stop().destroy();
            assertTrue(canceled.await(30, TimeUnit.SECONDS));
        }
    }

    /**
     * A null cursor leaves the list without an adapter and shows a no-video toast, while a working
     * provider gives three rows.
     */
    @Test
    public void recorderListsTheVideosOrSaysThereAreNone() throws Exception {
        media().none = true;
        menu(R.id.rl_video, new User("小红", 2, true));
        assertNull(videos(activity).getAdapter());
        assertEquals("木有扫描到视频!", ShadowToast.getTextOfLatestToast());
        Media media = media();
        click(view(R.id.rl_video));
        assertEquals(3, videos(activity).getAdapter().getCount());
        // Holding the gate stalls the query, and destroying the recorder mid-load must still leave
        // the loading dialog closed.
        media.gate.acquire();
        click(view(R.id.rl_video));
        ActivityController<?> left = Robolectric.buildActivity(MediaRecorderActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        left.pause().stop().destroy();
        media.gate.release();
        waitFor(() -> !loading.isShowing());
    }

    /**
     * Row 1 has no path and row 2 is over five minutes, so both are refused with toasts. Row 0
     * goes to the video post screen, and when picked from the reward screen its path goes back to
     * that screen.
     */
    @Test
    public void pickedVideoIsCheckedThenHandedToItsPost() throws Exception {
        media();
        menu(R.id.rl_video, new User("小红", 2, true));
        ListView list = videos(activity);
        list.performItemClick(null, 1, 1);
        assertEquals("获取视频地址失败！", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 2, 2);
        assertEquals("请选择视频小于5分钟的哦~", ShadowToast.getTextOfLatestToast());
        confirm(list);
        assertEquals(A, started((Activity) list.getContext(), SendForumsVideoActivity.class).videoPath);

        click(view(R.id.rl_xuanshang));
        SendRewardVideoActivity reward = started(activity, SendRewardVideoActivity.class);
        click(((ViewGroup) reward.findViewById(android.R.id.content)).getChildAt(0));
        confirm(videos(reward));
        assertEquals(A, reward.videoPath);
    }

    @Test
    public void longPressPlaysTheVideo() throws Exception {
        media();
        menu(R.id.rl_video, new User("小红", 2, true));
        ListView list = videos(activity);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File(A)), intent.getData());
        assertEquals("video/*", intent.getType());
    }
}
