/*
 * Writes a CountDownBean into an Intent, sends it through a Parcel and reads it back, expecting
 * equality both for a dated bean and for one with an empty date text and a null value.
 */
package com.seltano.clock.bean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old countdown add screen hands its CountDownBean back through an Intent extra: it must cross a Parcel whole. */
@RunWith(RobolectricTestRunner.class)
public class CountDownBeanTest {

    private static CountDownBean roundTrip(CountDownBean bean) {
        Intent intent = new Intent().putExtra("count_down_bean", bean);
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The parcel is rewound before reading, or it would read from its end.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The extras need the app's class loader to unparcel the bean.
            copy.setExtrasClassLoader(CountDownBean.class.getClassLoader());
            return copy.getParcelableExtra("count_down_bean");
        } finally {
            // The parcel goes back to the pool even if reading fails.
            parcel.recycle();
        }
    }

    @Test
    public void beanCrossesAParcelWithAndWithoutADate() {
        CountDownBean dated = new CountDownBean("New Year", "2027年01月01日", 1767273600000L, true);
        assertEquals(dated, roundTrip(dated));
        CountDownBean undated = new CountDownBean("Someday", "", null, false);
        assertEquals(undated, roundTrip(undated));
    }
}
