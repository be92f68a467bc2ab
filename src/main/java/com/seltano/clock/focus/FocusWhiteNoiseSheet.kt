/*
 * Shows a bottom sheet where the user picks the focus white-noise background: on or off, one scene
 * or the saved Sound Lab mix, and a volume. show() keeps the current choice in local variables
 * that its nested functions and listeners share. Each user change updates those variables, redraws
 * through refreshUi(), then calls emit(), which reports to onChanged and brings the live preview
 * in line. The preview plays through a lazily built WhiteNoisePlayer for a single scene or a
 * SoundLabMixer for the mix, and each branch stops or pauses the other. Dismissing the sheet stops
 * the player, releases the mixer and calls onDismissed.
 */
package com.seltano.clock.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.seltano.clock.R
import com.seltano.clock.adapter.FocusWhiteNoiseAdapter
import com.seltano.clock.databinding.DialogFocusWhiteNoiseBinding
import com.seltano.clock.soundlab.SoundLabAccess
import com.seltano.clock.soundlab.SoundLabMixStore
import com.seltano.clock.soundlab.SoundLabMixer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import obrora.RouterHelper

class FocusWhiteNoiseSheet(
    private val activity: AppCompatActivity,
    private val onChanged: (enabled: Boolean, scene: WhiteNoiseScene, volume: Int) -> Unit,
    private val onDismissed: (() -> Unit)? = null,
) {
    /**
     * Created on first use and kept across show() calls on this instance, although the mixer is
     * released on every dismiss.
     */
    private val previewPlayer by lazy { WhiteNoisePlayer(activity) }
    private val previewMixer by lazy { SoundLabMixer(activity) }

    /**
     * Picks the status text: off, the mix name (falling back to the Sound Lab title) with the
     * volume, or the scene label with the volume. Volume is passed in so the seekbar can show its
     * live progress.
     */
    fun bindState(binding: DialogFocusWhiteNoiseBinding, enabled: Boolean, scene: WhiteNoiseScene, volume: Int, mixMode: Boolean) {
        val label = when {
            !enabled -> activity.getString(R.string.focus_white_noise_state_off)
            mixMode -> {
                val mixName = SoundLabMixStore.savedMix()?.name ?: activity.getString(R.string.soundlab_title)
                activity.getString(R.string.focus_white_noise_mix_on, mixName, volume)
            }
            else -> activity.getString(R.string.focus_white_noise_state_on, FocusStatsStore.noiseLabel(scene.id), volume)
        }
        binding.tvNoiseSheetState.text = label
    }

    fun show(focusOn: Boolean, scene: WhiteNoiseScene, initialVolume: Int) {
        // NONE is never preselected; a sheet opened with no scene holds RAIN as the scene the
        // switch will turn on.
        var selectedScene = if (scene == WhiteNoiseScene.NONE) WhiteNoiseScene.RAIN else scene
        var volume = initialVolume
        // Whether the saved Sound Lab mix may be used in this sheet; cleared once a plain scene is picked.
        var mixAvailable = SoundLabMixStore.isFocusMixApplied() && SoundLabMixStore.savedMix() != null && SoundLabAccess.hasVipPrivilege()
        // Starts enabled when focus noise is on or a usable mix is applied, and starts in mix mode
        // exactly when that mix is usable.
        var enabled = focusOn || mixAvailable
        var mixMode = mixAvailable
        val binding = DialogFocusWhiteNoiseBinding.inflate(LayoutInflater.from(activity))
        // The adapter is declared before its construction because refreshUi captures it; calling
        // refreshUi before it is assigned would throw.
        lateinit var adapter: FocusWhiteNoiseAdapter
        // Suppresses the switch listener while the switch is updated programmatically.
        var refreshing = false

        fun refreshUi() {
            refreshing = true
            binding.switchNoiseEnabled.isChecked = enabled
            refreshing = false
            // In mix mode no grid tile is highlighted, because the mix plays instead of a scene.
            adapter.updateSelection(mixMode.not() && enabled, selectedScene)
            bindState(binding, enabled, selectedScene, volume, mixMode)
        }

        // Disabled stops both outputs. Mix mode stops the player and plays the mix levels, or
        // pauses the mixer if the mix is gone. Scene mode pauses the mixer and starts the selected
        // scene.
        fun syncPreview() {
            if (!enabled) {
                previewPlayer.stop()
                if (previewMixer.isPlaying) previewMixer.pause()
                return
            }
            if (mixMode) {
                val mix = SoundLabMixStore.savedMix()
                previewPlayer.stop()
                if (mix != null && SoundLabAccess.hasVipPrivilege()) {
                    previewMixer.applyLevels(mix.levels, volume, true)
                } else if (previewMixer.isPlaying) {
                    previewMixer.pause()
                }
            } else {
                if (previewMixer.isPlaying) previewMixer.pause()
                if (selectedScene == WhiteNoiseScene.NONE) {
                    previewPlayer.stop()
                } else {
                    previewPlayer.start(selectedScene, volume)
                }
            }
        }

        fun emit() {
            // onChanged gets no mix flag, so in mix mode it still receives selectedScene.
            onChanged(enabled, selectedScene, volume)
            syncPreview()
        }

        // Picking a plain scene drops the mix option for the rest of this sheet and clears the
        // stored focus apply. Picking NONE turns noise off but keeps the earlier selectedScene.
        adapter = FocusWhiteNoiseAdapter { scene ->
            if (scene.vip) {
                Toast.makeText(activity, R.string.focus_white_noise_vip_soon, Toast.LENGTH_SHORT).show()
                return@FocusWhiteNoiseAdapter
            }
            mixAvailable = false
            mixMode = false
            SoundLabMixStore.clearFocusApply()
            if (scene == WhiteNoiseScene.NONE) {
                enabled = false
            } else {
                enabled = true
                selectedScene = scene
            }
            refreshUi()
            emit()
        }

        binding.rvNoiseGrid.adapter = adapter
        binding.seekbarNoiseVolume.progress = volume
        // First draw, done after the adapter exists; the preview starts here without calling
        // onChanged.
        refreshUi()
        syncPreview()

        binding.switchNoiseEnabled.setOnCheckedChangeListener { _, checked ->
            if (refreshing) return@setOnCheckedChangeListener
            enabled = checked
            // Turning noise back on returns to the mix only if it was usable when the sheet opened
            // and no scene has been picked since. Otherwise it falls back to a scene, using RAIN
            // when none is set.
            if (checked) {
                val mix = SoundLabMixStore.savedMix()
                if (mixAvailable && mix != null && SoundLabAccess.hasVipPrivilege()) {
                    mixMode = true
                    SoundLabMixStore.setFocusApplied(true)
                } else {
                    mixMode = false
                    SoundLabMixStore.clearFocusApply()
                    if (selectedScene == WhiteNoiseScene.NONE) {
                        selectedScene = WhiteNoiseScene.RAIN
                    }
                }
            } else {
                mixMode = false
                SoundLabMixStore.clearFocusApply()
            }
            refreshUi()
            emit()
        }

        binding.seekbarNoiseVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips progress changes made in code, such as the initial assignment above, so
                // only user drags emit.
                if (!fromUser) return
                volume = progress
                // Only the label is redrawn; volume does not change the switch or the grid.
                bindState(binding, enabled, selectedScene, progress, mixMode)
                emit()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        // Once shown, the sheet container gets a transparent background and is forced fully
        // expanded.
        dialog.setOnShowListener {
            dialog.findViewById<View>(com.seltano.clock.R.id.design_bottom_sheet)?.apply {
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Runs on every way of closing the sheet, including the Sound Lab button below.
        dialog.setOnDismissListener {
            previewPlayer.stop()
            previewMixer.release()
            onDismissed?.invoke()
        }
        binding.tvNoiseOpenSoundlab.setOnClickListener {
            // Dismissing first stops the preview audio before Sound Lab opens.
            dialog.dismiss()
            RouterHelper.startActivity("/eoiiioe/sound_lab", Bundle().apply { putBoolean("from_focus", true) })
        }
        dialog.show()
    }
}
