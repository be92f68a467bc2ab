/*
 * Binds the activity_count_up_new layout, the largest of these layouts, to 17 typed child
 * references plus its RelativeLayout root. inflate inflates the layout, optionally adds the root
 * to a parent, and passes the root to bind. bind resolves each child by id in a fixed order and
 * builds the object only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id that was not found. Callers read the public final fields directly. The
 * fields hold the exact views found in the layout, so changing a view's class in the XML means
 * changing its field type here as well.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.countuptime.CountupClock;
import com.seltano.clock.view.countuptime.CountupLittleClock;
import com.hjq.bar.TitleBar;

public final class ActivityCountUpNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields LinearLayout, RecyclerView and RelativeLayout share their names with widget
   * classes. Java still reads a name in type position, such as a declaration type or a cast, as
   * the class, so the matching locals in bind do not hide the types.
   */
  @NonNull
  public final LinearLayout LinearLayout;

  @NonNull
  public final RecyclerView RecyclerView;

  /**
   * Declared as plain View even though its id is RelativeLayout, so callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View RelativeLayout;

  @NonNull
  public final TextView SystemTimeTextView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView TimeTextView;

  @NonNull
  public final TextView TimeTextView01;

  @NonNull
  public final CountupClock clock;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTimeText;

  @NonNull
  public final FrameLayout layoutTimerStage;

  /**
   * Holds the view with id litteClick, declared as CountupLittleClock; a different class in the
   * layout would fail when bind assigns it.
   */
  @NonNull
  public final CountupLittleClock litteClick;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountupState;

  private ActivityCountUpNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout, @NonNull RecyclerView RecyclerView,
      @NonNull View RelativeLayout, @NonNull TextView SystemTimeTextView,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextView03,
      @NonNull TextView TimeTextView, @NonNull TextView TimeTextView01, @NonNull CountupClock clock,
      @NonNull LinearLayout layoutAd, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTimeText, @NonNull FrameLayout layoutTimerStage,
      @NonNull CountupLittleClock litteClick, @NonNull TitleBar titleBar,
      @NonNull TextView tvCountupState) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
    this.RecyclerView = RecyclerView;
    this.RelativeLayout = RelativeLayout;
    this.SystemTimeTextView = SystemTimeTextView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView03 = TextView03;
    this.TimeTextView = TimeTextView;
    this.TimeTextView01 = TimeTextView01;
    this.clock = clock;
    this.layoutAd = layoutAd;
    this.layoutTime = layoutTime;
    this.layoutTimeText = layoutTimeText;
    this.layoutTimerStage = layoutTimerStage;
    this.litteClick = litteClick;
    this.titleBar = titleBar;
    this.tvCountupState = tvCountupState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountUpNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and its layout params unresolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so bind always gets the
    // inflated root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_count_up_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountUpNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The lookups share one labeled block so any null jumps to a single error path. The order is
    // fixed, so with several ids missing only the first is reported. Example: if the first eight
    // resolve and Time_TextView01 is missing, id holds R.id.Time_TextView01 when the block is
    // left.
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout == null) {
        break missingId;
      }

      id = R.id.RecyclerView;
      RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.RelativeLayout;
      View RelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout == null) {
        break missingId;
      }

      id = R.id.System_Time_TextView;
      TextView SystemTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (SystemTimeTextView == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = ViewBindings.findChildViewById(rootView, id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.Time_TextView;
      TextView TimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (TimeTextView == null) {
        break missingId;
      }

      id = R.id.Time_TextView01;
      TextView TimeTextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TimeTextView01 == null) {
        break missingId;
      }

      id = R.id.clock;
      CountupClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_time_text;
      LinearLayout layoutTimeText = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeText == null) {
        break missingId;
      }

      id = R.id.layout_timer_stage;
      FrameLayout layoutTimerStage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerStage == null) {
        break missingId;
      }

      id = R.id.litteClick;
      CountupLittleClock litteClick = ViewBindings.findChildViewById(rootView, id);
      if (litteClick == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_countup_state;
      TextView tvCountupState = ViewBindings.findChildViewById(rootView, id);
      if (tvCountupState == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded. The RelativeLayout cast is checked at run time
      // and throws ClassCastException for any other root type.
      return new ActivityCountUpNewBinding((RelativeLayout) rootView, LinearLayout, RecyclerView,
          RelativeLayout, SystemTimeTextView, TextView01, TextView02, TextView03, TimeTextView,
          TimeTextView01, clock, layoutAd, layoutTime, layoutTimeText, layoutTimerStage, litteClick,
          titleBar, tvCountupState);
    }
    // getResourceName converts the int id left by the break into its package:type/entry name, so
    // the message identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
