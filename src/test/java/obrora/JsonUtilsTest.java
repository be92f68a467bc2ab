/*
 * Round-trips the app's beans through JsonUtils' object form and list form, comparing results with
 * equals.
 */
package obrora;

import static org.junit.Assert.assertEquals;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;
import com.seltano.clock.bean.UserInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The app stores its beans as JSON text in prefs: one object, or a list of them. */
public class JsonUtilsTest {
    @Test
    public void objectFormReadsTheFieldAliases() {
        // The text uses "message" rather than "msg", yet getMsg is expected to return it, so the
        // bean must accept both names.
        BaseBean bean = JsonUtils.fromJson("{\"code\":30003,\"message\":\"invalid coupon\"}", BaseBean.class);
        assertEquals(30003, bean.getCode());
        assertEquals("invalid coupon", bean.getMsg());
        UserInfo user = new UserInfo("7", "Ann", "", "2030-01-01", 1);
        assertEquals(user, JsonUtils.convert(JsonUtils.obj2Json(user), UserInfo.class));
    }

    @Test
    public void listFormRoundTrips() {
        List<UserInfo> users = Arrays.asList(new UserInfo("1", "A", "a.png", "", 0), new UserInfo("2", "B", "", "2030-01-01", 1));
        assertEquals(users, JsonUtils.fromJsonList(JsonUtils.toJson(users), UserInfo.class));
        // An empty string gives null, not an empty list.
        assertEquals(null, JsonUtils.parseList("", UserInfo.class));
    }
}
