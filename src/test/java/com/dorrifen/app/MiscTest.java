/*
 * Drives several small app pieces under Robolectric and checks what each one visibly does: the
 * countdown test screen and its wake lock, the confirm and cancel callbacks of two dialog
 * listeners, the installed-apps loader, the common message dialog, and the debug-log and
 * permissions aspects. The aspect tests build a join point by hand with AspectJ's Factory and an
 * AroundClosure whose run replaces the advised method's body. They then call the aspect's around
 * advice directly with an annotation read by reflection from a real app method, so that
 * annotation's settings apply.
 */
package com.dorrifen.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.base.action.AnimAction;
import com.dorrifen.app.aop.DebugLogAspect;
import com.dorrifen.app.aop.PermissionsAspect;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.ui.activity.AboutUsActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.ImagePreviewActivity;
import com.dorrifen.app.ui.activity.TestActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.aop.DebugLog;
import app.aop.Permissions;
import app.installed.AppPickerListener;
import app.installed.InstalledAppsLoader;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.DialogCallbacks;
import app.ui.listener.DialPhoneListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test screen, dialog callbacks, installed apps, the message dialog and the aspects (J15–J18). */
public class MiscTest extends AppTest {

    @Test
    public void testScreenCountsDownAMinuteHoldingAWakeLock() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Ten seconds into the one-minute countdown the screen shows 49, which the assertion pins
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("49", text(screen.tv_time));
        // Another 51 seconds makes 61 in all, which passes the end of the minute, so by then the
        // screen has released the wake lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertFalse(lock.isHeld());
    }

    @Test
    public void dialogCallbacksDialAndOpenThePermissionSettings() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppPickerListener picker = new AppPickerListener(activity, new ArrayList<>());
        // Cancelling the picker must start nothing, so the check that follows expects no pending
        // activity for result.
        picker.onCancel(null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Confirming the picker opens this app's details page in the system settings for a result.
        // The test checks the request code 1025 and the package URI.
        DialogCallbacks.dispatchConfirm(picker, null);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1025, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.dorrifen.app", settings.intent.getData().toString());

        // DialPhoneListener's confirm starts a plain dial screen with the URI it was given. It
        // does not call the number.
        DialogCallbacks.dispatchConfirm(new DialPhoneListener("tel:10086", app()), null);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
    }

    @Test
    public void installedAppsArePublishedEvenWhenTheCommandFails() {
        List<Object> packages = new ArrayList<>();
        // run() is called directly on the test thread, so the loader has finished when the
        // assertion runs.
        new InstalledAppsLoader(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), packages).run();
        // assertSame checks that the very list passed to the loader is published, not an equal
        // one.
        assertSame(packages, Constant.installPackageList);
    }

    @Test
    public void messageDialogShowsTheDividerOnlyWithText() {
        CommonDialog<?> dialog = new CommonDialog<>(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        // Non-empty message text shows the divider, and an empty string hides it again.
        dialog.setMessageText("确定删除吗？");
        assertEquals(View.VISIBLE, dialog.divider.getVisibility());
        dialog.setMessageText("");
        assertEquals(View.GONE, dialog.divider.getVisibility());
        // Setting the message from a string resource shows the divider once more.
        dialog.setMessage(R.string.not_data);
        assertEquals("暂无数据", text(dialog.messageView));
        assertEquals(View.VISIBLE, dialog.divider.getVisibility());
        dialog.setConfirmText(R.string.common_confirm);
        assertEquals("确定", text(dialog.confirmView));

        // The window attributes exist only after show(). They place the dialog in the centre with
        // the iOS-style animation.
        dialog.show();
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.CENTER, window.gravity);
        assertEquals(AnimAction.ANIM_IOS, window.windowAnimations);
    }

    @Test
    public void debugLogWritesTheEntryAndTheExitWithTimeAndResult() throws Throwable {
        // ImagePreviewActivity.start is woven with the debug-log advice. Its first log line is the
        // entry with each parameter name and value, and its last is the exit with the elapsed
        // milliseconds.
        ImagePreviewActivity.start(app(), Arrays.asList("a.png", "b.png"), 1);
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag("DebugLog").forEach(log -> lines.add(log.msg));
        assertTrue(lines.get(0).matches("⇢ com\\.dorrifen\\.app\\.ui\\.activity\\.ImagePreviewActivity\\.start\\(context=.+, urls=\\[a.png, b.png], index=1\\)"));
        assertTrue(lines.get(lines.size() - 1).matches("⇠ com\\.dorrifen\\.app\\.ui\\.activity\\.ImagePreviewActivity\\.start \\[\\d+ms]"));

        // a method with a result has it logged after the time
        Factory factory = new Factory("MiscTest.java", MiscTest.class);
        // The signature describes sum(int a, int b) returning int, so the advice can pair the
        // names a and b with the argument values.
        JoinPoint.StaticPart part = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "sum", "com.dorrifen.app.MiscTest", "int:int", "a:b", "", "int"), 1);
        Object[] state = {Factory.makeJP(part, null, null, new Object[]{2, 3})};
        AroundClosure sum = new AroundClosure(state) {
            @Override
            public Object run(Object[] args) {
                return 5;
            }
        };
        // The annotation on AppApplication.onCreate decides the log tag, which the assertions
        // below read as 启动耗时.
        DebugLog tag = AppApplication.class.getDeclaredMethod("onCreate").getAnnotation(DebugLog.class);
        // The advice returns whatever the closure returns, here 5, and adds " = 5" after the time
        // on the exit line.
        assertEquals(5, DebugLogAspect.ajc$perSingletonInstance.aroundJoinPoint(sum.linkClosureAndJoinPoint(69648), tag));
        List<ShadowLog.LogItem> timed = ShadowLog.getLogsForTag("启动耗时");
        assertTrue(timed.stream().anyMatch(log -> log.msg.equals("⇢ com.dorrifen.app.MiscTest.sum(a=2, b=3)")));
        assertTrue(timed.get(timed.size() - 1).msg.matches("⇠ com\\.dorrifen\\.app\\.MiscTest\\.sum \\[\\d+ms] = 5"));

        // a null argument and a null result are logged as null, and the null is returned
        Object[] nulls = {Factory.makeJP(part, null, null, new Object[]{null, 3})};
        assertNull(DebugLogAspect.ajc$perSingletonInstance.aroundJoinPoint(new AroundClosure(nulls) {
            @Override
            public Object run(Object[] args) {
                return null;
            }
        }.linkClosureAndJoinPoint(69648), tag));
        timed = ShadowLog.getLogsForTag("启动耗时");
        assertTrue(timed.stream().anyMatch(log -> log.msg.equals("⇢ com.dorrifen.app.MiscTest.sum(a=null, b=3)")));
        // A null result still gets the " = null" suffix on the exit line, and the advice returns
        // null itself.
        assertTrue(timed.get(timed.size() - 1).msg.endsWith("] = null"));
    }

    /** Runs a method marked with ImageDetailActivity.download's permissions through the aspect. */
    private static boolean[] runWithStoragePermissions() throws Exception {
        boolean[] ran = {false};
        // The join point reuses ImageDetailActivity's static part, with no this or target object.
        Object[] state = {Factory.makeJP(ImageDetailActivity.onClickJoinPoint, null, null)};
        AroundClosure method = new AroundClosure(state) {
            @Override
            public Object run(Object[] args) {
                ran[0] = true;
                return null;
            }
        };
        // The @Permissions annotation on download() supplies the storage permissions the aspect
        // asks for.
        Permissions permissions = ImageDetailActivity.class.getDeclaredMethod("download").getAnnotation(Permissions.class);
        PermissionsAspect.aspectOf().aroundJoinPoint(method.linkClosureAndJoinPoint(69648), permissions);
        return ran;
    }

    @Test
    public void permissionsAspectRunsTheMethodOnlyWithEveryPermission() throws Exception {
        // No activity has been built yet in this test, so the aspect does not run the method.
        assertFalse(runWithStoragePermissions()[0]);

        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        boolean[] ran = runWithStoragePermissions();
        // With an activity present, the aspect starts a permission request and holds the method
        // back until the answer comes.
        assertFalse(ran[0]);
        DetailTest.answerPermissions(activity, true);
        // Granting every permission lets the held method run.
        assertTrue(ran[0]);
        // Once the permissions are held, a new call runs the method at once.
        assertTrue(runWithStoragePermissions()[0]);
    }
}
