/*
 * Shows a list of category tabs above a two-column, paged grid of images for the current category.
 * initData wires both adapters with their click listeners, registers the fragment for
 * pull-to-refresh and load-more, and posts a category-list request whose result goes to
 * ClassifyRequestCallback. loadList posts the page, cateId and a page size of 20. Depending on its
 * type argument, it then replaces or extends the grid and closes the matching refresh or load-more
 * animation. onAdVerified opens ImageDetailActivity for the ImageBean it receives, but only when
 * the reward flag is set.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.ClassifyController;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.api.LlshApi;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.DensityUtil;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.HttpCallback;
import com.dorrifen.app.helper.WGridLayoutManager;
import com.dorrifen.app.status.StatusHelper;
import com.dorrifen.app.status.StatusView;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import app.ui.adapter.ClassifyImageAdapter;
import app.ui.adapter.TypeAdapter;
import app.ui.listener.ClassifyChoiceClickListener;
import app.ui.listener.ClassifyRequestCallback;
import app.ui.listener.ClassifyTabClickListener;
import com.dorrifen.app.widget.StatusLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类
 */
public class ClassifyFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener,
        StatusView, ClassifyController.Listener {
    /**
     * Created in initData, which sets this fragment as its listener.
     */
    public ClassifyController controller;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.rv_sub)
    public WrapRecyclerView rv_sub;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    public TypeAdapter itemAdapter;
    public ClassifyImageAdapter subAdapter;
    /**
     * page holds the page number of the latest request. onRefresh resets it to 1, onLoadMore
     * advances it, and loadList steps it back after a failed or short load-more.
     */
    public int page = 1, screenHeight, screenWidth;
    /**
     * Sent as cate_id with every loadList request; it is 0 until assigned.
     */
    public int cateId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initData() {
        screenWidth = DensityUtil.screenWidthPx(getContext());
        screenHeight = DensityUtil.screenHeightPx(getContext());
        controller = new ClassifyController();
        controller.listener = this;
        //分类Tab适配器配置
        itemAdapter = new TypeAdapter(getContext());
        itemAdapter.listener = new ClassifyTabClickListener(this);
        // Set before setAdapter because RecyclerView refuses to change this flag once the adapter
        // has observers.
        itemAdapter.setHasStableIds(true);
        rv_item.setAdapter(itemAdapter);
        //分类子项适配器配置
        rv_sub.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_sub.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        subAdapter = new ClassifyImageAdapter(getContext());
        subAdapter.listener = new ClassifyChoiceClickListener(this);
        subAdapter.setHasStableIds(true);
        rv_sub.setAdapter(subAdapter);
        //刷新处理
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //加载分类
        EasyHttp.post(this).api(LlshApi.cateList).request(new HttpCallback<>(new ClassifyRequestCallback(this)));
    }

    @Override
    public void onRequestEnd() {
        hideDialog();
    }

    @Override
    public void onAdUnavailable(Object data) {
        toast("当前暂无广告视频，请稍后再试");
        hideDialog();
    }

    @Override
    public void onAdVerified(boolean ifSucceed, Object object, boolean ifAward) {
        Logger.d("验证是否成功====" + ifSucceed);
        hideDialog();
        // The reward flag is checked first, so an unfinished video gets a toast and returns
        // without touching object. When the flag is set, a null object simply returns.
        if (!ifAward) {
            toast("广告视频未看完不能打开相册哦！！！");
            return;
        }
        ImageBean bean = (ImageBean) object;
        if (bean == null) return;
        ImageDetailActivity.start(getContext(), bean);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 and uses type 2, which replaces the grid and ends the
        // refresh animation.
        page = 1;
        loadList(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request so that the request asks for the next page; loadList
        // undoes the step when the load fails or comes back short.
        page++;
        loadList(3);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 加载分类图片列表
     */
    public final void loadList(int type) {
        // The body carries page, cate_id and a fixed pageSize of 20; the load-more branch below
        // treats fewer than 20 items as the last page.
        Map<String, Object> map = new HashMap<>();
        map.put("page", this.page);
        map.put("cate_id", this.cateId);
        map.put("pageSize", 20);
        EasyHttp.post(this).api(LlshApi.cateImgList).json(map).request(new HttpCallback<>(new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {
                Logger.d(result.toString());
                // The result is reparsed from its string form. A code of 1 counts as success, and
                // any other code is shown to the user as a toast of msg.
                JSONObject json = JSON.parseObject(result.toString());
                int code = json.getIntValue("code");
                String msg = json.getString("msg");
                if (1 == code) {
                    // The image array is nested at data.data.data in the response.
                    List<ImageBean> list = JSON.parseArray(json.getJSONObject("data").getJSONObject("data").getString("data"), ImageBean.class);
                    // Types 1 and 2 replace the grid, passing the list to setData even when it is
                    // null or empty, and type 2 also ends the pull-to-refresh. Any other type
                    // appends to the grid.
                    switch (type) {
                        case 1:
                            if (list == null || list.size() == 0) {
                                showTipRes(R.string.net_tip_no_data);
                            } else {
                                statusLayout.hide();
                            }
                            subAdapter.setData(list);
                            break;
                        case 2:
                            if (list == null || list.size() == 0) {
                                showTipRes(R.string.net_tip_no_data);
                            } else {
                                statusLayout.hide();
                            }
                            subAdapter.setData(list);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            break;
                        default:
                            // Example: page 3 returns 12 items, so they are appended, page drops
                            // back to 2 and load-more is marked as having no more data. A full
                            // page of 20 keeps page at 3 and allows further loads.
                            if (list == null || list.size() < 20) {
                                if (list != null) {
                                    subAdapter.addData(list);
                                }
                                page--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                subAdapter.addData(list);
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            break;
                    }
                } else {
                    // A rejected load-more rolls page back so that the next attempt asks for the
                    // same page; type 1 only shows the toast.
                    if (type == 2) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    } else if (type == 3) {
                        page--;
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                    toast(msg);
                }
            }

            @Override
            public void onFail(Exception e) {
                // Network failure follows the rejected-code path: it stops the refresh, or rolls
                // back page and stops the load-more, then toasts the exception message.
                if (type == 2) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else if (type == 3) {
                    page--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                toast(e.getMessage());
            }
        }));
    }

    @Override
    public void showStatusView(int resIconId, int resTipId, View.OnClickListener listener) {
        StatusHelper.showStatus(this, resIconId, resTipId, listener);
    }

    @Override
    public void showTipRes(int msgId) {
        StatusHelper.showTip(this, msgId);
    }

}
