/*
 * Holds three display strings for one TimeAdapter row: type, total time and single time. The
 * static createAdapter wraps a list of these rows in a TimeAdapter for a given layout.
 */
package com.seltano.clock.adapter.countup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TimeData {
    private String Type;
    private String totalTime;
    private String singleTime;

    /**
     * Passes the caller's list to the TimeAdapter constructor unchanged. The return type is plain
     * RecyclerView.Adapter, so callers need no BaseQuickAdapter types.
     */
    public static RecyclerView.Adapter<?> createAdapter(int layoutId,List<TimeData> timeDataList){
        RecyclerView.Adapter<?> adapter = new TimeAdapter(layoutId,timeDataList);
        return adapter;
    }

    public String getSingleTime() {
        return singleTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getType() {
        return Type;
    }

    public void setSingleTime(String singleTime) {
        this.singleTime = singleTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(String type) {
        Type = type;
    }


}
