/*
 * Expanded floating-window view. It inflates its layout, records the layout's size in static
 * fields, and wires two buttons through MyWindowManager. Close removes both windows and stops
 * FloatWindowService, and back swaps this window for the small one.
 */
package com.seltano.clock.view.floatclock;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltano.clock.R;
import com.seltano.clock.receiver.FloatWindowService;

/**
 * Description : 悬浮窗口布局
 */
public class FloatWindowBigView extends LinearLayout {

    /**
     * 记录大悬浮窗的宽度
     */
    public static int viewWidth;
    /**
     * 记录大悬浮窗的高度
     */
    public static int viewHeight;

    public FloatWindowBigView(Context context) {
        super(context);
        //用LayoutInflater把view_float_window布局移到FloatWindowBigView里去
        LayoutInflater.from(context).inflate(R.layout.view_float_window, this);
        //获取bigWindowLayout区域的宽高
        View view = findViewById(R.id.big_window_layout);
        // These static fields are shared by all instances and overwritten by each new one. They
        // hold the layout params from XML, so a MATCH_PARENT or WRAP_CONTENT size comes through as
        // its negative constant rather than pixels.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        //获取返回和退出按钮
        Button close = (Button) findViewById(R.id.close);
        Button back = (Button) findViewById(R.id.back);
        //给退出按钮设置点击事件
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭悬浮窗口
                MyWindowManager.removeBigWindow(context);
                // Both windows are removed before the service is stopped, so no window is left
                // attached once the service is gone.
                MyWindowManager.removeSmallWindow(context);
                Intent intent = new Intent(getContext(), FloatWindowService.class);
                context.stopService(intent);
            }
        });
        //给返回设置点击事件
        back.setOnClickListener(new OnClickListener() {
            // The big window is removed before the small one is created, so the two are never
            // shown together from this path.
            @Override
            public void onClick(View v) {
                //1,移除大悬浮窗
                MyWindowManager.removeBigWindow(context);
                //2,新建小悬浮窗
                MyWindowManager.createSmallWindow(context);
            }
        });
    }
}
