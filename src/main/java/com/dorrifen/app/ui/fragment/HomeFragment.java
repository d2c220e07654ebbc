/*
 * Builds the home page: a banner carousel above a two-column grid of recommended images, plus four
 * category tiles that open ImageListActivity. initData wires the refresh layout, the grid and the
 * banner, then calls loadBanner(1). loadBanner posts the banner request, and both its success and
 * failure paths chain into requestRecommend, so the list request is sent after the banner answers.
 * A pull-to-refresh runs the same chain with mode 2. The fragment is also the RewardVideoHelper
 * listener: a fully watched reward opens the album carried in the response, while errors and
 * closes mostly just hide the loading dialog.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.RewardVideoHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.layout.RatioFrameLayout;
import com.widget.layout.WrapRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.dorrifen.app.R;
import app.aop.Debounce;
import com.dorrifen.app.api.LlshApi;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.entity.BannerEntity;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.DensityUtil;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.HttpCallback;
import com.dorrifen.app.helper.WGridLayoutManager;
import com.dorrifen.app.ui.activity.ImageListActivity;
import app.ui.adapter.HomeBannerAdapter;
import app.ui.adapter.ImageTextAdapter;
import app.ui.listener.HomeBannerClickListener;
import app.ui.listener.HomeImageRequestCallback;
import app.ui.listener.HomeItemClickListener;

import java.util.List;

/**
 *  首页推荐
 */

