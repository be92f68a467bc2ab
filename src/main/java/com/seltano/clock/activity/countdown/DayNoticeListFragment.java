/*
 * An MVP list: DayNoticeListPresenter loads the events and calls back into the IDayNoticeListView
 * methods here. Those calls fill the header texts and the adapter, or switch to the empty card. A
 * load runs once when the view is created, and again for every EventDayNotice on EventBus. The
 * EventBus registration is tied to the view's lifetime, from onCreateView to onDestroyView. On
 * each resume, the login guide's visibility is decided from the login state and a dismiss-until
 * time in prefs. The single GridLayoutManager's span count is all that separates the list from the
 * grid.
 */
package com.seltano.clock.activity.countdown;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seltano.clock.R;
import com.seltano.clock.activity.CountdownDayDetailShareActivity;
import com.seltano.clock.activity.countdown.adapter.DayNoticeListAdapter;
import com.seltano.clock.api.mvp.BaseFragment;
import com.seltano.clock.api.mvp.presenter.DayNoticeListPresenter;
import com.seltano.clock.api.mvp.view.IDayNoticeListView;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.bean.countdown.EventDayNotice;
import com.seltano.clock.bean.countdown.ItemDayNotice;
import com.seltano.clock.countdown.LegacyCountdownImporter;
import com.seltano.clock.dialog.LoginDialog;
import com.seltano.clock.utils.RecyclerViewSpacing;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import obrora.PrefsStore;

/**
 * The countdown list: the top event (pinned, else the first) above all events in a list or a two-column grid, a
 * guide to log in (for sync) while logged out, and the add button. Reloads when an event is added, changed, deleted
 * or synced.
 */
public class DayNoticeListFragment extends BaseFragment<IDayNoticeListView, DayNoticeListPresenter>
        implements IDayNoticeListView {

    /**
     * Holds an epoch time in milliseconds, not a flag. The guide stays hidden while the current
     * time is before it.
     */
    private static final String LOGIN_GUIDE_DISMISS_UNTIL = "countdown_login_guide_dismiss_until";
    /**
     * Seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The long literal keeps the product
     * from overflowing as an int.
     */
    private static final long LOGIN_GUIDE_DISMISS_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /**
     * These views are assigned by DayNoticeListFragment_ViewBinding in onCreateView and are valid
     * only until unbind in onDestroyView.
     */
    TextView mTvTitle;
    TextView mTvDate;
    TextView mTvLeftDay;
    RecyclerView recyclerView;
    CardView mCvNoData;
    LinearLayout mLlListContainer;
    FloatingActionButton mBtnAddEvent;
    View mLoginGuide;
    TextView mLoginGuideAction;
    View mLoginGuideClose;

    private Unbinder unbinder;
    private final DayNoticeListAdapter adapter = new DayNoticeListAdapter();
    private GridLayoutManager layoutManager;

    @Override
    public DayNoticeListPresenter createPresenter() {
        return new DayNoticeListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_day_matter_list, container, false);
        unbinder = new DayNoticeListFragment_ViewBinding(this, view);
        // Starts as a one-column list. changeSpanCount flips this same manager, so the adapter is
        // never rebuilt.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewSpacing(0.0f, 4.0f));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            Intent intent = new Intent(getContext(), CountdownDayDetailShareActivity.class);
            // The tapped ItemDayNotice itself is carried in the dateTime extra.
            intent.putExtra("dateTime", adapter.getItem(position));
            startActivity(intent);
        });
        mLoginGuideAction.setOnClickListener(v -> LoginDialog.Companion.show(requireActivity()));
        mLoginGuideClose.setOnClickListener(v -> {
            // The close tap hides the guide now and stores the current time plus seven days, which
            // onResume reads back.
            PrefsStore.putLong(LOGIN_GUIDE_DISMISS_UNTIL, System.currentTimeMillis() + LOGIN_GUIDE_DISMISS_MILLIS);
            mLoginGuide.setVisibility(View.GONE);
        });
        // EventBus rejects a second registration of the same subscriber, so this call must stay
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Events kept by the old prefs-based countdown come into the database before the first load.
        LegacyCountdownImporter.importIfNeeded();
        // The first load runs here, once per created view. Later loads come only from
        // onDayNoticeReceive.
        mPresenter.getDayNoticeData(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = LoginInfo.Companion.getLoginInfo() != null;
        // An unset time reads as 0, which is always in the past, so a logged-out user sees the
        // guide until they close it.
        boolean dismissed = PrefsStore.getLong(LOGIN_GUIDE_DISMISS_UNTIL, 0L) > System.currentTimeMillis();
        mLoginGuide.setVisibility(loggedIn || dismissed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /** The add button and the empty card open the add screen. */
    public void onViewClicked() {
        EditDayNoticeActivity.startSelf(requireContext(), false, 0);
    }

    /** Switches between the list (one column) and the grid (two columns). */
    public void changeSpanCount() {
        // A span count of 1 becomes 2, and any other value becomes 1.
        layoutManager.setSpanCount(layoutManager.getSpanCount() == 1 ? 2 : 1);
    }

    /**
     * MAIN thread mode makes the reload start on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayNoticeReceive(EventDayNotice eventDayNotice) {
        // A fragment with no context, or no presenter, skips the reload.
        if (mPresenter != null && getContext() != null) {
            mPresenter.getDayNoticeData(getContext());
        }
    }

    @Override
    public void setTvTitle(String text) {
        mTvTitle.setText(text);
    }

    @Override
    public void setTvLeftDay(String text) {
        mTvLeftDay.setText(text);
    }

    @Override
    public void setTvTargetDate(String text) {
        mTvDate.setText(text);
    }

    @Override
    public void setDayNoticeList(List<ItemDayNotice> list) {
        // These calls undo what setEmptyData hid and showed, so the view comes back after an empty
        // result.
        mCvNoData.setVisibility(View.GONE);
        mLlListContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setList(list);
    }

    @Override
    public void setEmptyData() {
        // The header texts are cleared as well, so the former top event does not stay on screen
        // once there are no events.
        adapter.setList(new ArrayList<>());
        mTvTitle.setText("");
        mTvLeftDay.setText("");
        mTvDate.setText("");
        recyclerView.setVisibility(View.GONE);
        mCvNoData.setVisibility(View.VISIBLE);
    }
}
