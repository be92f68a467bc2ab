/*
 * Presenter for ISelectSortView; adds no members, inheriting everything from BasePresenter.
 */
package com.seltano.clock.api.mvp.presenter;

import com.seltano.clock.api.mvp.BasePresenter;
import com.seltano.clock.api.mvp.view.ISelectSortView;

public class SelectSortPresenter extends BasePresenter<ISelectSortView> {
}