public class HomeFragment
        extends  TitleBarFragment<MActivity> implements OnRefreshListener, RewardVideoHelper.Listener
{

    /**
     * The view fields below are assigned by HomeFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind.
     */
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_banner)
    public RatioFrameLayout ll_banner;
    @BindView(R.id.banner_view)
    public Banner banner_view;
    @BindView(R.id.rl_renwuxiezhen)
    public RelativeLayout rl_renwuxiezhen;
    @BindView(R.id.rl_dongmanbizhi)
    public RelativeLayout rl_dongmanbizhi;
    @BindView(R.id.rl_fengjingxilie)
    public RelativeLayout rl_fengjingxilie;
    @BindView(R.id.rl_anzhuozhuanshu)
    public RelativeLayout rl_anzhuozhuanshu;


    /**
     * Adapter for the recommend grid; item clicks go to a HomeItemClickListener that holds this
     * fragment.
     */
    public ImageTextAdapter itemAdapter;



    /**
     * Created in initData with this fragment as its listener, so reward results come back through
     * onRewardVerify, onError and onClose.
     */
    public RewardVideoHelper rewardVideoHelper;
    public int screenWidth;
    public int screenHeight;



    @Override
    public int getLayoutId() {
        // 首页布局资源 ID
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // Screen size in pixels, read once during setup.
        screenWidth = DensityUtil.screenWidthPx(getContext());
        screenHeight = DensityUtil.screenHeightPx(getContext());
        rewardVideoHelper = new RewardVideoHelper();
        rewardVideoHelper.listener = this;
        mRefreshLayout.setOnRefreshListener(this);


        // Grid of two columns, with 40 as the spacing value passed to the item decoration.
        rv_item.addItemDecoration(new GridSpaceItemDecoration(40, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));

        itemAdapter = new ImageTextAdapter(getContext());
        itemAdapter.listener = new HomeItemClickListener(this);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        itemAdapter.setHasStableIds(true);
        rv_item.setAdapter(itemAdapter);


        //画廊效果
        banner_view.setBannerGalleryEffect(10, 10, 0.8f);
        // The gallery effect scales side pages to 0.8, and AlphaPageTransformer fades pages as
        // they slide.
        banner_view.addPageTransformer(new AlphaPageTransformer());

        // All four tiles share onClick, which tells them apart by identity.
        setOnClickListener(rl_renwuxiezhen, rl_dongmanbizhi, rl_fengjingxilie, rl_anzhuozhuanshu);

        // The first load passes mode 1; a pull-to-refresh passes 2.
        loadBanner(1);
    }

    @Debounce
    @Override
    public void onClick(View v) {
        // Each tile opens ImageListActivity with a fixed category id from "1" to "4" and its own
        // title.
        if(v== rl_renwuxiezhen){
            ImageListActivity.launch(getContext(), "1", "写真");
        }else if(v== rl_dongmanbizhi){
            ImageListActivity.launch(getContext(), "2", "生活");
        }else if(v== rl_fengjingxilie){
            ImageListActivity.launch(getContext(), "3", "风景");
        }else if(v== rl_anzhuozhuanshu){
            ImageListActivity.launch(getContext(), "4", "壁纸");
        }
    }


    /**
     * 轮播图，加载完成或失败后再请求推荐列表
     */

    public final void loadBanner(final int loadMode)
    {
        EasyHttp.post(this)
            .api(LlshApi.banner)
            .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                @Override
                public void onSucceed(Object result) {
                    // The result is parsed as JSON text, and code 1 means success.
                    Logger.d(result.toString());
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    int code = jsonObject.getIntValue("code");
                    String msg = jsonObject.getString("msg");
                    // When code is not 1, the banner is left as it is; the recommend list is still
                    // requested.
                    if(1 == code){
                        // The banner list arrives as a JSON array string nested at data.data.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String data = dataJson.getString("data");

                        List<BannerEntity> lists = JSON.parseArray(data, BannerEntity.class);
                        // A missing or empty list hides the whole banner container. Otherwise a
                        // new adapter replaces the old pages, so a refresh shows fresh banners.
                        if(lists==null || lists.size()==0){
                            ll_banner.setVisibility(View.GONE);
                        }else {
                            ll_banner.setVisibility(View.VISIBLE);
                            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(lists,getContext());
                            banner_view.setAdapter(bannerAdapter)
                                    .addBannerLifecycleObserver(HomeFragment.this)
                                    .setOnBannerListener(new HomeBannerClickListener(HomeFragment.this));
                        }
                    }
                    // Reached for every code, so the list loads even when the banner is not
                    // updated.
                    requestRecommend(HomeFragment.this, loadMode);
                }

                @Override
                public void onFail(Exception e) {
                    // A failed banner request still goes on to the list with the same loadMode.
                    requestRecommend(HomeFragment.this, loadMode);
                }
            }));
    }


    /**
     * Static; the fragment is passed in explicitly and loadMode is handed on to the callback.
     */
    public static void requestRecommend(final HomeFragment homeFragment, final int loadMode)
    {
        // Posts to the recommend endpoint with the fragment as the request owner.
        // HomeImageRequestCallback receives both the fragment and loadMode, so it can tell a first
        // load (1) from a refresh (2).
        EasyHttp.post(homeFragment)
                .api(LlshApi.recommendList)
                .request(new HttpCallback<>(new HomeImageRequestCallback(homeFragment, loadMode)));
    }


    //验证结果回调
    @Override
    public void onRewardVerify(boolean success, Object response, boolean watched) {
        // The dialog is hidden before the watched check, so it closes on both outcomes. success is
        // only logged, and the watched flag alone decides what happens next.
        Logger.d("验证是否成功===="+success);
        hideDialog();
        if(!watched){
            toast("广告视频未看完不能打开相册哦！！！");
            return;
        }
        // The response must be an ImageBean; its id is turned into a string to open that album.
        ImageBean imageEntity = (ImageBean) response;
        ImageListActivity.launch(getContext(), "" + imageEntity.getId(), imageEntity.getAlbum_title());
    }



    //出错回调
    @Override
    public void onError(Object data) {
        // The payload is cast to ImageBean, and a null payload returns before hideDialog is
        // reached.
        ImageBean imageEntity = (ImageBean) data;
        if(imageEntity==null){
            return;
        }

        hideDialog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads the banner first, then the list with mode 2.
        loadBanner(2);
    }

    @Override
    public void onClose() {
        // Closing the video only dismisses the loading dialog.
        hideDialog();
    }
}
