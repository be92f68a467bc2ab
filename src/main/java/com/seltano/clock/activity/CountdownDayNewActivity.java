/*
 * Hosts two fragments in one container and swaps them with hide and show as the top tabs change.
 * Tab 1 is the square page, and any other position shows the countdown list. The list fragment is
 * added at startup, and the square fragment is created on its first visit. Both are looked up by
 * tag, so instances the fragment manager restores after recreation are reused instead of added
 * twice. The title bar's right button acts on the list fragment and is hidden on the square page.
 */
package com.seltano.clock.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.R;
import com.seltano.clock.activity.countdown.DayNoticeListFragment;
import com.seltano.clock.activity.fragment.CountdownSquareFragment;
import com.seltano.clock.databinding.ActivityCountdownNewDayBinding;
import com.google.android.material.tabs.TabLayout;

import obrora.DimensionUtils;

/**
 * 倒数日：顶部 TabLayout 在倒数日列表与广场页之间切换
 */
@Route(path = "/eoiiioe/countdown_new_day")
public final class CountdownDayNewActivity extends BaseActivity<ActivityCountdownNewDayBinding> {

    public static final String TAG_COUNTDOWN = "countdown_list";
    public static final String TAG_SQUARE = "countdown_square";
    public static final int TAB_SQUARE = 1;

    private DayNoticeListFragment countdownFragment;
    private CountdownSquareFragment squareFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_activity_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_activity_bg));
        initView();
    }

    private void initView() {
        getMBinding().titleBar.getLeftView().setOnClickListener(v -> finish());

        Fragment existingList = getSupportFragmentManager().findFragmentByTag(TAG_COUNTDOWN);
        countdownFragment = existingList instanceof DayNoticeListFragment ? (DayNoticeListFragment) existingList : null;
        // commitNow attaches the list fragment at once, so the showPage call below can already
        // hide or show it.
        if (countdownFragment == null) {
            countdownFragment = new DayNoticeListFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, countdownFragment, TAG_COUNTDOWN)
                    .commitNow();
        }

        Fragment existingSquare = getSupportFragmentManager().findFragmentByTag(TAG_SQUARE);
        squareFragment = existingSquare instanceof CountdownSquareFragment ? (CountdownSquareFragment) existingSquare : null;

        // countdownFragment is read when the button is tapped; after the block above it is never
        // null.
        getMBinding().titleBar.getRightView().setOnClickListener(v -> countdownFragment.changeSpanCount());
        getMBinding().titleBar.getRightView().setContentDescription(getString(R.string.countdown_view_mode_switch));
        getMBinding().topTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // getSelectedTabPosition returns -1 when no tab is selected; whatever the clamp call
        // yields, only 1 leads to the square page.
        showPage(DimensionUtils.clamp(getMBinding().topTabs.getSelectedTabPosition(),0));
    }

    private void showPage(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == TAB_SQUARE) {
            transaction.hide(countdownFragment);
            if (squareFragment == null) {
                squareFragment = new CountdownSquareFragment();
                transaction.add(R.id.fragment_container, squareFragment, TAG_SQUARE);
            }
            transaction.show(squareFragment);
            // INVISIBLE, unlike GONE, keeps the title bar's layout unchanged while the button is
            // hidden.
            getMBinding().titleBar.getRightView().setVisibility(View.INVISIBLE);
        } else {
            if (squareFragment != null) {
                transaction.hide(squareFragment);
            }
            transaction.show(countdownFragment);
            getMBinding().titleBar.getRightView().setVisibility(View.VISIBLE);
        }
        // The hide and show in this one transaction both take effect before showPage returns.
        transaction.commitNow();
    }
}
