/*
 * Checks the browsing screens against the shared test server: the home page's banner, tiles and
 * album list, the category page with its paging, the album list in two columns, and the album
 * grid. Each test builds its activity directly with Robolectric, then waits with waitUntil until
 * an adapter reaches the count the server's data gives. It then taps views and reads the intent
 * the app started. Tests may change Constant.host or the server's data; restoreServer puts both
 * back after each test, so every test starts from the defaults.
 */
package com.dorrifen.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RewardVideoHelper;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.entity.TypeEntity;
import com.dorrifen.app.ui.activity.AlbumActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.ImageListActivity;
import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.fragment.ClassifyFragment;
import com.dorrifen.app.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.listener.HomeImageRequestCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home, Classify, the album list and the album grid against the server (J5–J7, J14). */
public class BrowseTest extends AppTest {

    /**
     * JUnit creates a new instance for each test, so this field holds the host as it was before
     * that test changed it.
     */
    private final String host = Constant.host;

    @After
    public void restoreServer() throws IOException {
        // Both the host and the server data are restored, because later tests rely on the default
        // server answers.
        Constant.host = host;
        AppTestRunner.SERVER.reset();
    }

    /**
     * Opens MainActivity with the fragment class as an extra and returns the adapter's page at the
     * given index. The cast throws if that page is of another class.
     */
    private static <F> F page(Class<F> fragmentClass, int index) {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("fragmentClass", fragmentClass);
        return fragmentClass.cast(Robolectric.buildActivity(MainActivity.class, intent).setup().get().fragmentAdapter.getItem(index));
    }

    /** Taps the list item at the position, once the list has laid it out. */
    private static void tap(RecyclerView list, int position) {
        // The list binds its items asynchronously, so the holder at this position is null until it
        // has been laid out.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Items that have fl_image_24_38 are clicked there; other items are clicked through
        // rl_title_bar. If neither view exists, the click throws.
        View target = item.findViewById(R.id.fl_image_24_38);
        (target != null ? target : item.findViewById(R.id.rl_title_bar)).performClick();
    }

