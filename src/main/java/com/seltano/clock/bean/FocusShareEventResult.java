/*
 * Result bean carrying one accepted flag, which is false until setAccepted runs; the rest of its
 * state comes from BaseBean.
 */
package com.seltano.clock.bean;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

public final class FocusShareEventResult extends BaseBean {
    private boolean accepted;

    public FocusShareEventResult() {
        super(0, null, 3, null);
    }

    public final boolean getAccepted() {
        return accepted;
    }

    public final void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
