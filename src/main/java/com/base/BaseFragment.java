/*
 * Fragment base that inflates getLayoutId without attaching and binds it with ButterKnife in
 * onCreateView, then calls initView and initData from onViewCreated once the view exists. A is the
 * hosting activity type that getAttachActivity casts to.
 */
package com.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates the layout, binds the views through the fragment's _ViewBinding class, then
 * runs initView and initData.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before returning, so fields are set by the time onViewCreated runs initView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void initData();

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Null when the fragment is not attached; the cast is unchecked, so the host's type is not
        // verified at this point.
        return (A) getActivity();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
