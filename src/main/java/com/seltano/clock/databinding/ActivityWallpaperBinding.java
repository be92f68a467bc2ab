/*
 * Binds the three child views of the activity_wallpaper layout, which sit under a ConstraintLayout
 * root, to typed fields. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up mitTitle, titleBar and vpContent in that order and either returns a binding holding all
 * three or throws NullPointerException naming the first absent ID.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding for {@link View}s in the {@code activity_wallpaper} layout file.
 */
public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator mitTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private ActivityWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mitTitle, @NonNull TitleBar titleBar, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.mitTitle = mitTitle;
    this.titleBar = titleBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only to build layout parameters; attaching waits for the next step and needs
    // a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID that failed, which skips the return.
    missingId: {
      id = R.id.mitTitle;
      MagicIndicator mitTitle = ViewBindings.findChildViewById(rootView, id);
      if (mitTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // lookups succeed.
      return new ActivityWallpaperBinding((ConstraintLayout) rootView, mitTitle, titleBar,
          vpContent);
    }
    // If titleBar is absent, the message names titleBar even when vpContent is absent too, because
    // the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
