/*
 * Checks the identity fields a run reports. The device id must be non-empty, must be the same
 * through getInstance and instance, and must match the deviceId entry of getInfo. With no manifest
 * channel, everything reports "official". Utils is bound to the Robolectric application before
 * each test.
 */
package obrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.seltano.clock.ttad.GDTConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The install's identity that uploads and analytics send: one device id, the market channel, dp sizes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndChannelTest {

    @Before
    public void bindApp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceIdIsTheSameOnEveryCallAndInTheDeviceInfo() throws Exception {
        String id = DeviceInfo.getInstance().getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, DeviceInfo.instance.getDeviceId());
        // getInfo(null) is expected to carry the same id as well as the channel.
        Map<String, String> info = DeviceInfo.instance.getInfo(null);
        assertEquals(id, info.get("deviceId"));
        assertEquals("official", info.get("channel"));
    }

    @Test
    public void withoutAChannelInTheManifestTheAppIsTheOfficialBuild() {
        assertEquals("official", ChannelInfo.getChannel());
        // matches ignores case, so "Official" is expected to match the "official" channel.
        assertTrue(ChannelInfo.instance.matches("Official"));
        assertFalse(ChannelInfo.INSTANCE.matches("huawei"));
        // With no channel, the splash ad id getter is expected to return the constant unchanged.
        assertEquals(GDTConstants.CODE_SPLASH_ID_KP, GDTConstants.getCodeSplashIdKp());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByTheScreenDensity() {
        // xhdpi means a density of 2, so 12 dp becomes 24 px.
        assertEquals(24f, UiExtensionsKt.dpToPx(12f), 0.001f);
    }
}
