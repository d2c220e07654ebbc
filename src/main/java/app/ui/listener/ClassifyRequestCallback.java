/*
 * Handles the category request for the classify screen. Failures toast the exception message. On
 * success the JSON body is parsed; with code 1 the nested data.data array becomes the category
 * list, the first entry is marked chosen and its id loaded, and the list goes to the adapter.
 */
package app.ui.listener;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.dorrifen.app.entity.TypeEntity;
import com.dorrifen.app.ui.fragment.ClassifyFragment;

import java.util.List;

/**
 *
 *  onHttp callback
 *
 *
 */
public class ClassifyRequestCallback implements OnHttpListener {

    public final ClassifyFragment fragment;

    public ClassifyRequestCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(Exception e) {
        // The toast shows the exception's message text.
        fragment.toast(e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(Object data) {
        Logger.d(data.toString());
        JSONObject dataObjJson = JSON.parseObject(data.toString());
        // getIntValue yields 0 when "code" is missing, which falls into the else branch and only
        // logs msg.
        int code = dataObjJson.getIntValue("code");
        String msg  = dataObjJson.getString("msg");

        if (1 == code) {
            JSONObject dataObj = dataObjJson.getJSONObject("data");
            // The list sits two levels deep, e.g. {"code":1,"data":{"data":[{...},{...}]}} yields
            // the array string inside the inner "data".
            String listJson = dataObj.getString("data");
            List<TypeEntity> dataList  = JSON.parseArray(listJson, TypeEntity.class);
            // With a non-empty list, entry 0 becomes the selected category and page 1 is loaded
            // for it; loadList runs before the adapter receives the list.
            if(dataList!=null &&dataList.size()>0) {
                dataList.get(0).setChoice(true);
                fragment.cateId   =dataList.get(0).getId();
                fragment.loadList(1);
            }
            // Runs even when the list is null or empty, so the adapter is given whatever the parse
            // returned.
            fragment.itemAdapter.setData(dataList);
        }else{
            Logger.d( msg);
        }
    }


}
