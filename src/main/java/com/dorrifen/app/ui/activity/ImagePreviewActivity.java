/*
 * Full-screen pager that previews a list of image URLs, with a dot indicator for short lists and a
 * "current/total" text counter for longer ones. start builds a join point from its context, URL
 * list and index and hands it to DebugLogAspect's around advice. initData reads the list and start
 * index, wraps a PhotoAdapter in a RecyclerPagerAdapter and picks the indicator. onPageSelected
 * keeps the counter text current, and tapping an image or the back area closes the screen.
 */
package com.dorrifen.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseAdapter;
import com.base.R;
import com.base.RecyclerPagerAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.aop.CheckNet;
import app.aop.DebugLog;
import com.dorrifen.app.aop.DebugLogAspect;
import com.dorrifen.app.base.MActivity;
import app.ui.adapter.PhotoAdapter;
import app.ui.handlers.ImagePreviewStartJoinPoint;
import app.ui.handlers.PreviewCloseListener;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 图片预览
 *
 */
public final class ImagePreviewActivity extends MActivity
        implements
        ViewPager.OnPageChangeListener,
        BaseAdapter.OnItemClickListener {
    
    public static Annotation startAnnotation;
    public static Annotation debugLogAnnotation;
    /**
     * Static description of start's signature, built once in the static initializer and shared by
     * every join point that start creates.
     */
    public static final JoinPoint.StaticPart START_STATIC_PART;
    
    public ViewPager viewPager;
    public RelativeLayout backLayout;
    public PhotoAdapter imageAdapter;
    public CircleIndicator indicator;
    public TextView pageCounter;
    
    @CheckNet
    @DebugLog
    public static void start(Context context, List<String> urls, int index) {
        try {
            Object[] args = {context, urls, index};
            JoinPoint joinPoint = Factory.makeJP(START_STATIC_PART, null, null, args);
            DebugLogAspect aspect = DebugLogAspect.ajc$perSingletonInstance;
            // A null singleton means the aspect failed to initialize, and the recorded cause is
            // reported through NoAspectBoundException.
            if (aspect == null) {
                throw new NoAspectBoundException("com.dorrifen.app.aop.DebugLogAspect", DebugLogAspect.ajc$initFailureCause);
            }
            // The closure receives the three arguments plus the join point and is handed to the
            // aspect as a ProceedingJoinPoint.
            Object[] closureArgs = {context, urls, index, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ImagePreviewStartJoinPoint(closureArgs).linkClosureAndJoinPoint(65536);
            Annotation annotation = debugLogAnnotation;
            if (annotation == null) {
                annotation = ImagePreviewActivity.class.getDeclaredMethod("start", Context.class, List.class, int.class)
                        .getAnnotation(DebugLog.class);
                debugLogAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown through sneakyThrow, so start needs no
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }
    
    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }
    
    @Override
    public ImmersionBar createStatusBarConfig() {
        // Keeps the base status bar setup and also hides the bars for a full-screen preview.
        return super.createStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }
    
    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_image_preview_pager);
        backLayout = findViewById(R.id.backLayout);
        indicator = findViewById(R.id.ci_image_preview_indicator);
        pageCounter = findViewById(R.id.tv_image_preview_counter);
    }
    
    @Override
    public void initData() {
        backLayout.setOnClickListener(new PreviewCloseListener(this));
        
        ArrayList<String> urlList = getStringArrayList("picPreview");
        // With no images there is nothing to show, so the screen closes at once.
        if (urlList == null || urlList.isEmpty()) {
            finish();
            return;
        }
        imageAdapter = new PhotoAdapter(this);
        imageAdapter.setData(urlList);
        imageAdapter.setOnItemClickListener(this);
        viewPager.setAdapter(new RecyclerPagerAdapter(imageAdapter));
        
        // With one image, neither indicator is shown and the start index is not applied. Below 10
        // images the dot indicator follows the pager directly. From 10 up, the text counter is
        // shown and this activity listens for page changes to update it.
        if (urlList.size() != 1) {
            if (urlList.size() < 10) {
                indicator.setVisibility(View.VISIBLE);
                // attach the indicator to the pager and sync it with the current page
                indicator.setViewPager(viewPager);
            } else {
                pageCounter.setVisibility(View.VISIBLE);
                viewPager.addOnPageChangeListener(this);
            }
            int index = getInt("picIndex");
            // An index past the end of the list is ignored, leaving the first image shown.
            // onPageSelected is called directly so the counter text is set for the starting page;
            // for 12 images and index 4 it reads 5/12.
            if (index < urlList.size()) {
                viewPager.setCurrentItem(index);
                onPageSelected(index);
            }
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so one is added for display.
        pageCounter.setText((position + 1) + "/" + imageAdapter.getItemCount());
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager, matching the listener added for long lists.
        viewPager.removeOnPageChangeListener(this);
    }
    
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The isFinishing check keeps repeated taps from calling finish again.
        if (!isFinishing())
            finish();
    }
    
    @Override
    public void onRightClick(View view) {
    }
    
    @Override
    public void onTitleClick(View view) {
    }
    
    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        Factory factory = new Factory("ImagePreviewActivity.java", ImagePreviewActivity.class);
        // Describes start's execution signature (name, declaring class, parameter types and names,
        // return type) for the join points built in start.
        START_STATIC_PART = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.dorrifen.app.ui.activity.ImagePreviewActivity", "android.content.Context:java.util.List:int", "context:urls:index", "", "void"), 51);
    }
}
