/*
 * A single SoundLabMixer holds the sound state for this screen's whole lifetime. The track cards,
 * preset chips, clear button and master seek bar all change it. The shared volumes map is refilled
 * from the mixer's snapshot whenever a whole mix changes at once. Saving takes a snapshot of the
 * current levels, stores it as a custom mix, marks it as the focus mix and posts
 * EventSoundLabApplied. The mixer is released in onDestroy, before the base class tears down.
 */
package com.seltano.clock.activity

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.databinding.ActivitySoundLabBinding
import com.seltano.clock.soundlab.EventSoundLabApplied
import com.seltano.clock.soundlab.SoundLabAccess
import com.seltano.clock.soundlab.SoundLabMix
import com.seltano.clock.soundlab.SoundLabMixStore
import com.seltano.clock.soundlab.SoundLabMixer
import com.seltano.clock.soundlab.SoundLabPreset
import com.seltano.clock.soundlab.SoundLabTrackAdapter

import obrora.ToastHelper

import org.greenrobot.eventbus.EventBus

/**
 * Sound lab: mixes the SoundLabTrack loops at their own volumes under a master volume, from the
 * presets or by hand, and saves the mix and applies it to focus (VIP only, as SoundLabAccess says).
 */
@Route(path = "/eoiiioe/sound_lab")
class SoundLabActivity : BaseActivity<ActivitySoundLabBinding>() {

    private lateinit var mixer: SoundLabMixer
    private lateinit var adapter: SoundLabTrackAdapter

    /** The adapter's volume map: the cards write the user's changes into it. */
    private val volumes = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixer = SoundLabMixer(this)
        // The play label and the bars animation follow the mixer's reported playing state, not the
        // button taps, so they change only when the mixer says it has changed.
        mixer.onPlayingChanged = { playing ->
            mBinding.btnSoundlabPlay.text = if (playing) "暂停" else "播放"
            mBinding.viewSoundlabBars.setPlaying(playing)
        }
        // Coming from focus, the mix applied there is the starting point.
        val saved = SoundLabMixStore.savedMix()
        if (intent.getBooleanExtra("from_focus", false) && saved != null) {
            // Only the from_focus entry starts from the saved mix, and only when one exists.
            // Opened any other way, the mixer keeps the levels it was built with.
            mixer.applyLevels(saved.levels, saved.masterVolume, false)
        }
        // The adapter is handed this same map object. So this first fill must come before the
        // adapter is built, and every later fill goes through refreshVolumes.
        volumes.putAll(mixer.snapshotLevels())
        // A change on one card goes straight to the mixer. The card has already written the new
        // value into the map, so no refill is needed for it.
        adapter = SoundLabTrackAdapter(volumes) { track, volume -> mixer.setTrackVolume(track.id, volume) }
        mBinding.rvSoundlabTracks.adapter = adapter

        SoundLabPreset.DEFAULTS.forEach { preset ->
            mBinding.layoutSoundlabPresets.addView(TextView(this).apply {
                text = preset.title
                setPadding(16, 16, 16, 16)
                setOnClickListener {
                    mixer.applyPreset(preset)
                    // A preset replaces every level in the mixer at once, so the cards are
                    // refilled from the mixer's snapshot.
                    refreshVolumes()
                }
            })
        }

        mBinding.ivSoundlabBack.setOnClickListener { finish() }
        mBinding.btnSoundlabPlay.text = "播放"
        mBinding.btnSoundlabPlay.setOnClickListener { mixer.toggle() }
        mBinding.tvSoundlabClear.text = "清空"
        mBinding.tvSoundlabClear.setOnClickListener {
            mixer.clearTracks()
            refreshVolumes()
        }
        mBinding.seekSoundlabMaster.max = 100
        mBinding.seekSoundlabMaster.progress = mixer.masterVolumePercent()
        bindMaster()
        mBinding.seekSoundlabMaster.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the mixer. Setting progress in code, as above,
                // does not feed back into it.
                if (!fromUser) return
                mixer.setMasterVolume(progress)
                bindMaster()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        mBinding.btnSoundlabApply.addView(TextView(this).apply { text = "保存并应用到专注" })
        mBinding.btnSoundlabApply.setOnClickListener { applyToFocus() }
        bindApplied()
    }

    private fun refreshVolumes() {
        // putAll overwrites values in place and keeps the same map object, so the adapter sees the
        // new levels without being given a new map.
        volumes.putAll(mixer.snapshotLevels())
        adapter.refreshVolumes()
    }

    private fun bindMaster() {
        mBinding.tvSoundlabMaster.text = "主音量 ${mixer.masterVolumePercent()}%"
    }

    private fun bindApplied() {
        val mix = SoundLabMixStore.focusMix()
        mBinding.tvSoundlabApplied.visibility = if (mix == null) View.GONE else View.VISIBLE
        mBinding.tvSoundlabApplied.text = "专注中使用：${mix?.name.orEmpty()}"
    }

    private fun applyToFocus() {
        val levels = mixer.snapshotLevels()
        // A snapshot with no level above 0, an empty one included, is refused here, before the VIP
        // check runs.
        if (levels.values.none { it > 0 }) {
            ToastHelper.show("请先调高至少一种声音")
            return
        }
        // When the check returns false, nothing is saved or applied.
        if (!SoundLabAccess.requireVipForApply()) return
        // The id takes the current epoch milliseconds after mix_, so two saves differ unless they
        // land in the same millisecond. Every saved mix gets the same display name.
        val mix = SoundLabMixStore.saveCustom(
            SoundLabMix("mix_${System.currentTimeMillis()}", "我的混音", levels, mixer.masterVolumePercent())
        )
        // Whatever saveCustom returns is what gets applied, not the object built above.
        SoundLabMixStore.applyToFocus(mix)
        EventBus.getDefault().post(EventSoundLabApplied())
        bindApplied()
        // Opened from focus, the screen closes after applying, which returns the user to the
        // screen that opened it.
        if (intent.getBooleanExtra("from_focus", false)) finish()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, so the mixer stops while the screen still exists.
        mixer.release()
        super.onDestroy()
    }
}
