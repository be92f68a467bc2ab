// Stand-in for Bigkoo Android-PickerView (com.contrarywind:Android-PickerView), which no registry here serves:
// the date picker callback CountdownDayAddActivity passes.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
