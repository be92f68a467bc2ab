/*
 * Drives the focus manager's white-noise sheet and the sound lab through their real screens and
 * checks the MediaPlayer instances they create. setUp gives Robolectric's media player a known
 * duration for each raw sound, records the shadow of every player created, registers the routes,
 * and clears stored preferences and the account. The tests then look a player up by its raw
 * resource with player and read its state and left volume.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.seltano.clock.R;
import com.seltano.clock.focus.FocusWhiteNoiseConfig;
import com.seltano.clock.focus.WhiteNoiseScene;
import com.seltano.clock.soundlab.SoundLabMixStore;
import com.seltano.clock.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The focus manager's white noise and the sound lab play their sounds through MediaPlayer, here Robolectric's. */
@RunWith(RobolectricTestRunner.class)
public class FocusSoundTest {
    /**
     * The create listener fills this in the order the players are made; JUnit makes a new test
     * instance for each test, so the list starts empty every time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // MediaPlayer.create(context, resId) opens the raw resource's uri.
        for (int sound : new int[] {R.raw.wn_waves, R.raw.wn_rain, R.raw.wn_thunder}) {
            // The key must be the same uri that create opens, the package name followed by the
            // numeric resource id; each sound gets a 60-second duration and no preparation delay.
            String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        // Every MediaPlayer the app creates from here on lands in players as its shadow, which
        // holds its source id, state and volume.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        FocusRoutes.register();
        // blankj's SPUtils (PrefsStore) and the account are held in memory too, and they outlive one test's app.
        SPUtils.getInstance().clear(true);
        AccountUtil.INSTANCE.clear();
    }

    @Test
    public void whiteNoisePlaysTheChosenSceneAndStops() {
        FocusManagerActivity manager = FocusRoutes.open("/eoiiioe/focus_manager", FocusManagerActivity.class);
        manager.findViewById(R.id.card_white_noise_guide).performClick();
        FocusRoutes.step();
        // The white-noise choice is the latest dialog shown; the step before lets the click's
        // posted work show it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView grid = sheet.findViewById(R.id.rv_noise_grid);
        // The scene's row is found by its index in pickerItems, so the test follows the picker's
        // order rather than a fixed position.
        grid.findViewHolderForAdapterPosition(WhiteNoiseScene.Companion.pickerItems().indexOf(WhiteNoiseScene.WAVE)).itemView.performClick();

        ShadowMediaPlayer wave = player(R.raw.wn_waves);
        assertTrue(wave.isReallyPlaying());
        // The comparison allows 0.001 because volumes are floats.
        assertEquals(0.42f, wave.getLeftVolume(), 0.001f);
        assertEquals(WhiteNoiseScene.WAVE, FocusWhiteNoiseConfig.INSTANCE.scene());
        assertEquals("白噪音：海浪", ((TextView) manager.findViewById(R.id.tv_white_noise_guide_action)).getText().toString());

        sheet.dismiss();
        FocusRoutes.step();
        // END is the state after release, so closing the sheet both stops the player and frees it.
        assertEquals(ShadowMediaPlayer.State.END, wave.getState());
    }

    @Test
    @Config(qualifiers = "+w411dp-h891dp")
    public void soundLabPlaysTwoTracksAtTheirVolumesAndApplyingNeedsVip() {
        FocusManagerActivity manager = FocusRoutes.open("/eoiiioe/focus_manager", FocusManagerActivity.class);
        manager.findViewById(R.id.tv_soundlab_entry).performClick();
        SoundLabActivity lab = FocusRoutes.started(SoundLabActivity.class);
        RecyclerView tracks = lab.findViewById(R.id.rv_soundlab_tracks);
        // Rain by a tap on its card (48), thunder by its slider (80).
        tracks.findViewHolderForAdapterPosition(0).itemView.performClick();
        SeekBar thunder = tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.seek_track_volume);
        // Calling the listener directly with fromUser true acts as a drag to 80 without changing
        // the bar's own progress.
        shadowOf(thunder).getOnSeekBarChangeListener().onProgressChanged(thunder, 80, true);
        lab.findViewById(R.id.btn_soundlab_play).performClick();

        // Exactly two players are created: one for rain and one for thunder, and none for the
        // waves sound.
        assertEquals(2, players.size());
        // Each track plays at its level times the master volume (72 %).
        assertTrue(player(R.raw.wn_rain).isReallyPlaying());
        // For rain, 0.48 × 0.72 = 0.3456; for thunder, below, 0.8 × 0.72 = 0.576.
        assertEquals(0.48f * 0.72f, player(R.raw.wn_rain).getLeftVolume(), 0.001f);
        assertTrue(player(R.raw.wn_thunder).isReallyPlaying());
        assertEquals(0.8f * 0.72f, player(R.raw.wn_thunder).getLeftVolume(), 0.001f);

        // Without VIP, applying the mix to focus leads to the coupon screen and applies nothing.
        lab.findViewById(R.id.btn_soundlab_apply).performClick();
        FocusRoutes.assertStarted(ExchangeCouponActivity.class);
        assertNull(SoundLabMixStore.INSTANCE.focusMix());
    }

    private ShadowMediaPlayer player(int sound) {
        for (ShadowMediaPlayer player : players) {
            // The first player created for a sound wins; if a sound were played twice, only its
            // first player would be checked.
            if (player.getSourceResId() == sound) {
                return player;
            }
        }
        // Fails, naming the raw id, when the app created no player for that sound.
        throw new AssertionError("no player for " + sound);
    }
}
