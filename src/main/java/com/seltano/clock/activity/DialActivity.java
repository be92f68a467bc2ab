/*
 * Screen whose only behaviour is closing itself when the title bar's left view is tapped. onCreate
 * runs the empty initData before initView wires that listener.
 */
package com.seltano.clock.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.databinding.ActivityDialBinding;

@Route(path = "/eoiiioe/dial")
public final class DialActivity extends BaseActivity<ActivityDialBinding> {

    private final void initView() {
        getMBinding().titleBar.getLeftView().setOnClickListener((View it) -> {
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private final void initData() {
    }

}
