/*
 * Lets the user keep a list of InspirationalBean entries, select one, add new ones and delete old
 * ones. After each change the whole list is written as JSON under "inspirational_list" in
 * PrefsStore. This covers selecting, adding, deleting and a bean returned by another screen. Two
 * switches, feature on and random, are kept consistent with each other, and updateSwitchUi dims
 * the random row and picks the hint text. onCreate runs initView before initData, so the switch UI
 * is set up while the adapter is still null.
 */
package com.seltano.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.R;
import com.seltano.clock.adapter.InspirationalAdapter;
import com.seltano.clock.bean.InspirationalBean;
import com.seltano.clock.databinding.ActivityInspirationalBinding;
import com.seltano.clock.dialog.AddInspirationalDialog;
import com.seltano.clock.dialog.DeleteInspirationalDialog;
import com.seltano.clock.ttad.splash.TTConstants;
import com.seltano.clock.utils.RecyclerViewSpacing;
import com.seltano.clock.utils.UserAdUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import obrora.JsonUtils;
import obrora.PrefsStore;
import kotlin.Unit;

@Route(path = "/eoiiioe/inspirational")
public final class InspirationalActivity extends BaseActivity<ActivityInspirationalBinding> {
    /**
     * This is null until initData runs, which is why every use checks it.
     */
    private InspirationalAdapter adapter;

    private static final void showDeleteDialog(InspirationalActivity activity, int position) {
        DeleteInspirationalDialog deleteDialog = new DeleteInspirationalDialog(activity);
        deleteDialog.setPosition(position);
        // Gives the dialog the live adapter list, or an empty list when the adapter or its data is
        // missing.
        deleteDialog.setDataProvider(() -> {
            InspirationalAdapter inspirationalAdapter = activity.adapter;
            if (inspirationalAdapter != null) {
                ArrayList<InspirationalBean> data = inspirationalAdapter.getData();
                if (data != null) {
                    return data;
                }
            }
            return new ArrayList<>();
        });
        // An index outside the list is ignored. The bean is read before removal so its check mark
        // can still be tested afterwards. The list is saved only when removeItem reports success,
        // but the empty state is refreshed in every case.
        deleteDialog.setOnDeleted(idx -> {
            int i = (int) idx;
            InspirationalAdapter inspirationalAdapter = activity.adapter;
            if (inspirationalAdapter != null) {
                ArrayList<InspirationalBean> data = inspirationalAdapter.getData();
                if (i >= 0 && i < data.size()) {
                    InspirationalBean inspirationalBean = data.get(i);
                    if (inspirationalAdapter.removeItem(i)) {
                        // Keep one entry selected when the selected one was removed
                        if (inspirationalBean.getCheckState() && !data.isEmpty()) {
                            // After removal, index 0 holds the first remaining entry. For example,
                            // deleting the selected B from [A, B, C] leaves [A, C] with A
                            // selected.
                            data.get(0).setCheckState(true);
                            inspirationalAdapter.notifyItemChanged(0);
                        }
                        PrefsStore.INSTANCE.put("inspirational_list", JsonUtils.toJson(data));
                    }
                }
            }
            activity.updateEmptyState();
            return Unit.INSTANCE;
        });
        deleteDialog.showPopupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any result that carries an
        // "inspirational_bean" extra is appended to the end of the list and saved.
        if (data != null) {
            InspirationalBean bean = (InspirationalBean) data.getParcelableExtra("inspirational_bean");
            if (bean != null) {
                InspirationalAdapter inspirationalAdapter = this.adapter;
                if (inspirationalAdapter != null) {
                    inspirationalAdapter.addData(bean);
                }
                InspirationalAdapter currentAdapter = this.adapter;
                PrefsStore.INSTANCE.put("inspirational_list", JsonUtils.toJson(currentAdapter != null ? currentAdapter.getData() : null));
                updateEmptyState();
            }
        }
    }

    private static final void onAddClick(InspirationalActivity activity, View view) {
        activity.showAddInspirationalDialog();
    }

