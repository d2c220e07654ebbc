/*
 * Base for screens that fills in the layout, binds views with ButterKnife and then calls initView
 * and initData, in that order, from onCreate. It also gives subclasses a main-thread handler for
 * posting work, shortcuts for reading intent extras and shared click wiring. Its callback form of
 * startActivityForResult stores each callback under a random request code; onActivityResult looks
 * that code up, runs the callback and drops it.
 */
package com.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import butterknife.ButterKnife;

/**
 * Activity base: sets the layout, binds the views through the screen's _ViewBinding class, then runs
 * initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy clears every
     * pending one.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private SparseArray<OnActivityCallback> activityCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs after setContentView so the views exist, and before initView so subclasses
        // can use bound fields there.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void initData();

    public Context getContext() {
        return this;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public Serializable getSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return getIntent().getStringArrayListExtra(key);
    }

    /**
     * Returns 0 when the extra is absent.
     */
    public int getInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Starts the intent and hands its result to the callback.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        if (activityCallbacks == null) {
            activityCallbacks = new SparseArray<>(1);
        }
        // 请求码必须在 2 的 16 次方以内
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        // The callback is keyed by the request code so onActivityResult can find it when the
        // result comes back.
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityCallback callback;
        // Only results whose code has a stored callback are handled here. The entry is removed
        // after use so each callback runs once, and any other result goes on to super.
        if (activityCallbacks != null && (callback = activityCallbacks.get(requestCode)) != null) {
            callback.onActivityResult(resultCode, data);
            activityCallbacks.remove(requestCode);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }
}
