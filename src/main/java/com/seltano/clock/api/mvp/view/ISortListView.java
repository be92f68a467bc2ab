/*
 * View contract for SortListPresenter, receiving sort entries as a list of any Event.Sort subtype.
 */
package com.seltano.clock.api.mvp.view;

import com.seltano.clock.data.Event;

import java.util.List;

public interface ISortListView {
    void setSortData(List<? extends Event.Sort> dayMatterSorts);
}
