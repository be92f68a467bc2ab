/*
 * Lists the fixed white-noise scenes from WhiteNoiseScene.Companion.pickerItems() and marks one as
 * selected. updateSelection records the selected id and redraws every row. bind shows each scene's
 * cover, its label from FocusStatsStore, a "plays · duration" line, a VIP badge and a selection
 * marker. Taps only forward the scene to the onClick callback; the marker moves only when the
 * caller calls updateSelection.
 */
package com.seltano.clock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.databinding.ItemFocusWhiteNoiseBinding;
import com.seltano.clock.focus.FocusStatsStore;
import com.seltano.clock.focus.WhiteNoiseScene;

import java.util.List;

import kotlin.jvm.functions.Function1;

import obrora.ArgChecks;
import kotlin.Unit;

public final class FocusWhiteNoiseAdapter extends RecyclerView.Adapter<FocusWhiteNoiseAdapter.ViewHolder> {
    private boolean enabled;
    private final Function1<WhiteNoiseScene, Unit> onClick;
    /**
     * Null until updateSelection first runs; rows compare against it with a null-tolerant equality
     * check.
     */
    private String selectedId;
    /**
     * Fetched once when the adapter is built, so the row count stays fixed for the adapter's
     * lifetime.
     */
    private final List<WhiteNoiseScene> items = WhiteNoiseScene.Companion.pickerItems();

    public FocusWhiteNoiseAdapter(Function1<? super WhiteNoiseScene, Unit> onClick) {
        ArgChecks.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<WhiteNoiseScene, Unit>) onClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final void updateSelection(boolean enabled, WhiteNoiseScene whiteNoiseScene) {
        ArgChecks.checkNotNullParameter(whiteNoiseScene, "scene");
        this.enabled = enabled;
        // Selection falls back to NONE's id when the flag is false or NONE is passed. For example,
        // updateSelection(false, someScene) marks NONE's id rather than someScene's.
        this.selectedId = (!enabled || whiteNoiseScene == WhiteNoiseScene.NONE) ? WhiteNoiseScene.NONE.getId() : whiteNoiseScene.getId();
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ArgChecks.checkNotNullParameter(viewHolder, "holder");
        viewHolder.bind(this.items.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ArgChecks.checkNotNullParameter(viewGroup, "parent");
        ItemFocusWhiteNoiseBinding inflate = ItemFocusWhiteNoiseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ArgChecks.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFocusWhiteNoiseBinding binding;

        public ViewHolder(ItemFocusWhiteNoiseBinding itemFocusWhiteNoiseBinding) {
            super(itemFocusWhiteNoiseBinding.getRoot());
            ArgChecks.checkNotNullParameter(itemFocusWhiteNoiseBinding, "binding");
            this.binding = itemFocusWhiteNoiseBinding;
        }

        private static final void onItemClicked(FocusWhiteNoiseAdapter focusWhiteNoiseAdapter, WhiteNoiseScene whiteNoiseScene, View view) {
            focusWhiteNoiseAdapter.onClick.invoke(whiteNoiseScene);
        }

        public final void bind(WhiteNoiseScene whiteNoiseScene) {
            ArgChecks.checkNotNullParameter(whiteNoiseScene, "item");
            this.binding.ivNoiseCover.setImageResource(whiteNoiseScene.getCoverRes());
            this.binding.tvNoiseTitle.setText(FocusStatsStore.INSTANCE.noiseLabel(whiteNoiseScene.getId()));
            // Joins the scene's play-count label and duration label with a middle dot, for example
            // "<plays> · <duration>".
            this.binding.tvNoiseMeta.setText(whiteNoiseScene.getPlayCountLabel() + " · " + whiteNoiseScene.getDurationLabel());
            View vipView = this.binding.tvNoiseVip;
            ArgChecks.checkNotNullExpressionValue(vipView, "tvNoiseVip");
            // The badge is VISIBLE (0) only for VIP scenes and GONE (8) otherwise.
            vipView.setVisibility(whiteNoiseScene.getVip() ? 0 : 8);
            // Only a row whose id equals selectedId shows the marker; the others are set to GONE,
            // which clears any marker left on a recycled holder.
            this.binding.viewNoiseSelected.setVisibility(ArgChecks.areEqual(whiteNoiseScene.getId(), FocusWhiteNoiseAdapter.this.selectedId) ? 0 : 8);
            View root = this.binding.getRoot();
            final FocusWhiteNoiseAdapter focusWhiteNoiseAdapter = FocusWhiteNoiseAdapter.this;
            // Rebound on each bind so a recycled holder sends its current scene to the callback.
            root.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    FocusWhiteNoiseAdapter.ViewHolder.onItemClicked(focusWhiteNoiseAdapter, whiteNoiseScene, view);
                }
            });
        }
    }
}
