/*
 * Binds dialog_bottom_wallpaper_setting, a LinearLayout with two image-and-container pairs, a
 * default pair and an upload pair. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind resolves the four children by ID in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogBottomWallpaperSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDefaultWallpaper;

  @NonNull
  public final ImageView ivUploadWallpaper;

  /**
   * Typed as LinearLayout, so a view with this ID of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout layDefaultWallpaper;

  @NonNull
  public final LinearLayout layUploadWallpaper;

  private DialogBottomWallpaperSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDefaultWallpaper, @NonNull ImageView ivUploadWallpaper,
      @NonNull LinearLayout layDefaultWallpaper, @NonNull LinearLayout layUploadWallpaper) {
    this.rootView = rootView;
    this.ivDefaultWallpaper = ivDefaultWallpaper;
    this.ivUploadWallpaper = ivUploadWallpaper;
    this.layDefaultWallpaper = layDefaultWallpaper;
    this.layUploadWallpaper = layUploadWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached but with the parent's layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_bottom_wallpaper_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWallpaperSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup; if iv_default_wallpaper and iv_upload_wallpaper exist but
    // lay_default_wallpaper does not, the break leaves id there and lay_upload_wallpaper is never
    // searched.
    missingId: {
      id = R.id.iv_default_wallpaper;
      ImageView ivDefaultWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_upload_wallpaper;
      ImageView ivUploadWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadWallpaper == null) {
        break missingId;
      }

      id = R.id.lay_default_wallpaper;
      LinearLayout layDefaultWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultWallpaper == null) {
        break missingId;
      }

      id = R.id.lay_upload_wallpaper;
      LinearLayout layUploadWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (layUploadWallpaper == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBottomWallpaperSettingBinding((LinearLayout) rootView, ivDefaultWallpaper,
          ivUploadWallpaper, layDefaultWallpaper, layUploadWallpaper);
    }
    // The message carries the full resource name of the missing ID, from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
