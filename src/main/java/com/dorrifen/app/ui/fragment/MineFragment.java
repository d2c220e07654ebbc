/*
 * Builds the profile page: an avatar, a user ID label and four rows. The rows share a download
 * link, open CollectDownActivity, or show the service agreement and privacy policy in
 * CommonBrowserActivity. initData registers the row clicks, loads the avatar and creates the user
 * ID on first run. The ID is kept in MMKV under "UserId", so later runs show the same one. onClick
 * dispatches on which row was tapped.
 */
package com.dorrifen.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrifen.app.R;
import com.dorrifen.app.action.StatusAction;
import app.aop.Debounce;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.helper.CoilHelper;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.ui.activity.CollectDownActivity;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.widget.StatusLayout;

import java.util.Random;

public class MineFragment extends TitleBarFragment<MActivity> implements StatusAction {

    /**
     * These view fields are assigned by MineFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.ll_fenxiang)
    public RelativeLayout ll_fenxiang;
    @BindView(R.id.ll_xiazaisoucang)
    public RelativeLayout ll_xiazaisoucang;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.ll_xieyi)
    public RelativeLayout ll_xieyi;
    @BindView(R.id.ll_yinsi)
    public RelativeLayout ll_yinsi;


    @Override
    public int getLayoutId() {
        // 我的页面布局资源 ID
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        setOnClickListener(ll_fenxiang, ll_xiazaisoucang, ll_xieyi, ll_yinsi);

        String imgUrl = "http://files.example/upload/img/defaultHead.webp";
        CoilHelper.Companion.get().loadImageCircle(iv_head, imgUrl);

        // A null or empty stored id triggers generation. nextInt(9000000) yields 0 to 8999999, and
        // adding 1000000 gives a seven-digit number, so a draw of 123 becomes "1000123". That
        // value is saved right away as a string.
        String uid = MMKVUtils.get().getString("UserId");
        if(TextUtils.isEmpty(uid)){
            uid = "";
            Random random = new Random();
            int num = random.nextInt(9000000) + 1000000;
            uid = uid + num;
            MMKVUtils.get().putString("UserId",uid);
        }

        // The label shows either the stored id or the one just generated.
        tv_name.setText("用户ID:"+uid);

    }



    @Override
    public void onResume() {
        super.onResume();
    }



    @Debounce
    @Override
    public void onClick(View v)
    {
        if(v==ll_fenxiang){
            // ACTION_SEND with plain text lets the user pick any share target. startActivity
            // throws when no app can handle it, and the catch turns that into a toast.
            try {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_TEXT, "快来繁星壁纸App吧~" + "\n下载地址：" + Html.fromHtml("http://files.example/public/apk/app_v1.0.0.apk"));
                it.setType("text/plain");
                startActivity(it);
            } catch (Exception e) {
                toast("哦豁，分享开小差了~");
            }
        }else if(v==ll_xiazaisoucang){
            // The row opens CollectDownActivity through the fragment's context.
            Context context = getContext();
            Intent intent = new Intent(context, CollectDownActivity.class);
            // 非 Activity 上下文启动需要新任务栈
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if(v==ll_xieyi){
            // Both legal rows reuse CommonBrowserActivity with a title and a URL constant from
            // Constant.
            CommonBrowserActivity.start(this.getContext(), "服务协议", Constant.Protocol);
        }else if(v==ll_yinsi){
            CommonBrowserActivity.start(this.getContext(), "隐私政策", Constant.Privacy);
        }
    }

    @Override
    public ImmersionBar getStatusBarConfig() {
        // Transparent status bar with dark icons, so the page background shows under it.
        return ImmersionBar.with(this).statusBarColor(com.base.R.color.transparent).statusBarDarkFont(true);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return null;
    }
}