    private final void initData() {
        this.adapter = new InspirationalAdapter(this);
        getMBinding().listview.setAdapter(this.adapter);
        getMBinding().listview.setLayoutManager(new LinearLayoutManager(this));
        getMBinding().listview.addItemDecoration(new RecyclerViewSpacing(0.0f, 4.0f));
        // With the empty default, an unsaved list skips parsing. A parse result that is null or
        // empty also leaves the adapter's own list untouched.
        String jsonString = PrefsStore.INSTANCE.getString("inspirational_list", "");
        if (jsonString != null && jsonString.length() > 0) {
            Collection list = JsonUtils.fromJsonList(jsonString, InspirationalBean.class);
            if (list != null && !list.isEmpty()) {
                InspirationalAdapter inspirationalAdapter = this.adapter;
                if (inspirationalAdapter != null) {
                    inspirationalAdapter.setList(new ArrayList<>(list));
                }
            }
        }
        // This runs after the restore so the empty layout matches the loaded list.
        updateEmptyState();
        InspirationalAdapter inspirationalAdapter2 = this.adapter;
        if (inspirationalAdapter2 != null) {
            inspirationalAdapter2.setOnItemClickListener(new InspirationalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // All marks are cleared and one is set, so exactly one entry is checked after
                    // a click. The full refresh redraws both the old and the new selection before
                    // the list is saved.
                    InspirationalAdapter it = InspirationalActivity.this.adapter;
                    if (it != null) {
                        ArrayList<InspirationalBean> data = it.getData();
                        if (data != null) {
                            for (InspirationalBean inspirationalBean : data) {
                                inspirationalBean.setCheckState(false);
                            }
                            data.get(position).setCheckState(true);
                            RecyclerView.Adapter adapter = InspirationalActivity.this.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            PrefsStore.INSTANCE.put("inspirational_list", JsonUtils.toJson(data));
                        }
                    }
                }

                @Override
                public void onDeleteItemClick(final int position) {
                    InspirationalActivity.showDeleteDialog(InspirationalActivity.this, position);
                }
            });
        }
        // Loads a banner ad into layoutAd once the list is set up.
        UserAdUtils.getInstance().loadBannerAd(this, getMBinding().layoutAd, TTConstants.ADN_BANNER_EXIT_AD);
    }

    private final void initView() {
        getMBinding().titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InspirationalActivity.this.finish();
            }
        });
        getMBinding().titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InspirationalActivity.onAddClick(InspirationalActivity.this, view);
            }
        });
        PrefsStore prefs = PrefsStore.INSTANCE;
        boolean enabled = prefs.getBoolean("inspirational_switch", false);
        boolean randomEnabled = prefs.getBoolean("inspirational_random", false);
        // Both switches are set before their listeners are attached, so restoring saved state
        // writes nothing back to PrefsStore.
        getMBinding().openSwitch.setChecked(enabled);
        getMBinding().randomSwitch.setChecked(randomEnabled);
        getMBinding().openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                InspirationalActivity.onOpenSwitchChanged(InspirationalActivity.this, button, z);
            }
        });
        getMBinding().randomSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                InspirationalActivity.onRandomSwitchChanged(InspirationalActivity.this, button, z);
            }
        });
        // When this is called from onCreate the adapter is still null, so only the switch row and
        // the hint are updated here.
        updateSwitchUi();
    }

    // Turning the feature off also turns off random mode
    private static final void onOpenSwitchChanged(InspirationalActivity activity, CompoundButton button, boolean isChecked) {
        PrefsStore.INSTANCE.put("inspirational_switch", Boolean.valueOf(isChecked));
        if (!isChecked) {
            PrefsStore.INSTANCE.put("inspirational_random", Boolean.FALSE);
            ((ActivityInspirationalBinding) activity.getMBinding()).randomSwitch.setChecked(false);
        }
        activity.updateSwitchUi();
    }

    // Turning random mode on also turns the feature on
    private static final void onRandomSwitchChanged(InspirationalActivity activity, CompoundButton button, boolean isChecked) {
        PrefsStore.INSTANCE.put("inspirational_random", Boolean.valueOf(isChecked));
        if (isChecked) {
            PrefsStore.INSTANCE.put("inspirational_switch", true);
            ((ActivityInspirationalBinding) activity.getMBinding()).openSwitch.setChecked(true);
        }
        activity.updateSwitchUi();
    }

    private final void showAddInspirationalDialog() {
        AddInspirationalDialog dialog = new AddInspirationalDialog(this);
        dialog.setOnSaved(bean -> {
            InspirationalAdapter inspirationalAdapter = InspirationalActivity.this.adapter;
            if (inspirationalAdapter != null) {
                ArrayList<InspirationalBean> data = inspirationalAdapter.getData();
                Iterator<InspirationalBean> it = data.iterator();
                while (it.hasNext()) {
                    InspirationalBean inspirationalBean = it.next();
                    inspirationalBean.setCheckState(false);
                }
                // The newly added entry goes first and becomes the selected one; the rows below are
                // redrawn, so the cleared marks show.
                inspirationalAdapter.addFirstData(bean);
                // The range starts at 1 so the new row at position 0 is left to the insert
                // notification.
                inspirationalAdapter.notifyItemRangeChanged(1, data.size() - 1);
                PrefsStore.INSTANCE.put("inspirational_list", JsonUtils.toJson(inspirationalAdapter.getData()));
            }
            InspirationalActivity.this.updateEmptyState();
            return Unit.INSTANCE;
        });
        dialog.showPopupWindow();
    }

    private final void updateEmptyState() {
        InspirationalAdapter inspirationalAdapter = this.adapter;
        // A null adapter counts as not empty, so the list stays visible before initData runs.
        boolean isEmpty = inspirationalAdapter != null && inspirationalAdapter.getItemCount() == 0;
        // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the empty layout and the list
        // is shown.
        getMBinding().layoutEmpty.setVisibility(isEmpty ? 0 : 8);
        getMBinding().listview.setVisibility(isEmpty ? 8 : 0);
    }

    private final void updateSwitchUi() {
        boolean mainEnabled = getMBinding().openSwitch.isChecked();
        boolean randomEnabled = getMBinding().randomSwitch.isChecked();
        // The random switch can only be used while the feature is on. The row is also dimmed to
        // 0.45 alpha as a visual cue.
        getMBinding().randomSwitch.setEnabled(mainEnabled);
        getMBinding().layoutRandomRow.setAlpha(mainEnabled ? 1.0f : 0.45f);
        // The hint is chosen in order: feature off gives the "off" hint, then random on gives the
        // "random" hint, and otherwise the "select" hint is shown.
        int hintRes = !mainEnabled ? R.string.string_inspirational_list_hint_off : randomEnabled ? R.string.string_inspirational_list_hint_random : R.string.string_inspirational_list_hint_select;
        getMBinding().tvListHint.setText(hintRes);
        InspirationalAdapter inspirationalAdapter = this.adapter;
        if (inspirationalAdapter != null) {
            // All rows are redrawn after any switch change.
            inspirationalAdapter.notifyDataSetChanged();
        }
    }
}
