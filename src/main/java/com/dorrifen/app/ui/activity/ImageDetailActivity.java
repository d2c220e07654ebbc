/*
 * Shows one image passed as a serialized ImageBean and lets the user mark it as a favourite,
 * download it or open a tips dialog. Favourites live in a JSON list stored under the key
 * collectRecord, read in initData and rewritten on each toggle by updateCollectState. Download
 * clicks pass through Permissions-wrapped methods built on the onClick join point, and a fully
 * watched rewarded ad also leads to download(). Each DownloadTask callback funnels into
 * handleTask, which on completion registers the file in the media store, shows a success dialog
 * and stores the resulting path through cacheHelper.
 */
package com.dorrifen.app.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.DownloadTaskListener;
import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.base.https.Logger;
import app.aop.Debounce;
import app.aop.Permissions;
import com.base.R;
import com.dorrifen.app.aop.PermissionsAspect;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.AnimUtils;
import com.dorrifen.app.helper.CacheHelper;
import com.dorrifen.app.helper.CacheListener;
import com.dorrifen.app.helper.CoilHelper;
import com.dorrifen.app.helper.DensityUtil;
import com.dorrifen.app.helper.MMKVUtils;
import app.ui.handlers.ImageDetailClickBinder;
import app.ui.handlers.ImageDetailHolder;
import app.ui.dialog.CommonTipsDialog;
import app.ui.dialog.ImageTipsDialog;
import app.ui.handlers.ImageDetailDialogJoinPoint;
import app.ui.handlers.ImageDetailDownloadJoinPoint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageDetailActivity extends MActivity implements DownloadTaskListener.Callback, CacheListener {
    /**
     * The click that starts a download, as the two permission closures see it; each method's
     * Permissions annotation is looked up on first use.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;
    public static Annotation downloadAnnotation;
    public static Annotation downloadImageAnnotation;

    static {
        Factory factory = new Factory("ImageDetailActivity.java", ImageDetailActivity.class);
        // Both permission-wrapped methods build their join point from this one static part, which
        // describes onClick(View) rather than the methods themselves.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorrifen.app.ui.activity.ImageDetailActivity", "android.view.View", "v", "", "void"), 210);
    }

    public CacheHelper cacheHelper;
    public ImageBean imageBean;
    /**
     * Screen size in pixels, measured in initData.
     */
    int screenWidth, screenHeight;
    @BindView(R.id.iv_image)
    ImageView iv_image, iv_collect;
    @BindView(R.id.ll_collect)
    public LinearLayout ll_collect, ll_download, ll_more;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    private AnimatorSet shotAnim;
    /**
     * Favourite records parsed from storage; once initData gets past the imageBean check this list
     * is never null.
     */
    List<ImageBean> collectRecords;
    public DownloadTaskListener downloadListener;
    /**
     * Key passed to cacheHelper.modifyFilePath when a download completes.
     */
    public long taskId;

    public static void start(Context context, ImageBean imageBean) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("imageEntity",imageBean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void onRewardVerified(boolean verified, Object result, boolean completed) {
        Logger.d("验证是否成功===="+verified);
        hideDialog();
        if(completed){
            download();
        }else{
            toast("广告视频未看完不能下载哦！！！");
        }
    }

    @Override
    public void onAdError(Object error) {
        toast("当前暂无广告视频，请稍后再试");
        hideDialog();
    }

    @Override
    public void onAdClose() {
        hideDialog();
    }

    @Override
    public void initData() {
        // Both listeners are wired before the imageBean check, so they exist even when no bean
        // arrived.
        cacheHelper = new CacheHelper(getContext());
        cacheHelper.setCacheListener(this);
        downloadListener = new DownloadTaskListener();
        downloadListener.listener = this;
        screenWidth = DensityUtil.screenWidthPx(getContext());
        screenHeight = DensityUtil.screenHeightPx(getContext());
        imageBean = (ImageBean) getIntent().getSerializableExtra("imageEntity");
        // With no bean the image, animation, favourites and layout listener are all skipped,
        // leaving collectRecords and shotAnim null.
        if (imageBean == null) {
            return;
        }
        String album_thumb = imageBean.getAlbum_thumb();

        // The thumbnail path is appended to Constant.host, so album_thumb is used as a path
        // relative to that host.
        CoilHelper.Companion.get()
                .loadImage(iv_image, Constant.host + album_thumb);
        shotAnim = AnimUtils.initShotAnim(iv_image);
        //刷新界面
        String record = MMKVUtils.get().getString("collectRecord");
        if (!TextUtils.isEmpty(record)) {
            // parseArray may yield null, so the list falls back to empty in that case too.
            collectRecords = JSON.parseArray(record,ImageBean.class);
            if(collectRecords == null){
                collectRecords = new ArrayList<>();
            }
        } else {
            collectRecords = new ArrayList<>();
        }
        // false only mirrors the stored state in the label and icon; nothing is added or removed.
        updateCollectState(false);
        iv_image.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ImageListener());
    }

    public final class ImageListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Exposes the outer activity to ImageDetailClickBinder, which receives this listener.
         */
        public final ImageDetailActivity activity = ImageDetailActivity.this;

        @Override
        public void onGlobalLayout() {
            //会在该页面绘制生命周期执行
            postDelayed(new ImageDetailClickBinder(this),1000);
            // Removing the listener makes the delayed post happen once instead of on every later
            // layout.
            iv_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }



    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void download(){
        try {
            // The join point pairs the onClick static part with this activity as both this and
            // target; the permission aspect then wraps the closure that carries it.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this);
            Annotation annotation = downloadAnnotation;
            // The Permissions annotation is fetched by reflection on first call and cached in the
            // static field; a failed method lookup surfaces as IllegalStateException.
            if (annotation == null) {
                annotation = ImageDetailActivity.class.getDeclaredMethod("download").getAnnotation(Permissions.class);
                downloadAnnotation = annotation;
            }
            PermissionsAspect.aspectOf().aroundJoinPoint(new ImageDetailDownloadJoinPoint(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void downloadImage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this);
            Annotation annotation = downloadImageAnnotation;
            if (annotation == null) {
                annotation = ImageDetailActivity.class.getDeclaredMethod("downloadImage").getAnnotation(Permissions.class);
                downloadImageAnnotation = annotation;
            }
            // Same shape as download() but with the dialog closure and its own cached annotation;
            // onClick routes the download button here.
            PermissionsAspect.aspectOf().aroundJoinPoint(new ImageDetailDialogJoinPoint(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @Debounce
    public void onClick(View v) {
        // The branch is chosen by comparing v by reference with the three layouts; any other view
        // is ignored.
        if (v == ll_collect) {
            updateCollectState(true);
        } else if (v == ll_download) {
            downloadImage();
        } else if (v == ll_more) {
            // The tips dialog gets the current bean, which is null if the intent carried none.
            new ImageTipsDialog(getContext(),imageBean).show();
        }
    }


    @Override
    public void onDestroy() {
        // Both are null-checked because initData can return before either is fully set up.
        if(cacheHelper != null){
            cacheHelper.unRegister();
        }
        if (shotAnim != null) {
            shotAnim.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onPre(DownloadTask task) {
        // Every task callback below forwards here, and handleTask looks only at the task's current
        // state, so which callback fired does not matter.
        handleTask(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void running(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskCancel(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskComplete(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskFail(DownloadTask task, Exception e) {
        handleTask(task);
    }

    @Override
    public void taskResume(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskStart(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskStop(DownloadTask task) {
        handleTask(task);
    }

    private void updateCollectState(boolean click) {
        // Looks the current bean up by id, compared as strings, and stops at the first match: with
        // imageBean id 42, a stored record whose id is 42 matches. A null or empty list leaves
        // bean null.
        ImageBean bean = null;
        if(!(collectRecords == null || collectRecords.size() == 0)){
            String id = String.valueOf(imageBean.getId());
            //更新状态
            for (int i = 0; i < collectRecords.size(); i++) {
                String f_id = collectRecords.get(i).getId() +"";
                if(id.equals(f_id)){
                    bean = collectRecords.get(i);
                    break;
                }
            }
        }
        // A click toggles: no match adds the bean and marks it collected, a match removes it; each
        // branch rewrites the whole list as JSON.
        if (click) {
            if (bean == null) {
                tv_collect.setText("已收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collected));
                collectRecords.add(imageBean);
                MMKVUtils.get().putString("collectRecord", JSON.toJSONString(collectRecords));
            } else {
                tv_collect.setText("收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect));

                // The iterator's remove drops matching entries while walking the list, which
                // removing inside a for-each loop over the list would reject with
                // ConcurrentModificationException.
                Iterator<ImageBean> it =collectRecords.iterator();
                while (it.hasNext()){
                    ImageBean b = it.next();
                    if(bean.getId()==b.getId()){
                        it.remove();
                    }
                }
                MMKVUtils.get().putString("collectRecord", JSON.toJSONString(collectRecords));
            }
        } else {
            // Without a click only the label and icon follow the stored state.
            if (bean != null) {
                tv_collect.setText("已收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collected));
            } else {
                tv_collect.setText("收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect));
            }
        }
    }


    private void handleTask(DownloadTask task) {
        // A null task is ignored, and states other than complete and fail change nothing.
        if(task == null){
            return;
        }
        int state = task.getState();
        // 1 为下载完成，0 为下载失败
        if (state == IEntity.STATE_COMPLETE) {
            String filePath = task.getFilePath();
            File file = new File(filePath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, hence the division: 12,345
            // ms is stored as 12 for DATE_ADDED.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog(getContext(),"温馨提示", "下载成功，已保存至相册！", "打开相册",true);
            commonTipsDialog.activityHolder = new ImageDetailHolder(this);
            commonTipsDialog.show();
            //获取文件保存路径
            int column_index = 0;
            String picturePath = "";
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // Reads back the newest row by datetaken; the insert above stamped the current
                // time, so this is that row unless another image carries a later date.
                cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, "datetaken DESC");
                if(cursor != null && cursor.moveToFirst()){
                    column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    picturePath = cursor.getString(column_index);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            //下载成功后保存图片路径
            if(!TextUtils.isEmpty(picturePath)){
                cacheHelper.modifyFilePath(taskId,picturePath);
            }
        }else if(state == IEntity.STATE_FAIL){
            toast("下载失败");
        }
    }

    @Override
    public void onTitleClick(View view) { }

    @Override
    public void onRightClick(View view) {

    }
}
