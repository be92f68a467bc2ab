/*
 * Fills the ad SDK's dislike dialog with a plain list: onCreate shows the ad's filter words, and a
 * tap hands the chosen FilterWord to the optional listener set through setOnDislikeItemClick, then
 * dismisses the dialog.
 */
package com.seltano.clock.ttad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.seltano.clock.databinding.DlgDislikeCustomBinding;

/**
 * The app's own dislike dialog for an express ad: lists the ad's reasons for hiding it. Picking
 * one tells the listener (which removes the ad) and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private final DislikeInfo dislikeInfo;
    /**
     * May stay null; taps then only close the dialog.
     */
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DlgDislikeCustomBinding binding = DlgDislikeCustomBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // simple_list_item_1 shows each FilterWord through its toString().
        binding.lvDislikeCustom.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, dislikeInfo.getFilterWords()));
        binding.lvDislikeCustom.setOnItemClickListener((parent, view, position, id) -> {
            if (onDislikeItemClick != null) {
                // The adapter holds only FilterWords, so this cast holds for every row.
                onDislikeItemClick.onItemClick((FilterWord) parent.getItemAtPosition(position));
            }
            dismiss();
        });
    }

    /**
     * Applies to taps made after it is set; the dialog keeps only one listener.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
