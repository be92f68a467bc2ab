/*
 * Backs a RecyclerView of InspirationalBean rows. Each row shows the bean's name, a delete icon,
 * and a default badge with an accent bar. The adapter owns one mutable ArrayList. Each mutator
 * (add, insert at front, remove, clear, replace) changes that list and then sends the matching
 * notify call, so RecyclerView updates only the affected rows. On every bind, onBindViewHolder
 * reads two boolean switches from PrefsStore; they decide whether rows are dimmed and whether a
 * row can be selected. Clicks are forwarded, with the row's current adapter position, to the one
 * OnItemClickListener installed through setOnItemClickListener.
 */
package com.seltano.clock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.R;
import com.seltano.clock.bean.InspirationalBean;

import java.util.ArrayList;

import obrora.ArgChecks;
import obrora.ListUtils;
import obrora.PrefsStore;

public final class InspirationalAdapter extends RecyclerView.Adapter<InspirationalAdapter.ViewHolder> {

    /**
     * Both callbacks receive the row's adapter position at the moment of the click, which can
     * differ from the position it had when it was bound.
     */
    public interface OnItemClickListener {
        /** 点击整项 */
        void onItemClick(int position);

        /**
         * Fired from the delete icon whatever the preference switches say, unlike onItemClick,
         * which is blocked while selection is disabled.
         */
        void onDeleteItemClick(int position);
    }

    /**
     * Looks up the five child views once per inflated row, so binding does no view lookups. Each
     * lookup is passed to ArgChecks.checkExpressionValueIsNotNull before it is stored, so the row
     * layout must contain every one of these ids.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemRoot;
        private final TextView tvName;
        private final ImageView deleteIcon;
        private final TextView defaultBadge;
        private final View accentBar;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.item_root);
            ArgChecks.checkExpressionValueIsNotNull(findViewById, "findViewById(...)");
            this.itemRoot = findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_name);
            ArgChecks.checkExpressionValueIsNotNull(findViewById2, "findViewById(...)");
            this.tvName = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.iv_delete);
            ArgChecks.checkExpressionValueIsNotNull(findViewById3, "findViewById(...)");
            this.deleteIcon = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tv_default_badge);
            ArgChecks.checkExpressionValueIsNotNull(findViewById4, "findViewById(...)");
            this.defaultBadge = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.view_accent_bar);
            ArgChecks.checkExpressionValueIsNotNull(findViewById5, "findViewById(...)");
            this.accentBar = findViewById5;
        }

        public final View getAccentBar() {
            return this.accentBar;
        }

        public final TextView getDefaultBadge() {
            return this.defaultBadge;
        }

        public final ImageView getDeleteIcon() {
            return this.deleteIcon;
        }

        public final View getItemRoot() {
            return this.itemRoot;
        }

        public final TextView getTvName() {
            return this.tvName;
        }
    }

    private final Context context;
    /**
     * Not final because setList swaps in the caller's list by reference. After that, adapter and
     * caller share one list object.
     */
    private ArrayList<InspirationalBean> list;
    /**
     * May be null. The click lambdas read this field when a click happens, so a listener set after
     * rows were bound still receives events.
     */
    private OnItemClickListener mItemClickListener;

    public InspirationalAdapter(Context context) {
        ArgChecks.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.list = new ArrayList<>();
    }

    public final void addData(InspirationalBean inspirationalBean) {
        ArgChecks.checkParameterIsNotNull(inspirationalBean, "bean");
        this.list.add(inspirationalBean);
        // The notification comes after the add, so the index it reports refers to the element just
        // appended.
        notifyItemInserted(ListUtils.lastIndex(this.list));
    }

    public final void addFirstData(InspirationalBean inspirationalBean) {
        ArgChecks.checkParameterIsNotNull(inspirationalBean, "bean");
        this.list.add(0, inspirationalBean);
        notifyItemInserted(0);
    }

    public final void clearData() {
        // Returning early avoids sending a removal notice for an empty range.
        if (this.list.isEmpty()) {
            return;
        }
        // The size must be taken before clear(), because afterwards it is 0. For example, with 5
        // items this notifies removal of positions 0 to 4.
        int size = this.list.size();
        this.list.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Returns the live list, not a copy. Changing it directly bypasses the notify calls, so the
     * caller must notify the adapter itself.
     */
    public final ArrayList<InspirationalBean> getData() {
        return this.list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.list.size();
    }

    public final boolean removeItem(int i) {
        // An out-of-range index returns false instead of throwing, so a stale position is
        // tolerated. For example, with size 3, i = 3 or i = -1 gives false and sends no
        // notification.
        if (i < 0 || i >= this.list.size()) {
            return false;
        }
        this.list.remove(i);
        notifyItemRemoved(i);
        return true;
    }

    public final void setList(ArrayList<InspirationalBean> arrayList) {
        ArgChecks.checkParameterIsNotNull(arrayList, "list");
        // A full notifyDataSetChanged is needed because the old and new lists have no item-level
        // correspondence to report.
        this.list = arrayList;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArgChecks.checkParameterIsNotNull(holder, "holder");
        Object obj = this.list.get(position);
        ArgChecks.checkExpressionValueIsNotNull(obj, "get(...)");
        InspirationalBean bean = (InspirationalBean) obj;

        // The switches are read on every bind, so a change to them shows only on rows that get
        // rebound, for example after setList or notifyDataSetChanged.
        PrefsStore prefs = PrefsStore.INSTANCE;
        boolean stdMasterA = prefs.getBoolean("inspirational_switch", false);
        boolean stdRandomA = prefs.getBoolean("inspirational_random", false);
        // 仅在开启且非随机模式时，可选中默认项
        final boolean enabled = stdMasterA && !stdRandomA;
        // Example: switch on, random off, bean checked gives a badge, an accent bar and the
        // selected background. Switch on with random on hides them all even for a checked bean.
        final boolean selected = enabled && bean.getCheckState();

        holder.getTvName().setText(bean.getName());

        holder.getDefaultBadge().setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.getAccentBar().setVisibility(selected ? View.VISIBLE : View.GONE);

        int bg = selected ? R.drawable.bg_inspirational_item_selected : R.drawable.bg_inspirational_item;
        holder.getItemRoot().setBackgroundResource(bg);
        // Opacity depends only on the master switch. In random mode the rows stay fully opaque,
        // but they still cannot be selected or clicked.
        float alpha = stdMasterA ? 1f : 0.55f;
        holder.getItemRoot().setAlpha(alpha);
        holder.getTvName().setAlpha(alpha);

        // The enabled value is captured at bind time. If the preferences change, clicks keep the
        // old behaviour until the row is rebound.
        holder.getItemRoot().setOnClickListener(v -> {
            if (!enabled) {
                return;
            }
            // The position is read at click time because items may have moved since binding.
            // NO_POSITION means the row is being removed or has pending updates, and the click is
            // dropped.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            OnItemClickListener listener = mItemClickListener;
            if (listener != null) {
                listener.onItemClick(pos);
            }
        });

        // Unlike the row click, delete has no enabled check, so items can be removed while
        // selection is off.
        holder.getDeleteIcon().setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            OnItemClickListener listener = mItemClickListener;
            if (listener != null) {
                listener.onDeleteItemClick(pos);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArgChecks.checkParameterIsNotNull(parent, "parent");
        // The parent is passed only so the row gets the correct layout params. attachToRoot is
        // false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_inspirational, parent, false);
        ArgChecks.checkExpressionValueIsNotNull(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }
}
