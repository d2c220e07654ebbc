/*
 * Covers the image detail screen's collect, tips and download actions, the collect and download
 * lists, and the image preview. The Before step grants the install-time permission, mounts
 * external storage with free blocks and registers a MediaStore provider. Downloads go through
 * Aria, whose tasks outlive a test, so the After step removes all of them and waits until the task
 * list is gone. Helpers open a detail for an ImageBean and wait for its click handlers, answer a
 * runtime permission request as the system would, and take the saved dialog off ShadowDialog so
 * the next one can be told apart.
 */
package com.dorrifen.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.RewardVideoHelper;
import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.ui.activity.CollectDownActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.ImagePreviewActivity;
import com.dorrifen.app.ui.fragment.CollectFragment;
import com.dorrifen.app.ui.fragment.DownloadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image detail (collect, tips, download), the collect/download screen and the preview (J8, J10, J11). */
public class DetailTest extends AppTest {

    /**
     * These are the permissions the download asks for at runtime, in the order the request is
     * compared against.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void device() {
        // what the system grants at install, and a mounted card with room
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.INTERNET);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The root path reports 1000 blocks in total, 1000 free and 1000 available, so a
        // free-space check sees room.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        // A MediaStore provider is registered under its authority, so saving into the gallery has
        // a provider to write to.
        Robolectric.buildContentProvider(LegacyMediaProvider.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void cancelDownloads() {
        // Aria keeps its tasks from test to test
        Aria.download(this).removeAllTask(true);
        // The wait relies on Aria returning null, not an empty list, once no tasks are left.
        waitUntil(() -> Aria.download(this).getTaskList() == null);
    }

    static ImageBean bean(int id, String thumb) {
        ImageBean bean = new ImageBean();
        bean.setId(id);
        bean.setAlbum_thumb(thumb);
        bean.setAlbum_title("写真 01");
        bean.setCate_name("写真");
        bean.setDesc("写真的第 1 张图片");
        return bean;
    }

    /** Opens the detail and waits until its actions are wired, a second after layout. */
    static ImageDetailActivity open(ImageBean bean) {
        // Each call builds a new activity for the bean; only the extra links it to the collect
        // record stored by earlier activities.
        Intent intent = new Intent(app(), ImageDetailActivity.class).putExtra("imageEntity", bean);
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        // No listener is set right after setup, and the wait of 1100 ms, just over a second, is
        // what lets the handlers be attached.
        assertFalse(activity.ll_collect.hasOnClickListeners());
        run(1100);
        assertTrue(activity.ll_collect.hasOnClickListeners());
        return activity;
    }

    private static int icon(ImageDetailActivity activity) {
        // The icon is compared by the resource id its drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** The user answers the permission dialog; the system hands the answer to the activity. */
    static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same answer, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granted permissions are also added to the application's shadow, so later permission
            // checks see them as held.
            shadowOf(AppApplication.instance).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Activity's hidden dispatchRequestPermissionsResult is called by reflection with the
        // request code and an intent carrying the names and results, the same path the system's
        // answer takes.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    private static Dialog savedDialog() {
        // Waits for a dialog that has tv_ratio_message, then clears ShadowDialog's latest dialog
        // so that a later call waits for a new one and not this one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ratio_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.setLatestDialog(null);
        return dialog;
    }

    @Test
    public void collectTogglesAndIsKept() {
        ImageDetailActivity detail = open(bean(101, "files/2.png"));
        assertEquals("收藏", text(detail.findViewById(R.id.tv_collect)));
        assertEquals(2131165418, icon(detail));
        // A click switches the label and icon and stores the collected beans as a JSON array under
        // collectRecord.
        detail.ll_collect.performClick();
        assertEquals("已收藏", text(detail.findViewById(R.id.tv_collect)));
        assertEquals(2131165422, icon(detail));
        assertEquals(101, JSON.parseArray(MMKVUtils.get().getString("collectRecord"), ImageBean.class).get(0).getId());

        // A second detail for the same id reads that record and starts as collected; clicking it
        // removes the bean, leaving an empty array.
        ImageDetailActivity again = open(bean(101, "files/2.png"));
        assertEquals("已收藏", text(again.findViewById(R.id.tv_collect)));
        again.ll_collect.performClick();
        assertEquals("收藏", text(again.findViewById(R.id.tv_collect)));
        assertEquals("[]", MMKVUtils.get().getString("collectRecord"));
    }

