/*
 * Holds typed references to the nine views of the activity_add_day_matter layout, rooted in a
 * ScrollView. Inflation and binding follow one path: either inflate method inflates the layout and
 * passes the root to bind. bind resolves every id in turn and either builds the binding or throws,
 * naming the first id it could not find. Fields are final and set only by the private constructor.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ActivityAddDayMatterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button idAddDayMatterBtnSave;

  @NonNull
  public final LinearLayout idAddDayMatterDeleteUpdateContainer;

  @NonNull
  public final LinearLayout idAddDayMatterLlRoot;

  @NonNull
  public final Button idEditDayMatterBtnDelete;

  @NonNull
  public final Button idEditDayMatterBtnUpdate;

  @NonNull
  public final ImageView ivArrowRight1;

  @NonNull
  public final ImageView ivWatchad;

  @NonNull
  public final ConstraintLayout layoutGotoDaynext;

  @NonNull
  public final TextView watchAdsTv1;

  /**
   * Only bind calls this, and only after each argument was found non-null; the constructor stores
   * each view.
   */
  private ActivityAddDayMatterBinding(@NonNull ScrollView rootView,
      @NonNull Button idAddDayMatterBtnSave,
      @NonNull LinearLayout idAddDayMatterDeleteUpdateContainer,
      @NonNull LinearLayout idAddDayMatterLlRoot, @NonNull Button idEditDayMatterBtnDelete,
      @NonNull Button idEditDayMatterBtnUpdate, @NonNull ImageView ivArrowRight1,
      @NonNull ImageView ivWatchad, @NonNull ConstraintLayout layoutGotoDaynext,
      @NonNull TextView watchAdsTv1) {
    this.rootView = rootView;
    this.idAddDayMatterBtnSave = idAddDayMatterBtnSave;
    this.idAddDayMatterDeleteUpdateContainer = idAddDayMatterDeleteUpdateContainer;
    this.idAddDayMatterLlRoot = idAddDayMatterLlRoot;
    this.idEditDayMatterBtnDelete = idEditDayMatterBtnDelete;
    this.idEditDayMatterBtnUpdate = idEditDayMatterBtnUpdate;
    this.ivArrowRight1 = ivArrowRight1;
    this.ivWatchad = ivWatchad;
    this.layoutGotoDaynext = layoutGotoDaynext;
    this.watchAdsTv1 = watchAdsTv1;
  }

  /**
   * Returns the root typed as ScrollView, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDayMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDayMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, which bind
    // expects. Attaching happens manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_day_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDayMatterBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // A break from any lookup skips the return and falls to the throw with id unchanged. For
    // example, if the save button and both containers are found but id_edit_day_matter_btn_delete
    // is missing, the message names that id and the last five lookups never run.
    missingId: {
      id = R.id.id_add_day_matter_btn_save;
      Button idAddDayMatterBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (idAddDayMatterBtnSave == null) {
        break missingId;
      }

      id = R.id.id_add_day_matter_delete_update_container;
      LinearLayout idAddDayMatterDeleteUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (idAddDayMatterDeleteUpdateContainer == null) {
        break missingId;
      }

      id = R.id.id_add_day_matter_ll_root;
      LinearLayout idAddDayMatterLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (idAddDayMatterLlRoot == null) {
        break missingId;
      }

      id = R.id.id_edit_day_matter_btn_delete;
      Button idEditDayMatterBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (idEditDayMatterBtnDelete == null) {
        break missingId;
      }

      id = R.id.id_edit_day_matter_btn_update;
      Button idEditDayMatterBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (idEditDayMatterBtnUpdate == null) {
        break missingId;
      }

      // R.id.iv_arrow_right1, iv_watchad, layout_goto_daynext and watchAdsTv1 are the same
      // constants ActivityAboutBinding uses, because an id name maps to one R.id value across
      // layouts. Only the root being searched decides which view is found.
      id = R.id.iv_arrow_right1;
      ImageView ivArrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight1 == null) {
        break missingId;
      }

      id = R.id.iv_watchad;
      ImageView ivWatchad = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchad == null) {
        break missingId;
      }

      id = R.id.layout_goto_daynext;
      ConstraintLayout layoutGotoDaynext = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoDaynext == null) {
        break missingId;
      }

      id = R.id.watchAdsTv1;
      TextView watchAdsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsTv1 == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView. Any other root type throws ClassCastException
      // after all nine lookups have passed.
      return new ActivityAddDayMatterBinding((ScrollView) rootView, idAddDayMatterBtnSave,
          idAddDayMatterDeleteUpdateContainer, idAddDayMatterLlRoot, idEditDayMatterBtnDelete,
          idEditDayMatterBtnUpdate, ivArrowRight1, ivWatchad, layoutGotoDaynext, watchAdsTv1);
    }
    // Converts the failing id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
