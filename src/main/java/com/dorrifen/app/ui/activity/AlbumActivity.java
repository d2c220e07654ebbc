/*
 * Shows one category's images in a two-column grid. initData sets the title from the "cateName"
 * extra, builds the grid and its adapter, and posts a request for page 1 of up to 20 images for
 * the category id. The JSON answer either fills the adapter or shows its message as a toast.
 */
package com.dorrifen.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.listener.OnHttpListener;
import com.dorrifen.app.R;
import com.dorrifen.app.api.LlshApi;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.HttpCallback;
import com.dorrifen.app.helper.WGridLayoutManager;
import com.dorrifen.app.widget.titlbar.TitleBar;
import com.widget.layout.WrapRecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.ui.adapter.ImageAdapter;
import app.ui.handlers.AlbumClickListener;

/**
 * 分类图集：extra "cateId" 分类的图片，点击打开图片详情
 */
public class AlbumActivity extends MActivity implements OnHttpListener<Object> {
    public TitleBar titlebar;
    public WrapRecyclerView rv_item;
    public ImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        rv_item = findViewById(R.id.rv_item);
    }

    @Override
    public void initData() {
        titlebar.titleView.setText(getIntent().getStringExtra("cateName"));
        // A spacing of 20 without edges puts 10 on each side of the gap between the two columns
        // and nothing at the outer edges.
        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new ImageAdapter(getContext());
        // A tap on an image goes to AlbumClickListener, which is bound to this activity.
        adapter.listener = new AlbumClickListener(this);
        rv_item.setAdapter(adapter);

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 20);
        // The category id comes from the "cateId" extra and is sent as cate_id.
        params.put("cate_id", getInt("cateId"));
        EasyHttp.post(this).api(LlshApi.otherImagesCate).json(params).request(new HttpCallback<>(this));
    }

    @Override
    public void onSucceed(Object result) {
        // result.toString() gives the response JSON text, and a "code" of 1 means success.
        JSONObject obj = JSON.parseObject(result.toString());
        if (obj.getIntValue("code") == 1) {
            // The image list sits three levels deep, under data, then data, then data. It is read
            // as a string and parsed into ImageBean items that replace the adapter's data.
            adapter.setData(JSON.parseArray(obj.getJSONObject("data").getJSONObject("data").getString("data"), ImageBean.class));
        } else {
            toast(obj.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        // The exception's message is shown as it is.
        toast(e.getMessage());
    }
}
