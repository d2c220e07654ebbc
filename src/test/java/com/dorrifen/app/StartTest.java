/*
 * Covers app start and the screens right after it. The application's onCreate runs through the
 * debug-log aspect and sets up the shared singletons. The splash privacy dialog needs two agree
 * taps before the agreement is stored under the MMKV key AGREED. A stored agreement skips the
 * dialog and counts down to MainActivity. The main activity's bottom tabs and its double-back exit
 * are also covered, along with the Mine page's user id and its links. Request headers are read
 * back from the last request recorded by AppTestRunner.SERVER.
 */
package com.dorrifen.app;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.csj.TogetherAdCsj;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.helper.ActivityManager;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.ui.activity.AboutUsActivity;
import com.dorrifen.app.ui.activity.CollectDownActivity;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.activity.SplashActivity;
import com.dorrifen.app.ui.fragment.ClassifyFragment;
import com.dorrifen.app.ui.fragment.HomeFragment;
import com.dorrifen.app.ui.fragment.MineFragment;
import com.dorrifen.app.widget.titlbar.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start, splash and privacy, the main tabs and Mine (J1–J4, J9). */
public class StartTest extends AppTest {

    /**
     * MMKV key of the boolean the splash stores once the user has agreed. Each test reads it with
     * a default of false.
     */
    private static final String AGREED = "isAgreeLlshPrivacyProtocol";

    @Test
    public void appStartRunsThroughTheAspectAndSetsUpWhatTheScreensUse() {
        // The exit line for AppApplication.onCreate is logged under 启动耗时, which shows that app
        // start went through the aspect.
        assertTrue(ShadowLog.getLogsForTag("启动耗时").stream()
                .anyMatch(log -> log.msg.matches("⇠ com\\.dorrifen\\.app\\.AppApplication\\.onCreate \\[\\d+ms]")));
        assertSame(app(), AppApplication.instance);
        assertSame(app(), ActivityManager.getInstance().getApplication());
        assertNotNull(TitleBar.initializer);

        // A later start sends the stored token and code with every request.
        MMKVUtils.get().putString(Constant.UserToken, "token-1");
        MMKVUtils.get().putString(Constant.AccessCode, "code-1");
        // Calling onCreate again makes the app read the token and code just stored.
        AppApplication.instance.onCreate();
        Robolectric.buildActivity(AboutUsActivity.class).setup().get().tv_check_update.performClick();
        // The check-update click sends a request, and the dialog it leads to marks that the
        // response has arrived, so the recorded headers are complete.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("token-1", AppTestRunner.SERVER.lastHeaders.get("accesstoken"));
        assertEquals("code-1", AppTestRunner.SERVER.lastHeaders.get("accesscode"));
    }

    @Test
    public void firstRunAgreesTwiceThenCountsDownToHome() {
        // Clearing appName first lets the later assertion prove that agreeing sets it.
        TogetherAdCsj.INSTANCE.appName = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = dialog.findViewById(R.id.desc);
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second of the two links opens the privacy policy in the common browser page, with
        // its title and URL passed as extras.
        links[1].onClick(desc);
        Intent page = nextStarted();
        assertEquals("隐私政策", page.getStringExtra("commonTitle"));
        assertEquals(Constant.Privacy, page.getStringExtra("commonUrl"));

        TextView agree = dialog.findViewById(R.id.tv_agree);
        // The first agree does not store anything. It turns the dialog into a second prompt with a
        // new title and button text, still with two links.
        agree.performClick();
        assertEquals("温馨提示", text(dialog.findViewById(R.id.tv_privacy_title)));
        assertEquals("确定", text(agree));
        assertEquals(2, ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class).length);
        assertFalse(MMKVUtils.get().getBoolean(AGREED, false));

        // The second agree closes the dialog, stores the agreement and sets the ad app name. After
        // about 1100 ms the splash opens MainActivity on HomeFragment and finishes.
        agree.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMKVUtils.get().getBoolean(AGREED, false));
        assertEquals("壁纸", TogetherAdCsj.INSTANCE.appName);
        assertEquals(View.GONE, splash.tv_jump.getVisibility());
        run(1100);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(HomeFragment.class, main.getSerializableExtra("fragmentClass"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitClosesTheSplashAndStoresNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Exit finishes the splash without storing the agreement. Even after the countdown time
        // has passed, no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(MMKVUtils.get().getBoolean(AGREED, false));
        run(1100);
        assertNull(nextStarted());
    }

    @Test
    public void laterRunGoesStraightToHome() {
        MMKVUtils.get().putBoolean(AGREED, true);
        // With the agreement already stored, no dialog is shown and the countdown alone leads to
        // MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        run(1100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPagesAndTheCurrentOneSurvivesRecreation() {
        // The fragmentClass extra chooses the start page, and ClassifyFragment lands on index 1.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("fragmentClass", ClassifyFragment.class)).setup();
        MainActivity main = controller.get();
        assertEquals(1, main.mViewPager.getCurrentItem());

        // Tapping the third tab moves the pager to index 2 after a short delay. It also colours
        // that tab's title and selects it, while the other titles are deselected.
        main.mNavigationView.getChildAt(2).performClick();
        run(100);
        assertEquals(2, main.mViewPager.getCurrentItem());
        TextView mine = main.mNavigationView.getChildAt(2).findViewById(R.id.tv_tab_title);
        assertEquals(ContextCompat.getColor(app(), R.color.C00D2F2), mine.getCurrentTextColor());
        assertTrue(mine.isSelected());
        assertFalse(main.mNavigationView.getChildAt(1).findViewById(R.id.tv_tab_title).isSelected());

        // After recreation the pager is still on index 2, so the current page is kept across
        // recreation.
        controller.recreate();
        assertEquals(2, controller.get().mViewPager.getCurrentItem());
    }

    @Test
    public void backOnceShowsTheTipTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1600);
        // The first back press only shows the tip toast. The second press moves the task to the
        // back, and about 300 ms later the activity finishes.
        main.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        run(300);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineKeepsItsUserIdAndOpensItsPages() {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("fragmentClass", MineFragment.class);
        MineFragment mine = (MineFragment) Robolectric.buildActivity(MainActivity.class, intent).setup().get().fragmentAdapter.getItem(2);
        String name = text(mine.tv_name);
        // The user id is shown as exactly seven digits. A second MainActivity shows the same id,
        // so the id is kept, not made anew each time.
        assertTrue(name.matches("用户ID:\\d{7}"));
        MineFragment again = (MineFragment) Robolectric.buildActivity(MainActivity.class, intent).setup().get().fragmentAdapter.getItem(2);
        assertEquals(name, text(again.tv_name));

        // Share starts an ACTION_SEND chooser target with plain text ending in the download
        // address.
        mine.ll_fenxiang.performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("下载地址：http://files.example/public/apk/app_v1.0.0.apk"));
        mine.ll_xiazaisoucang.performClick();
        assertEquals(CollectDownActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.ll_xieyi.performClick();
        Intent protocol = nextStarted();
        assertEquals(CommonBrowserActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(Constant.Protocol, protocol.getStringExtra("commonUrl"));
        mine.ll_yinsi.performClick();
        assertEquals("隐私政策", nextStarted().getStringExtra("commonTitle"));

        // checkActivities(true) makes Robolectric throw when no activity resolves an intent. The
        // share start therefore fails, and the page shows its failure toast.
        shadowOf(AppApplication.instance).checkActivities(true);
        mine.ll_fenxiang.performClick();
        assertEquals("哦豁，分享开小差了~", toast());
    }
}