    /**
     * Takes the next started intent off the queue and checks its target class. When nothing was
     * started, the intent is null and the lookup throws.
     */
    private static Intent started(Class<?> activity) {
        Intent intent = nextStarted();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeLoadsTheBannerThenTheListAndOpensAlbums() {
        HomeFragment home = page(HomeFragment.class, 0);
        // The default server data gives five list items and three banner pages; the test waits on
        // the list because the banner and the list load by separate requests.
        waitUntil(() -> home.itemAdapter.getCount() == 5);
        assertEquals(View.VISIBLE, home.ll_banner.getVisibility());
        assertEquals(3, home.banner_view.getRealCount());

        // ViewPager2 holds its pages in an inner RecyclerView, its first child. The current page's
        // holder is clicked once it is bound.
        RecyclerView pages = (RecyclerView) home.banner_view.getViewPager2().getChildAt(0);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(home.banner_view.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(home.banner_view.getCurrentItem()).itemView.performClick();
        Intent banner = started(ImageListActivity.class);
        // The banner passes cateId as a String extra, not an int.
        assertEquals("1", banner.getStringExtra("cateId"));
        assertEquals("清新写真", banner.getStringExtra("albumName"));

        home.rl_fengjingxilie.performClick();
        Intent tile = started(ImageListActivity.class);
        assertEquals("3", tile.getStringExtra("cateId"));
        assertEquals("风景", tile.getStringExtra("albumName"));

        // An item plays the reward video, with the loading dialog up, then opens its album list.
        tap(home.rv_item, 1);
        assertTrue(home.getAttachActivity().isShowDialog());
        // setUpHost set the reward video as watched to the end, so this short pause is enough for
        // the list to open and the dialog to close.
        run(100);
        Intent item = started(ImageListActivity.class);
        assertEquals("2", item.getStringExtra("cateId"));
        assertEquals("街头写真", item.getStringExtra("albumName"));
        assertFalse(home.getAttachActivity().isShowDialog());
    }

    @Test
    public void homeRefreshReloadsAndShowsErrors() {
        HomeFragment home = page(HomeFragment.class, 0);
        waitUntil(() -> home.itemAdapter.getCount() == 5);
        // Emptying the adapter first means the wait that follows can only pass if the refresh
        // itself refills it.
        home.itemAdapter.setData(new ArrayList<>());
        home.onRefresh(home.mRefreshLayout);
        waitUntil(() -> home.itemAdapter.getCount() == 5);

        // A response whose code is 0 only toasts its msg; the five items already loaded stay in
        // place.
        new HomeImageRequestCallback(home, 2).onSucceed("{\"code\":0,\"msg\":\"服务维护中\"}");
        assertEquals("服务维护中", toast());
        assertEquals(5, home.itemAdapter.getCount());

        // A refused banner still loads the list.
        AppTestRunner.SERVER.set("albums", "[{\"id\":7,\"banner\":\"x\",\"recommend\":true}]");
        home.onRefresh(home.mRefreshLayout);
        // With the server's album list reduced to one entry, the list shows one item.
        waitUntil(() -> home.itemAdapter.getCount() == 1);

        // No banner hides its frame; the list is still asked for.
        AppTestRunner.SERVER.set("albums", "[]");
        home.onRefresh(home.mRefreshLayout);
        waitUntil(() -> home.itemAdapter.getCount() == 0);
        // An empty album list leaves no banner, so its frame is gone.
        assertEquals(View.GONE, home.ll_banner.getVisibility());

        // With the video not watched to the end, load only shows a toast and starts nothing, so an
        // empty ImageBean is enough here.
        RewardVideoHelper.watchedToEnd = false;
        ImageBean bean = new ImageBean();
        home.rewardVideoHelper.load(home.getAttachActivity(), bean);
        assertEquals("广告视频未看完不能打开相册哦！！！", toast());
        assertNull(nextStarted());
    }

    @Test
    public void classifyPagesTheChosenCategoryAndSwitchesCategories() {
        ClassifyFragment classify = page(ClassifyFragment.class, 1);
        // The first page holds 20 images. Five categories load, and the first one starts out
        // chosen.
        waitUntil(() -> classify.subAdapter.getCount() == 20);
        List<TypeEntity> types = classify.itemAdapter.getData();
        assertEquals(5, types.size());
        assertTrue(types.get(0).isChoice());
        waitUntil(() -> classify.rv_item.findViewHolderForAdapterPosition(0) != null);
        TextView chosen = classify.rv_item.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_image_title);
        // The chosen category's title is drawn in blue and in bold.
        assertEquals(ContextCompat.getColor(app(), R.color.blue), chosen.getCurrentTextColor());
        assertEquals(Typeface.BOLD, chosen.getTypeface().getStyle());

        // Load more appends the short last page and steps the page back.
        classify.onLoadMore(classify.mRefreshLayout);
        waitUntil(() -> classify.subAdapter.getCount() == 25);
        assertEquals(1, classify.page);
        // page is set to 3 so the following refresh must bring it back to 1 while reloading the
        // first 20 images.
        classify.page = 3;
        classify.onRefresh(classify.mRefreshLayout);
        waitUntil(() -> classify.subAdapter.getCount() == 20);
        assertEquals(1, classify.page);

        // Tapping the second category switches to cateId 2 with four images and moves the chosen
        // flag from the first entry to it.
        tap(classify.rv_item, 1);
        waitUntil(() -> classify.subAdapter.getCount() == 4);
        assertEquals(2, classify.cateId);
        assertTrue(types.get(1).isChoice());
        assertFalse(types.get(0).isChoice());
        // The fifth category has no images, so the status layout shows the no-data hint.
        tap(classify.rv_item, 4);
        waitUntil(() -> classify.statusLayout.isShow());
        assertEquals("暂无数据", text(classify.statusLayout.findViewById(R.id.tv_status_text)));
    }

    @Test
    public void classifyImagesGoThroughTheRewardVideoAndErrorsStepThePageBack() {
        ClassifyFragment classify = page(ClassifyFragment.class, 1);
        waitUntil(() -> classify.subAdapter.getCount() == 20);
        // Both reward flags are true here, so tapping the first image opens its detail, image 101,
        // after the short pause.
        tap(classify.rv_sub, 0);
        run(100);
        Intent detail = started(ImageDetailActivity.class);
        assertEquals(101, ((ImageBean) detail.getSerializableExtra("imageEntity")).getId());

        // With no video available, a toast is shown and no activity starts.
        RewardVideoHelper.available = false;
        tap(classify.rv_sub, 0);
        assertEquals("当前暂无广告视频，请稍后再试", toast());
        assertNull(nextStarted());

        // A cateId of -1 makes the server answer with an error message, and page stays at 1.
        classify.cateId = -1;
        classify.onLoadMore(classify.mRefreshLayout);
        waitUntil(() -> "参数 cate_id 不正确".equals(toast()));
        assertEquals(1, classify.page);
        // The host points at loopback port 1, so the request cannot connect and the network
        // failure toast appears; restoreServer puts the host back.
        Constant.host = "http://127.0.0.1:1/";
        classify.onLoadMore(classify.mRefreshLayout);
        waitUntil(() -> "网络连接失败，请检查网络".equals(toast()));
        assertEquals(1, classify.page);
    }

    /**
     * ImageListActivity receives cateId as a String extra, together with the album name shown in
     * its title.
     */
    private static ImageListActivity albumList(String id, String name) {
        Intent intent = new Intent(app(), ImageListActivity.class).putExtra("cateId", id).putExtra("albumName", name);
        return Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
    }

    @Test
    public void albumListPagesInTwoColumnsAndOpensDetail() {
        ImageListActivity list = albumList("1", "清新写真");
        assertEquals("清新写真", list.titlebar.titleView.getText().toString());
        waitUntil(() -> list.adapter.getCount() == 20);
        // The list lays its images out in two columns.
        assertEquals(2, ((GridLayoutManager) list.rv_item.getLayoutManager()).getSpanCount());
        list.onLoadMore(list.mRefreshLayout);
        // Loading more adds a two-image page (20 + 2 = 22); a refresh reloads only the first 20.
        waitUntil(() -> list.adapter.getCount() == 22);
        list.onRefresh(list.mRefreshLayout);
        waitUntil(() -> list.adapter.getCount() == 20);

        tap(list.rv_item, 0);
        // The detail receives the whole ImageBean, including its album title and a relative thumb
        // path under files/.
        ImageBean bean = (ImageBean) started(ImageDetailActivity.class).getSerializableExtra("imageEntity");
        assertEquals(101, bean.getId());
        assertEquals("写真", bean.getAlbum_title());
        assertTrue(bean.getAlbum_thumb().startsWith("files/"));
    }

    @Test
    public void albumListShowsTheNoDataTipAndErrors() {
        // Album 6 has no images, so the status layout shows the no-data hint.
        ImageListActivity empty = albumList("6", "空相册");
        waitUntil(() -> empty.statusLayout.isShow());
        assertEquals("暂无数据", text(empty.statusLayout.findViewById(R.id.tv_status_text)));
        // an empty page past the end steps the page back
        empty.onLoadMore(empty.mRefreshLayout);
        // page is private, so it is read by reflection; the wait passes once the empty page past
        // the end has stepped it back to 1.
        waitUntil(() -> (int) ReflectionHelpers.getField(empty, "page") == 1);
        // A null id makes the server reply with its message about the missing album_config_id,
        // which is toasted.
        albumList(null, "");
        waitUntil(() -> "缺少参数 album_config_id".equals(toast()));
    }

    @Test
    public void albumGridShowsTheCategoryAndOpensDetail() {
        // AlbumActivity receives cateId as an int extra, unlike ImageListActivity, which takes a
        // String.
        Intent intent = new Intent(app(), AlbumActivity.class).putExtra("cateId", 2).putExtra("cateName", "生活");
        AlbumActivity grid = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        waitUntil(() -> grid.adapter.getCount() == 4);
        assertEquals("生活", grid.titlebar.titleView.getText().toString());
        // Position 3 is the last of the four images, and the detail it opens carries the category
        // name.
        tap(grid.rv_item, 3);
        assertEquals("生活", ((ImageBean) started(ImageDetailActivity.class).getSerializableExtra("imageEntity")).getCate_name());

        Constant.host = "http://127.0.0.1:1/";
        // The second activity is built only for its toast; the host that cannot be reached makes
        // its load fail.
        Robolectric.buildActivity(AlbumActivity.class, intent).setup();
        waitUntil(() -> "网络连接失败，请检查网络".equals(toast()));
    }
}
