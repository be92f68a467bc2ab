/*
 * Binds the fragment_countdown_square layout, whose root is a LinearLayout, to its tab bar, list,
 * refresh layout and state text. inflate produces the view tree and defers to bind. bind requires
 * all four child views and checks them in the order category_tabs, list, refresh, state. Any
 * absent view aborts binding with a NullPointerException naming that ID.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.tabs.TabLayout;

/** A view binding for resource R.layout.fragment_countdown_square. */
public final class FragmentCountdownSquareBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TabLayout categoryTabs;

  @NonNull public final RecyclerView list;

  @NonNull public final SwipeRefreshLayout refresh;

  @NonNull public final TextView state;

  private FragmentCountdownSquareBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout categoryTabs, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView state) {
    this.rootView = rootView;
    this.categoryTabs = categoryTabs;
    this.list = list;
    this.refresh = refresh;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountdownSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so this path
    // never reaches the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountdownSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_countdown_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountdownSquareBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_tabs;
      TabLayout categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The binding holds the view objects found above; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentCountdownSquareBinding((LinearLayout) rootView, categoryTabs, list,
          refresh, state);
    }
    // id is the ID of the failed lookup. For example, a layout without a refresh view leaves id
    // equal to R.id.refresh here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
