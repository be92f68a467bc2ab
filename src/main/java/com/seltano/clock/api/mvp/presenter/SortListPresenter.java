/*
 * Final presenter for ISortListView; declares no members, so all its behavior is BasePresenter's.
 */
package com.seltano.clock.api.mvp.presenter;

import com.seltano.clock.api.mvp.BasePresenter;
import com.seltano.clock.api.mvp.view.ISortListView;

public final class SortListPresenter extends BasePresenter<ISortListView> {

}
