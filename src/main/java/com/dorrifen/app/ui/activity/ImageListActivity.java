/*
 * Shows a two-column grid of albums for one category, loaded page by page from the images list
 * API, with pull-to-refresh and load-more. launch passes the category id and album name as extras,
 * and initData reads them, sets up the list and issues the first load. Every load goes through
 * loadData with a mode: 1 for the first load, 2 for refresh and 3 for load more. The response
 * handler uses that mode to choose between replacing or appending adapter data and to pick the
 * refresh-layout finish call. It also decides whether to step the shared page counter back.
 */
package com.dorrifen.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.action.BaseStatusView;
import com.dorrifen.app.api.LlshApi;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.entity.ImageListEntity;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.HttpCallback;
import com.dorrifen.app.helper.WGridLayoutManager;
import app.ui.adapter.AlbumAdapter;
import app.ui.handlers.ImageListListener;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片列表
 *
 */

public class ImageListActivity extends MActivity implements OnRefreshLoadMoreListener,
        BaseStatusView {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hl_status)
    public StatusLayout statusLayout;
    
    /**
     * One-based page number sent with each request. Refresh resets it to 1 and load-more advances
     * it before the request. The response handler decrements it when a load-more returns nothing,
     * a short page or an error.
     */
    private int page = 1;
    public String categoryId;
    public String albumName;
    
    public AlbumAdapter adapter;
    
    public static void launch(Context context, String cateId, String albumName) {
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("albumName", albumName);
        // Starting an activity from a non-activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_list_card;
    }
    
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always reloads from the first page, and mode 2 makes the result replace the
        // adapter's data.
        page = 1;
        loadData(2);
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request so that loadData sends the next one. The
        // response handler takes it back on failure, so a retry asks for the same page.
        page = page + 1;
        loadData(3);
    }
    
    @Override
    public void onRightClick(View view) {
    
    
    }
    
    @Override
    public void onTitleClick(View view) {
    
    
    }
    
    @Override
    public void initData() {
        categoryId = getIntent().getStringExtra("cateId");
        albumName = getIntent().getStringExtra("albumName");
        titlebar.titleView.setText(albumName);
        
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        
        rv_item.addItemDecoration(new GridSpaceItemDecoration(30, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new AlbumAdapter(getContext());
        adapter.listener = new ImageListListener(this);
        rv_item.setAdapter(adapter);
        loadData(1);
    }
    
    /**
     * Requests 20 items of the current page for categoryId and handles the reply in the callback,
     * branching on mode each time.
     */
    public final void loadData(final int mode) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("album_config_id", categoryId);
        params.put("pageSize", 20);
        EasyHttp.post(this)
                .api(LlshApi.imagesList)
                .json(params)
                .request(new HttpCallback<>(new OnHttpListener() {
                    
                    @Override
                    public void onSucceed(Object data) {
                        Logger.d(data.toString());
                        JSONObject obj = JSON.parseObject(data.toString());
                        // The body is parsed as JSON and only code 1 counts as success. Any other
                        // code ends a refresh or load-more in progress and shows msg as a toast.
                        int code = obj.getIntValue("code");
                        String msg = obj.getString("msg");
                        if (1 == code) {
                            // The item array sits three levels deep under nested data objects. It
                            // is read as a raw string so it can be checked before parsing.
                            String list = obj.getJSONObject("data").getJSONObject("data").getString("data");
                            // A literal "[]" is treated as no results before parsing. The first
                            // load shows the no-data tip, refresh only updates the refresh layout,
                            // and load-more steps page back and ends paging.
                            if (!TextUtils.isEmpty(list) && "[]".equals(list)) {
                                if (mode == 2) {
                                    if (mRefreshLayout != null)
                                        mRefreshLayout.finishRefresh();
                                } else if (mode == 3) {
                                    --page;
                                    if (mRefreshLayout != null)
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    showTipRes(R.string.not_data);
                                }
                                return;
                            }
                            List<ImageListEntity> dataList = JSON.parseArray(list, ImageListEntity.class);
                            // The first load replaces the adapter contents. It then either hides
                            // the status layout or, when the list is empty, shows the no-data tip.
                            if (mode == 1) {
                                if (dataList == null || dataList.size() == 0) {
                                    showTipRes(R.string.not_data);
                                } else {
                                    statusLayout.hide();
                                }
                                adapter.setData(dataList);
                            } else if (mode == 2) {
                                if (dataList == null || dataList.size() == 0) {
                                    showTipRes(R.string.not_data);
                                } else {
                                    statusLayout.hide();
                                }
                                adapter.setData(dataList);
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishRefresh();
                            } else {
                                // During load-more, a page shorter than the page size of 20 is
                                // taken as the last one. For example, page 3 returning 12 items
                                // appends them, steps page back to 2 and tells the refresh layout
                                // there is no more data. A full page of 20 is appended and leaves
                                // load-more enabled.
                                if (dataList.size() < 20) {
                                    adapter.addData(dataList);
                                    --page;
                                    if (mRefreshLayout != null)
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    adapter.addData(dataList);
                                    if (mRefreshLayout != null)
                                        mRefreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A first load (mode 1) with a non-success code only shows the toast
                            // and leaves the status layout as it is.
                            if (mode == 2) {
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishRefresh();
                            } else if (mode == 3) {
                                --page;
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishLoadMore();
                            }
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a request failure the same cleanup as for a non-success code runs,
                        // and the exception's message is shown as a toast.
                        if (mode == 2) {
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishRefresh();
                        } else if (mode == 3) {
                            --page;
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishLoadMore();
                        }
                        toast(e.getMessage());
                    }
                }));
    }
    
}
