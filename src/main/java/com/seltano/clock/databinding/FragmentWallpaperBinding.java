/*
 * Gives typed access to the fragment_wallpaper layout: a RelativeLayout root and four descendants,
 * which are two LinearLayout containers, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads end in bind, which resolves the four ids in order. bind creates the binding only when
 * none is missing; otherwise it throws with the resource name of the first absent id.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fabDefault;

  @NonNull
  public final LinearLayout fabUpload;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fabDefault, @NonNull LinearLayout fabUpload,
      @NonNull RecyclerView listview, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fabDefault = fabDefault;
    this.fabUpload = fabUpload;
    this.listview = listview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; when attachToParent is true, the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fabDefault;
      // The lookup searches beneath the children of rootView rather than checking rootView itself,
      // so each of these ids must belong to a view below the root.
      LinearLayout fabDefault = ViewBindings.findChildViewById(rootView, id);
      if (fabDefault == null) {
        break missingId;
      }

      id = R.id.fabUpload;
      LinearLayout fabUpload = ViewBindings.findChildViewById(rootView, id);
      if (fabUpload == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This is reached only after all four lookups returned non-null, and the cast assumes the
      // inflated layout's root is a RelativeLayout.
      return new FragmentWallpaperBinding((RelativeLayout) rootView, fabDefault, fabUpload, listview,
          swipeRefreshLayout);
    }
    // Example: if fabDefault and listview are both absent, the block stops at fabDefault, so only
    // that id is reported and listview is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
