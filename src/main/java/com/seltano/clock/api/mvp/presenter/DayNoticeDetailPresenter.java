/*
 * Presenter for the day-notice detail view with no behavior beyond the base class.
 */
package com.seltano.clock.api.mvp.presenter;

import com.seltano.clock.api.mvp.BasePresenter;
import com.seltano.clock.api.mvp.view.IDayNoticeDetailView;

public class DayNoticeDetailPresenter extends BasePresenter<IDayNoticeDetailView> {
}
