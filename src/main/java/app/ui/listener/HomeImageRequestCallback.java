/*
 * Handles the home image list request in one of two modes: 1 only fills the adapter, 2 also ends
 * the pull-to-refresh. Success with code 1 parses the nested data.data array into ImageBean
 * objects for the adapter. A non-1 code toasts the server's msg; a failure toasts the exception
 * message. Any other mode value only toasts on errors and ignores successful data.
 */
package app.ui.listener;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.ui.fragment.HomeFragment;

import java.util.List;

/**
 *
 *  onHttp callback
 *  loadMode 1 fills the list, 2 also finishes the pull-to-refresh
 *
 */
public class HomeImageRequestCallback implements OnHttpListener {

    public final HomeFragment fragment;
    /**
     * 1 for a plain load, 2 for a refresh.
     */
    public final int loadMode;

    public HomeImageRequestCallback(HomeFragment fragment,int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public void onFail(Exception e) {
        // Only mode 2 calls finishRefresh(), and it does so after success, after an error code
        // and after a failure.
        if (loadMode == 2){
            SmartRefreshLayout refreshLayout = fragment.mRefreshLayout;
            // mRefreshLayout may be null, so each finishRefresh() call is guarded.
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
            }
        }
        fragment.toast(e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(Object data) {
        Logger.d(data.toString());
        JSONObject dataObjJson = JSON.parseObject(data.toString());
        // A missing "code" reads as 0 and takes the error branch.
        int code = dataObjJson.getIntValue("code");
        String msg  = dataObjJson.getString("msg");

        if (1 == code) {
            JSONObject dataObj = dataObjJson.getJSONObject("data");
            // The array string is nested two levels deep, under data then data.
            String listJson = dataObj.getString("data");

            /**
             * parse data
             */
            List<ImageBean> dataList  = JSON.parseArray(listJson, ImageBean.class);

            /**
             * refresh list views
             */
            if (loadMode == 1){
                fragment.itemAdapter.setData(dataList);
            }else if (loadMode == 2){
                // The adapter is filled before the refresh indicator is stopped.
                fragment.itemAdapter.setData(dataList);
                SmartRefreshLayout refreshLayout = fragment.mRefreshLayout;
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
        }else{
            // For example, code 0 in mode 2 stops the refresh animation and then toasts msg; in
            // mode 1 it only toasts.
            if (loadMode == 2){
                SmartRefreshLayout refreshLayout = fragment.mRefreshLayout;
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
            fragment.toast( msg);
        }
    }

}
