/*
 * Base fragment that inflates its view binding from the subclass's runtime class and hands out
 * ViewModels scoped to the fragment or to its activity. It also applies a stored window brightness
 * on request and reports page enter and leave to analytics on resume and pause.
 */
package com.brivolia.support.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import obrora.AnalyticsHelper;
import com.blankj.utilcode.util.BrightnessUtils;
import obrora.PrefsStore;
import obrora.ViewBindingInflater;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

  protected T mBinding;

  private ViewModelProvider mActivityProvider;
  private ViewModelProvider mFragmentProvider;

  private long startTime, duration;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // ViewBindingInflater receives the concrete fragment class, so the subclass determines the
    // binding type T; the unchecked cast depends on the helper returning that type.
    setMBinding((T) ViewBindingInflater.inflateBinding(this.getClass(), inflater, container));
    return getMBinding().getRoot();
  }

  public final T getMBinding() {
    return mBinding;
  }

  public final void setMBinding(T mBinding) {
    this.mBinding = mBinding;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  public final void setScreenBrightness() {
    // -1 is passed to the window when no brightness has been stored.
    int brightness = PrefsStore.INSTANCE.getInt("BRIGHTNESS_VALUE", -1);
    BrightnessUtils.setWindowBrightness(requireActivity().getWindow(), brightness);
  }

  /**
   * 生成 ViewModel，作用范围为 fragment。
   */
  public <V extends ViewModel> V getFragmentViewModel(@NonNull Class<V> modelClass) {
    // The provider is created on first use and then reused, so repeated calls for one class return
    // the same fragment-scoped instance.
    if (mFragmentProvider == null) {
      mFragmentProvider = new ViewModelProvider(this);
    }
    return mFragmentProvider.get(modelClass);
  }

  public ViewModelProvider getFragmentViewModelProvider(@NonNull Fragment fragment) {
    // Builds a new provider on every call, scoped to the fragment passed in rather than to this
    // one.
    return new ViewModelProvider(fragment);
  }

  /**
   * 生成 ViewModel，作用范围为 activity，目的为不同 fragment 间可以共享数据。
   */
  public <V extends ViewModel> V getActivityViewModel(@NonNull Class<V> modelClass) {
    if (mActivityProvider == null) {
      // requireActivity throws if the fragment is not attached, so this must run after attachment;
      // models obtained here are shared with other fragments of the same activity.
      mActivityProvider = new ViewModelProvider(requireActivity());
    }
    return mActivityProvider.get(modelClass);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The simple class name is the page key, so enter here and leave in onPause are paired by
    // subclass name.
    AnalyticsHelper.onPageEnter(this.getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsHelper.onPageLeave(this.getClass().getSimpleName());
  }

  @Nullable
  public Bundle getBundle() {
    // Returns null when no arguments were set.
    return getArguments();
  }
}
