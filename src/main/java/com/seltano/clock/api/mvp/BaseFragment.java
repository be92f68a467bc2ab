/*
 * Base fragment for a presenter-backed screen. Each view creation builds a fresh presenter from
 * the subclass factory and attaches this fragment as its view, and view destruction detaches it.
 * It also offers toolbar title setup that ends in an overridable hook, and short toasts.
 */
package com.seltano.clock.api.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * BasePresenter的fragment类
 *
 * @param <V> view的接口class
 * @param <T> presenter的实现class，必须继承BasePresenter
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected Activity mActivity;
    protected T mPresenter;

    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override  //初始化presenter
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        // The cast to V is unchecked, so the subclass itself must implement V or presenter calls
        // on the view fail later.
        mPresenter.attachView((V) this);
        mActivity = getActivity();
        // Fragment's default returns the layout given to its constructor, or null, so a subclass
        // that overrides this must still call super to keep the presenter wiring.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override //解除绑定的presenter
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    //配置toolbar[传入String类型]
    public void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        initToolbar(toolbar);
    }

    //配置toolbar
    public void initToolbar(Toolbar toolbar) {
        // 子类复写用来初始化toolbar的方法
    }

    //配置toolbar[传入int类型]
    public void initToolbar(Toolbar toolbar, int resId) {
        toolbar.setTitle(resId);
        initToolbar(toolbar);
    }

    //显示toast方法
    public void showToast(String msg) {
        // Uses the current activity as context, so call only while the fragment is attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    //重载showToast方法1
    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }
}
