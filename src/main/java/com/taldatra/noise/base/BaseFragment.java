/*
 * Gives fragments one start-up path in onCreateView. The built root is kept in mRootView and
 * handed to loadData, and the state bar and header are set up before any data loads.
 */
package com.taldatra.noise.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragments build their view in getLayoutRes; onCreateView then runs initStateBar, initHeaderView,
 * loadData and onViewClicked. mContext is the activity the fragment is attached to.
 */
public abstract class BaseFragment extends SuperFragment {
    protected Activity mContext;
    protected View mRootView;

    protected abstract View getLayoutRes(LayoutInflater inflater, ViewGroup container);

    protected abstract void initStateBar();

    protected abstract void initHeaderView();

    protected abstract void initView();

    protected abstract void loadData(View view);

    protected abstract void setData();

    protected abstract void onViewClicked();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getActivity() returns null when the fragment is not attached, and the startActivity
        // helpers build their Intents from this field.
        mContext = getActivity();
        // The inflater and container come straight from onCreateView, and the view returned here
        // is the one handed back to the framework.
        mRootView = getLayoutRes(inflater, container);
        initStateBar();
        initHeaderView();
        loadData(mRootView);
        onViewClicked();
        return mRootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<?> cls, String key, int value) {
        startActivity(new Intent(mContext, cls).putExtra(key, value));
    }
}
