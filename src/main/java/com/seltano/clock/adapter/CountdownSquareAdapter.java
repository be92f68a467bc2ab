/*
 * Shows countdown items as cards in a RecyclerView. Each row gets the title, the target date
 * formatted by CountdownDateHelper, a relative remaining-time text, an optional category label and
 * an optional Glide-loaded cover. Tapping a card passes that row's item to the onClick callback
 * given at construction. submitList replaces the adapter's own list and redraws every row.
 */
package com.seltano.clock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltano.clock.R;
import com.seltano.clock.bean.countdown.CountdownSquareItem;
import com.seltano.clock.countdown.CountdownDateHelper;
import com.seltano.clock.databinding.ItemCountdownSquareBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import obrora.ArgChecks;
import obrora.StringUtils;
import kotlin.Unit;

public final class CountdownSquareAdapter extends RecyclerView.Adapter<CountdownSquareAdapter.ViewHolder> {
    /**
     * Owned by the adapter; submitList copies the entries in, so later edits to the caller's list
     * show only after another submitList.
     */
    private final List<CountdownSquareItem> items = new ArrayList<>();
    private final Function1<CountdownSquareItem, Unit> onClick;

    public CountdownSquareAdapter(Function1<? super CountdownSquareItem, Unit> onClick) {
        ArgChecks.checkNotNullParameter(onClick, "onClick");
        // The callback only consumes items, so narrowing its declared type to exactly
        // CountdownSquareItem does not change what it accepts.
        this.onClick = (Function1<CountdownSquareItem, Unit>) onClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final void submitList(List<CountdownSquareItem> list) {
        ArgChecks.checkNotNullParameter(list, "data");
        // The list is cleared and refilled, then notifyDataSetChanged rebinds every visible row
        // with no diffing, so rows change without item animations.
        this.items.clear();
        this.items.addAll(list);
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
        ItemCountdownSquareBinding inflate = ItemCountdownSquareBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ArgChecks.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemCountdownSquareBinding binding;

        public ViewHolder(ItemCountdownSquareBinding itemCountdownSquareBinding) {
            super(itemCountdownSquareBinding.getRoot());
            ArgChecks.checkNotNullParameter(itemCountdownSquareBinding, "binding");
            this.binding = itemCountdownSquareBinding;
        }

        private static final void onItemClicked(CountdownSquareAdapter countdownSquareAdapter, CountdownSquareItem countdownSquareItem, View view) {
            countdownSquareAdapter.onClick.invoke(countdownSquareItem);
        }

        public final void bind(CountdownSquareItem countdownSquareItem) {
            ArgChecks.checkNotNullParameter(countdownSquareItem, "item");
            this.binding.title.setText(countdownSquareItem.getTitle());
            TextView dateView = this.binding.date;
            CountdownDateHelper countdownDateHelper = CountdownDateHelper.INSTANCE;
            Context context = this.binding.getRoot().getContext();
            ArgChecks.checkNotNullExpressionValue(context, "getContext(...)");
            dateView.setText(countdownDateHelper.displayDate(context, countdownSquareItem.getTargetDate()));
            this.binding.remaining.setText(countdownDateHelper.relativeText(this.binding.getRoot().getContext(), countdownSquareItem.getTargetDate()));
            this.binding.category.setText(countdownSquareItem.getCategoryName());
            View categoryView = this.binding.category;
            ArgChecks.checkNotNullExpressionValue(categoryView, "category");
            String categoryName = countdownSquareItem.getCategoryName();
            // The category is GONE (8) when its name is null or blank and VISIBLE (0) otherwise; a
            // name of only spaces, for example, hides the label.
            categoryView.setVisibility(((categoryName == null || StringUtils.isBlank(categoryName)) ? 1 : 0) != 0 ? 8 : 0);
            View coverView = this.binding.cover;
            ArgChecks.checkNotNullExpressionValue(coverView, "cover");
            String coverImageUrl = countdownSquareItem.getCoverImageUrl();
            coverView.setVisibility(((coverImageUrl == null || StringUtils.isBlank(coverImageUrl)) ? 1 : 0) != 0 ? 8 : 0);
            View coverTarget = this.binding.cover;
            ArgChecks.checkNotNullExpressionValue(coverTarget, "cover");
            // Branches on the visibility just set above. When the cover is hidden, clear cancels
            // any load still pending from this recycled holder's previous item, so an old image
            // cannot land in the reused view.
            if (coverTarget.getVisibility() == 0) {
                // The loading drawable shows until the image arrives.
                ArgChecks.checkNotNull(Glide.with(this.binding.cover).load(countdownSquareItem.getCoverImageUrl()).placeholder(R.drawable.image_loader_loading).into(this.binding.cover));
            } else {
                Glide.with(this.binding.cover).clear(this.binding.cover);
            }
            View root = this.binding.getRoot();
            final CountdownSquareAdapter countdownSquareAdapter = CountdownSquareAdapter.this;
            // The listener is replaced on every bind so a recycled holder reports its current
            // item, not the one it showed before.
            root.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clickedView) {
                    CountdownSquareAdapter.ViewHolder.onItemClicked(countdownSquareAdapter, countdownSquareItem, clickedView);
                }
            });
        }
    }
}
