/*
 * Binds the activity_countdown_day_add layout to its two buttons, two input views and title bar.
 * inflate inflates the layout and passes the root to bind. bind checks each id in turn and builds
 * the object only when all five children exist, otherwise it throws with the missing id's name.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityCountdownDayAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  /**
   * Declared as TextView, not EditText, even though its id is et_date, so callers get only
   * TextView methods here.
   */
  @NonNull
  public final TextView etDate;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance comes from bind with all five children already verified non-null.
   */
  private ActivityCountdownDayAddBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnSave, @NonNull TextView etDate,
      @NonNull EditText etName, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etDate = etDate;
    this.etName = etName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountdownDayAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownDayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only on request, so bind always
    // receives the root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_countdown_day_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownDayAddBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Any null lookup breaks to the error path. Example: if btn_delete and btn_save resolve but
    // et_date does not, id holds R.id.et_date and that is the name reported.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_date;
      TextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast is checked at run time and throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ActivityCountdownDayAddBinding((RelativeLayout) rootView, btnDelete, btnSave,
          etDate, etName, titleBar);
    }
    // Runs only after a break. It turns the int id into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
