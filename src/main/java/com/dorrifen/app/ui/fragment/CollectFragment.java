/*
 * Shows the user's collected images in a two-column grid. They are read from the collectRecord key
 * in MMKV storage as a JSON array of ImageBean. loadRecords runs on every onResume and on
 * pull-to-refresh, and load-more is turned off. A missing or empty stored string, or a parse that
 * yields null, shows the no-collection tip over an empty list.
 */
package com.dorrifen.app.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.helper.WGridLayoutManager;
import com.dorrifen.app.status.StatusHelper;
import com.dorrifen.app.status.StatusView;
import app.ui.adapter.ImageTextAdapter;
import app.ui.listener.CollectItemClickListener;
import com.dorrifen.app.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectFragment extends TitleBarFragment<MActivity> implements OnRefreshListener, StatusView {

    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item; //收藏列表

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout; //下拉刷新

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;  //状态布局
    public ImageTextAdapter collectAdapter;
    /**
     * Replaced on every loadRecords call and non-null afterwards; the adapter receives this same
     * list.
     */
    public List<ImageBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initData() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        collectAdapter = new ImageTextAdapter(getContext());
        collectAdapter.listener = new CollectItemClickListener(this);
        collectAdapter.setHasStableIds(true);
        rv_item.setAdapter(collectAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 加载收藏记录
     */
    @SuppressWarnings("ConstantConditions")
    public final void loadRecords() {
        String result = MMKVUtils.get().getString("collectRecord");
        // TextUtils.isEmpty covers both a null and an empty string. A stored empty array parses to
        // an empty list and takes the hide branch.
        if (!TextUtils.isEmpty(result)) {
            records = JSON.parseArray(result, ImageBean.class);
            if (records == null) {
                records = new ArrayList<>();
                showTipRes(R.string.net_tip_no_collect);
            } else {
                statusLayout.hide();
            }
        } else {
            records = new ArrayList<>();
            showTipRes(R.string.net_tip_no_collect);
        }
        // setData runs in every case, so an empty result clears any items shown before.
        collectAdapter.setData(records);
        // finishRefresh also runs when no pull-to-refresh is in progress, such as when onResume
        // triggers the reload.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings the grid in line with the stored value whenever the
        // fragment comes back.
        loadRecords();//重新加载
    }

    @Override
    public void showStatusView(int resIconId, int resTipId, View.OnClickListener listener) {
        StatusHelper.showStatus(this, resIconId, resTipId, listener);
    }

    @Override
    public void showTipRes(int resId) {
        StatusHelper.showTip(this, resId);
    }

}
