/*
 * Lists download tasks from CacheHelper in a two-column grid, reloading on every onResume and
 * pull-to-refresh, with load-more turned off. loadTasks drops each task whose file no longer
 * exists, cancelling it through cacheHelper. It shows the no-download tip when nothing remains.
 * cacheHelper is created in initData and unregistered in onDestroyView, so it lives as long as the
 * fragment's view.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.helper.CacheHelper;
import com.dorrifen.app.helper.FileUtils;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.WGridLayoutManager;
import com.dorrifen.app.status.StatusHelper;
import com.dorrifen.app.status.StatusView;
import app.ui.adapter.DownloadAdapter;
import app.ui.listener.DownloadItemClickListener;
import com.dorrifen.app.widget.StatusLayout;

import java.util.Iterator;
import java.util.List;

/**
 * 下载
 */
public class DownloadFragment extends TitleBarFragment<MActivity> implements OnRefreshListener, StatusView {
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item; //已下载列表
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout; //下拉刷新
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;  //状态布局

    /**
     * Created in initData and used by loadTasks without a null check; only onDestroyView guards
     * against null.
     */
    public CacheHelper cacheHelper;
    public DownloadAdapter downloadAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initData() {
        cacheHelper = new CacheHelper(getContext());
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        downloadAdapter = new DownloadAdapter(getContext());
        downloadAdapter.listener = new DownloadItemClickListener(this);
        downloadAdapter.setHasStableIds(true);
        rv_item.setAdapter(downloadAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView tears the view down.
        if (cacheHelper != null) {
            cacheHelper.unRegister();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTasks();//重新加载
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadTasks();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 加载下载记录
     */
    @SuppressWarnings("ConstantConditions")
    public final void loadTasks() {
        List<DownloadEntity> records = cacheHelper.getTaskList();
        // A null or empty task list shows the no-download tip directly.
        if (records == null || records.size() == 0) {
            showTipRes(R.string.net_tip_no_download);
        } else {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list mid-loop would raise. Example: 5 tasks with 2 files gone
            // leaves 3 in the grid and cancels the other 2.
            Iterator<DownloadEntity> iterator = records.iterator();
            while (iterator.hasNext()) {
                DownloadEntity downloadEntity = iterator.next();
                if (!FileUtils.isFileExists(downloadEntity.getFilePath())) {
                    iterator.remove(); // 使用迭代器的 remove 方法删除元素
                    cacheHelper.cancel(downloadEntity.getId(), true);
                }
            }
            // 检查遍历后的列表是否为空
            if (records.size() == 0) {
                // If every file was gone, the tip is shown just as for an empty list.
                showTipRes(R.string.net_tip_no_download);
            } else {
                statusLayout.hide();
                downloadAdapter.setData(records);
            }
        }

        // Runs after both branches, so the refresh animation always stops.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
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