    @Test
    public void moreShowsTheTipsUntilClosed() {
        ImageDetailActivity detail = open(bean(101, "files/2.png"));
        // The tips dialog shows the bean's category name and description, and its close icon
        // dismisses it.
        detail.ll_more.performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("写真", text(tips.findViewById(R.id.title)));
        assertEquals("写真的第 1 张图片", text(tips.findViewById(R.id.desc)));
        tips.findViewById(R.id.iv_close).performClick();
        assertFalse(tips.isShowing());
    }

    @Test
    public void downloadSavesToTheGalleryOnceAndAgainWhenTheFileIsGone() {
        // The permissions are granted beforehand, so the download starts without a permission
        // request.
        shadowOf(AppApplication.instance).grantPermissions(STORAGE);
        ImageDetailActivity detail = open(bean(101, "files/2.png"));
        detail.ll_download.performClick();
        // The loading dialog is up while the download runs and is closed by the time the saved
        // dialog appears.
        assertTrue(detail.isShowDialog());
        Dialog saved = savedDialog();
        assertFalse(detail.isShowDialog());
        assertEquals("下载成功，已保存至相册！", text(saved.findViewById(R.id.tv_ratio_message)));
        // Confirming opens a gallery pick of images.
        saved.findViewById(R.id.tv_ratio_confirm).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The Aria task's file lies directly in the app's external Pictures folder.
        File file = new File(detail.cacheHelper.getTaskList().get(0).getFilePath());
        assertTrue(file.getParentFile().equals(detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));

        // Downloading again while the file exists only shows the already-downloaded toast.
        detail.ll_download.performClick();
        waitUntil(() -> "您已下载过了请勿重复下载，去\"我的\"-\"收藏下载\"查看吧".equals(toast()));

        // Once the file is deleted, the same click downloads it again; cancelling closes that
        // saved dialog.
        assertTrue(file.delete());
        detail.ll_download.performClick();
        Dialog again = savedDialog();
        again.findViewById(R.id.tv_ratio_cancel).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void downloadWaitsForThePermissionsAndStopsWhenDenied() {
        ImageDetailActivity detail = open(bean(101, "files/2.png"));
        detail.ll_download.performClick();
        // Without the permissions, the click first requests both of them.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(detail).getLastRequestedPermission().requestedPermissions));
        answerPermissions(detail, false);
        run(500);
        // After a denial, no loading dialog is shown and no Aria task exists.
        assertFalse(detail.isShowDialog());
        assertNull(detail.cacheHelper.getTaskList());

        // A user who accepts the dialog gets the download.
        detail.ll_download.performClick();
        answerPermissions(detail, true);
        savedDialog();
    }

    @Test
    public void downloadFailuresAreTold() {
        shadowOf(AppApplication.instance).grantPermissions(STORAGE);
        // An image whose file the server does not have ends in the download-failed toast.
        ImageDetailActivity detail = open(bean(150, "files/missing.png"));
        detail.ll_download.performClick();
        waitUntil(() -> "下载失败".equals(toast()));

        // An unwatched video and then an unavailable one each stop the download with their own
        // toast, and neither leaves the loading dialog up.
        RewardVideoHelper.watchedToEnd = false;
        detail.ll_download.performClick();
        waitUntil(() -> "广告视频未看完不能下载哦！！！".equals(toast()));
        RewardVideoHelper.available = false;
        detail.ll_download.performClick();
        waitUntil(() -> "当前暂无广告视频，请稍后再试".equals(toast()));
        assertFalse(detail.isShowDialog());
    }

    @Test
    public void collectTabListsTheCollectedImages() {
        CollectDownActivity screen = Robolectric.buildActivity(CollectDownActivity.class).setup().get();
        CollectFragment collect = fragment(screen, CollectFragment.class);
        // With no collect record, the tab shows its empty hint.
        assertTrue(collect.statusLayout.isShow());
        assertEquals("暂无收藏", text(collect.statusLayout.findViewById(R.id.tv_status_text)));

        MMKVUtils.get().putString("collectRecord", JSON.toJSONString(Arrays.asList(bean(101, "files/2.png"), bean(102, "files/3.png"))));
        // The refresh is read back without waiting, so the two stored beans are in the adapter as
        // soon as onRefresh returns.
        collect.onRefresh(collect.mRefreshLayout);
        assertEquals(2, collect.collectAdapter.getCount());
        assertFalse(collect.statusLayout.isShow());
        waitUntil(() -> collect.rv_item.findViewHolderForAdapterPosition(1) != null);
        // Tapping the second row opens the detail of bean 102.
        collect.rv_item.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(102, ((ImageBean) nextStarted().getSerializableExtra("imageEntity")).getId());
    }

    @Test
    public void downloadTabListsTheSavedImagesAndDropsTheMissingOnes() {
        shadowOf(AppApplication.instance).grantPermissions(STORAGE);
        ImageDetailActivity detail = open(bean(101, "files/2.png"));
        detail.ll_download.performClick();
        savedDialog();
        // Keeps the path of the file saved by the detail's download, for the list and the preview
        // to match.
        String path = detail.cacheHelper.getTaskList().get(0).getFilePath();

        CollectDownActivity screen = Robolectric.buildActivity(CollectDownActivity.class).setup().get();
        // The download tab is opened by its tab view, and the 500 ms pause lets its list load.
        screen.findViewById(R.id.tv_tab_download).performClick();
        run(500);
        DownloadFragment downloads = fragment(screen, DownloadFragment.class);
        assertEquals(1, downloads.downloadAdapter.getCount());
        waitUntil(() -> downloads.rv_item.findViewHolderForAdapterPosition(0) != null);
        downloads.rv_item.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the downloaded row opens the preview with just that local path.
        Intent preview = nextStarted();
        assertEquals(Collections.singletonList(path), preview.getStringArrayListExtra("picPreview"));

        // After the file is deleted, a refresh drops the row, shows the empty hint and leaves no
        // Aria task either.
        assertTrue(new File(path).delete());
        downloads.onRefresh(downloads.mRefreshLayout);
        run(500);
        assertTrue(downloads.statusLayout.isShow());
        assertEquals("暂无下载", text(downloads.statusLayout.findViewById(R.id.tv_status_text)));
        assertNull(detail.cacheHelper.getTaskList());
    }

    private static ImagePreviewActivity preview(int count, int index) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The URLs cycle through files 1 to 4: with i % 4 + 1, 12 images give 1, 2, 3, 4, 1
            // and so on.
            urls.add(Constant.host + "files/" + (i % 4 + 1) + ".png");
        }
        // start only queues the intent; the activity is then built from that intent so the URL
        // list it carries is checked.
        ImagePreviewActivity.start(app(), urls, index);
        Intent intent = nextStarted();
        assertEquals(urls, intent.getStringArrayListExtra("picPreview"));
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void previewShowsDotsOrACounterFromTheStartIndex() {
        // Two images show the dot indicator and no counter, and the pager opens at the given index
        // 1.
        ImagePreviewActivity few = preview(2, 1);
        assertEquals(View.VISIBLE, few.indicator.getVisibility());
        assertEquals(View.GONE, few.pageCounter.getVisibility());
        assertEquals(1, few.viewPager.getCurrentItem());

        ImagePreviewActivity many = preview(12, 2);
        assertEquals(View.VISIBLE, many.pageCounter.getVisibility());
        // The counter shows index + 1 over the total: start index 2 gives 3/12, and moving to item
        // 5 gives 6/12.
        assertEquals("3/12", text(many.pageCounter));
        many.viewPager.setCurrentItem(5, false);
        assertEquals("6/12", text(many.pageCounter));
        // The back layout finishes the activity.
        many.backLayout.performClick();
        assertTrue(many.isFinishing());

        Intent empty = new Intent(app(), ImagePreviewActivity.class).putStringArrayListExtra("picPreview", new ArrayList<>());
        // An empty URL list finishes the activity at once.
        assertTrue(Robolectric.buildActivity(ImagePreviewActivity.class, empty).setup().get().isFinishing());
    }

    @Test
    public void previewNeedsTheNetwork() {
        // With no active network, start only shows a toast and starts no activity.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ImagePreviewActivity.start(app(), Collections.singletonList("a.png"), 0);
        assertEquals("当前网络不可用，请检查网络设置", toast());
        assertNull(nextStarted());
    }
}
