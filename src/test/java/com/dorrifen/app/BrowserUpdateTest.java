/*
 * Checks the in-app browser page and the update check on the About screen. The browser tests build
 * CommonBrowserActivity with a title and the protocol URL. They then call the WebViewClient and
 * WebChromeClient held by the ShadowWebView directly, in place of real page events. The update
 * tests click the check button, wait for either a dialog or a toast, and inspect the dialog that
 * the server's edition data produces. Server values changed with SERVER.set are reset after each
 * test.
 */
package com.dorrifen.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorrifen.app.base.Constant;
import com.dorrifen.app.ui.activity.AboutUsActivity;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import app.ui.dialog.UpdateDialog;
import app.ui.handlers.VersionCheckListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser pages and the update check (J12, J13). */
public class BrowserUpdateTest extends AppTest {

    @After
    public void restoreServer() throws IOException {
        AppTestRunner.SERVER.reset();
    }

    /**
     * Builds the browser with the given title, which may be null, and always with the protocol
     * URL.
     */
    private static CommonBrowserActivity browser(String title) {
        Intent intent = new Intent(app(), CommonBrowserActivity.class).putExtra("commonTitle", title).putExtra("commonUrl", Constant.Protocol);
        return Robolectric.buildActivity(CommonBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void browserLoadsThePageUnderItsTitleAndFollowsItsProgress() {
        CommonBrowserActivity page = browser("服务协议");
        WebView web = page.mBrowserView;
        ShadowWebView shadow = shadowOf(web);
        // ShadowWebView records each loadUrl call, so the last loaded URL is the one the activity
        // asked for.
        assertEquals(Constant.Protocol, shadow.getLastLoadedUrl());
        assertEquals("服务协议", ((TitleBar) page.findViewById(R.id.titleBar)).titleView.getText().toString());
        ProgressBar progress = page.findViewById(R.id.mProgressBar);
        // A page start followed by 60 percent progress shows the bar at 60.
        shadow.getWebViewClient().onPageStarted(web, Constant.Protocol, null);
        shadow.getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // When the page finishes, the bar is hidden and a javascript: URL is loaded, which becomes
        // the last loaded URL.
        shadow.getWebViewClient().onPageFinished(web, Constant.Protocol);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("javascript:ResizeImages();", shadow.getLastLoadedUrl());

        // A null title falls back to a default title.
        assertEquals("壁纸", ((TitleBar) browser(null).findViewById(R.id.titleBar)).titleView.getText().toString());
    }

    @Test
    public void loadErrorsShowTheirHintAndRetryReloadsOnlyOnline() {
        CommonBrowserActivity page = browser("隐私政策");
        ShadowWebView shadow = shadowOf((WebView) page.mBrowserView);
        StatusLayout status = page.getStatusLayout();
        // The error callback receives code -2 and the failing URL; run(20) lets the status
        // layout's update on the main looper take effect.
        shadow.getWebViewClient().onReceivedError(page.mBrowserView, -2, "failed", Constant.Privacy);
        run(20);
        View hint = status.findViewById(R.id.tv_status_text);
        assertTrue(status.isShow());
        assertEquals("请求出错，请稍后再试", text(hint));
        ((View) hint.getParent()).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        // A finished page hides the status layout again.
        shadow.getWebViewClient().onPageFinished(page.mBrowserView, Constant.Privacy);
        assertFalse(status.isShow());

        // With no active network, the same error shows the network hint. Retrying then only shows
        // a toast, so the reload count stays at 1.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadow.getWebViewClient().onReceivedError(page.mBrowserView, -2, "failed", Constant.Privacy);
        run(20);
        assertEquals("网络连接失败，请检查网络", text(hint));
        ((View) hint.getParent()).performClick();
        assertEquals("当前网络不可用，请检查网络设置", toast());
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void backGoesThroughThePageHistoryFirst() {
        CommonBrowserActivity page = browser("服务协议");
        ShadowWebView shadow = shadowOf((WebView) page.mBrowserView);
        // When the page can go back, onKeyDown consumes the back key and calls goBack. When it
        // cannot, goBack is not called again.
        shadow.setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void aPagesFileChooserGetsThePickedFiles() {
        CommonBrowserActivity page = browser("服务协议");
        WebChromeClient chrome = shadowOf((WebView) page.mBrowserView).getWebChromeClient();
        // A one-slot array holds the callback's result, because the lambda can only write to an
        // effectively final variable.
        Uri[][] answer = new Uri[1][];
        // Multiple-selection mode for images, so the chooser intent must allow picking more than
        // one file.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        Uri a = Uri.parse("content://media/1");
        Uri b = Uri.parse("content://media/2");

        // Returning true means the page takes the files. The chooser is started for a result with
        // EXTRA_ALLOW_MULTIPLE set.
        assertTrue(chrome.onShowFileChooser(page.mBrowserView, value -> answer[0] = value, params));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertTrue(chooser.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // A result that carries a single data URI reaches the callback as an array holding that
        // one URI.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(a));
        assertArrayEquals(new Uri[]{a}, answer[0]);

        chrome.onShowFileChooser(page.mBrowserView, value -> answer[0] = value, params);
        Intent two = new Intent();
        // Two picked files come back as ClipData items a and b, and the callback receives them in
        // that order.
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        two.setClipData(clip);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, two);
        assertArrayEquals(new Uri[]{a, b}, answer[0]);

        chrome.onShowFileChooser(page.mBrowserView, value -> answer[0] = value, params);
        // A cancelled pick passes null to the callback.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    /**
     * Waits until either a dialog appears or a toast is shown, then returns the latest dialog,
     * which is null when only a toast came.
     */
    private static Dialog checkUpdate(AboutUsActivity about) {
        about.tv_check_update.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null || toast() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerEditionIsDownloadedAndOfferedForInstall() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The app reports version 1.0.0, and the server's default edition is 1.0.1, so the dialog
        // offers that update with its notes and a cancel button.
        assertEquals("版本 1.0.0", text(about.tv_version));
        Dialog dialog = checkUpdate(about);
        assertEquals("版本 1.0.1", text(dialog.findViewById(R.id.tv_update_name)));
        assertEquals("1. 新增壁纸分类\n2. 修复已知问题", text(dialog.findViewById(R.id.tv_update_content)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());

        // The download replaces the button text on completion, hides cancel and the progress bar,
        // starts an install intent for an APK served through the app's file provider, and posts
        // one notification.
        dialog.findViewById(R.id.tv_update).performClick();
        waitUntil(() -> "下载完成，点击安装".equals(text(dialog.findViewById(R.id.tv_update))));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pb).getVisibility());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dorrifen.app.provider", install.getData().getAuthority());
        assertEquals(1, shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void aForcedUpdateCannotBeClosed() {
        // update_status 1 makes the update forced: there is no cancel button and the dialog cannot
        // be cancelled.
        AppTestRunner.SERVER.set("update_status", 1);
        Dialog dialog = checkUpdate(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void anEditionNotNewerIsAlreadyNew() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Each of these editions, including 1.0, counts as not newer than 1.0.0. No dialog
        // appears, only the up-to-date toast.
        for (String edition : new String[]{"1.0.0", "0.9.12", "1.0"}) {
            AppTestRunner.SERVER.set("edition", edition);
            assertNull(checkUpdate(about));
            assertEquals("当前已是最新版本", toast());
        }
        // A response with code 1 only toasts its msg.
        new VersionCheckListener(about).onSucceed("{\"code\":1,\"msg\":\"版本信息有误\"}");
        assertEquals("版本信息有误", toast());
    }

    @Test
    public void aMissingOrFailedDownloadIsTold() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // An UpdateDialog built directly has no download URL, so clicking update only shows a
        // toast.
        UpdateDialog update = new UpdateDialog(about);
        update.show();
        update.updateButton.performClick();
        assertEquals("下载地址不存在", toast());

        // A URL to a missing file makes the download fail. No APK file is kept, and the
        // downloading flag is cleared so the button can retry.
        update.downloadUrl = Constant.host + "files/missing.apk";
        update.updateButton.performClick();
        waitUntil(() -> "下载失败，点击重试".equals(update.updateButton.getText().toString()));
        assertFalse(update.apkFile.exists());
        assertFalse(update.downloading);
        // a retry downloads again
        update.updateButton.setText("");
        // The button text was cleared just before, so the wait can only pass if this second click
        // set the failure text again.
        update.updateButton.performClick();
        waitUntil(() -> "下载失败，点击重试".equals(update.updateButton.getText().toString()));
    }
}
