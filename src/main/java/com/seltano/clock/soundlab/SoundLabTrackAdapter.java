/*
 * Shows every SoundLabTrack in declaration order as a card with an icon, a title and a volume seek
 * bar. The card reads from a volumes map keyed by track id, which the caller supplies and the
 * adapter writes into. A missing entry counts as volume 0, and any value above 0 gives the card
 * the active background. Seek-bar drags and card taps each update the map and the background, then
 * call onVolumeChanged with the track and the new value. refreshVolumes rebinds all rows so
 * changes made to the map elsewhere appear.
 */
package com.seltano.clock.soundlab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.R;
import com.seltano.clock.databinding.ItemSoundLabTrackBinding;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.collections.ArraysKt;
import kotlin.Unit;

public final class SoundLabTrackAdapter extends RecyclerView.Adapter<SoundLabTrackAdapter.Holder> {

    /**
     * Fixed list, so adapter positions follow enum declaration order.
     */
    private final List<SoundLabTrack> items = ArraysKt.toList(SoundLabTrack.values());
    /**
     * Shared with the caller and mutated in place by the row listeners.
     */
    final Map<String, Integer> volumes;
    final Function2<SoundLabTrack, Integer, Unit> onVolumeChanged;

    public SoundLabTrackAdapter(
            Map<String, Integer> volumes,
            Function2<? super SoundLabTrack, ? super Integer, Unit> onVolumeChanged
    ) {
        super();
        this.volumes = volumes;
        // The cast drops the wildcards so invoke can be called with the exact track and Integer
        // types.
        this.onVolumeChanged = (Function2<SoundLabTrack, Integer, Unit>) onVolumeChanged;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void refreshVolumes() {
        // Rebinds every visible holder, so each bind rereads volumes.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the item view to RecyclerView.
        var binding = ItemSoundLabTrackBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SoundLabTrack track = items.get(position);
        holder.bind(track);
    }

    public final class Holder extends RecyclerView.ViewHolder {
        final ItemSoundLabTrackBinding binding;

        public Holder(ItemSoundLabTrackBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final void bind(SoundLabTrack track) {
            Integer volume = volumes.get(track.getId());
            // A track with no map entry shows progress 0 and the inactive background.
            int progress = (volume != null ? volume : 0);

            boolean isActive = (progress > 0);

            binding.layoutTrackRoot.setBackgroundResource(
                    isActive
                            ? R.drawable.bg_soundlab_track_card_active
                            : R.drawable.bg_soundlab_track_card
            );

            binding.tvTrackTitle.setText(track.getTitle());
            binding.ivTrackIcon.setImageResource(track.getIconRes());

            Context context = binding.getRoot().getContext();
            int color = ContextCompat.getColor(context, track.getTintRes());

            View ivTrackIcon = binding.ivTrackIcon;

            // A new oval is built on each bind, filled with the track's resolved colour, and
            // placed behind the icon.
            GradientDrawable buttonBg = new GradientDrawable();
            buttonBg.setShape(GradientDrawable.OVAL);
            buttonBg.setColor(color);
            ivTrackIcon.setBackground(buttonBg);

            // Only the glyph turns white, so it stays visible over the coloured oval.
            ImageViewCompat.setImageTintList(
                    binding.ivTrackIcon,
                    ColorStateList.valueOf(Color.WHITE) // ⚠ 这里不是背景色！
            );

            // Clearing first stops a listener from an earlier bind of this recycled holder, tied
            // to another track, from seeing this programmatic change.
            binding.seekTrackVolume.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
            binding.seekTrackVolume.setProgress(progress);
            binding.seekTrackVolume.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                            // Programmatic setProgress calls, including the tap handler's, report
                            // fromUser false. Only drags reach the code below, so a tap fires the
                            // callback only once.
                            if (!fromUser) {
                                return;
                            }

                            // The map is written before the callback, so the callback sees the new
                            // value.
                            volumes.put(track.getId(), value);

                            binding.layoutTrackRoot.setBackgroundResource(
                                    (value > 0)
                                            ? R.drawable.bg_soundlab_track_card_active
                                            : R.drawable.bg_soundlab_track_card
                            );
                            onVolumeChanged.invoke(track, value);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            // 无需处理
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // 无需处理
                        }
                    }
            );

            binding.getRoot().setOnClickListener(
                    view -> {
                        Integer currentVolume = volumes.get(track.getId());
                        int current = (currentVolume != null ? currentVolume : 0);

                        // Toggles the volume: for example 30 becomes 0, and 0 becomes 48.
                        int nextProgress = (current > 0) ? 0 : 48;

                        // Map, seek bar and background are updated before the single callback; the
                        // seek listener ignores this change because it is not from the user.
                        volumes.put(track.getId(), nextProgress);
                        binding.seekTrackVolume.setProgress(nextProgress);

                        binding.layoutTrackRoot.setBackgroundResource(
                                (nextProgress > 0)
                                        ? R.drawable.bg_soundlab_track_card_active
                                        : R.drawable.bg_soundlab_track_card
                        );

                        onVolumeChanged.invoke(track, nextProgress);
                    }
            );
        }
    }
}
