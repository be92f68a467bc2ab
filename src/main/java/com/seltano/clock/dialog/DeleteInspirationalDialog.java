/*
 * Confirmation dialog for deleting one inspirational entry. The caller sets position, a
 * dataProvider that supplies the current list, and an onDeleted callback. On confirm, the dialog
 * checks the index against that list and reports it through onDeleted. It only passes the index
 * back and never changes the list itself.
 */
package com.seltano.clock.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivolia.support.common.ui.BaseDialog;
import com.seltano.clock.R;
import com.seltano.clock.bean.InspirationalBean;
import com.seltano.clock.databinding.DialogDeleteInspirationalBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import obrora.ArgChecks;
import kotlin.LazyKt;
import kotlin.Lazy;
import obrora.ToastHelper;
import kotlin.Unit;

public final class DeleteInspirationalDialog extends BaseDialog {
    private final Lazy binding$delegate;
    private Function0<? extends List<InspirationalBean>> dataProvider;
    private Function1<? super Integer, Unit> onDeleted;
    private int position;

    public DeleteInspirationalDialog(Context context) {
        super(context);
        ArgChecks.checkNotNullParam(context, "context");
        this.binding$delegate = LazyKt.lazy(() -> DialogDeleteInspirationalBinding.bind(getContentView()));
        // -1 means no selection, so a confirm with that value fails the range check and only
        // dismisses.
        this.position = -1;
        setPopupGravity(17);
        setContentView(R.layout.dialog_delete_inspirational);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_dialog_mask));
    }

    private final DialogDeleteInspirationalBinding getBinding() {
        return (DialogDeleteInspirationalBinding) this.binding$delegate.getValue();
    }

    private final void initView() {
        getBinding().tvCancel.setOnClickListener(view -> dismiss());
        getBinding().tvSure.setOnClickListener(view -> {
            Function0<? extends List<InspirationalBean>> function0 = dataProvider;
            // The list is fetched at click time, so the check uses its current size; a missing
            // provider or a null list counts as empty and nothing is reported.
            List<InspirationalBean> list = function0 != null ? function0.invoke() : null;
            if (list == null) {
                list = new ArrayList<>();
            }
            int size = list.size();
            int i = position;
            if (i >= 0 && i < size) {
                // Refuses to delete the last entry: with size 1 and position 0 a toast is shown
                // and onDeleted is not called, while size 3 and position 2 calls onDeleted(2).
                if (list.size() <= 1) {
                    ToastHelper.showToast(R.string.string_delete_last_one);
                } else {
                    Function1<? super Integer, Unit> function1 = onDeleted;
                    if (function1 != null) {
                        function1.invoke(Integer.valueOf(position));
                    }
                }
            }
            // Dismisses in every case, including an out-of-range position, which is ignored
            // without any message.
            dismiss();
        });
    }

    public final Function0<List<InspirationalBean>> getDataProvider() {
        return (Function0<List<InspirationalBean>>) (Function0) this.dataProvider;
    }

    public final Function1<Integer, Unit> getOnDeleted() {
        return (Function1<Integer, Unit>) this.onDeleted;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public void onViewCreated(View contentView) {
        ArgChecks.checkNotNullParam(contentView, "contentView");
        super.onViewCreated(contentView);
        initView();
    }

    public final void setDataProvider(Function0<? extends List<InspirationalBean>> function0) {
        this.dataProvider = function0;
    }

    public final void setOnDeleted(Function1<? super Integer, Unit> function1) {
        this.onDeleted = function1;
    }

    public final void setPosition(int i) {
        this.position = i;
    }
}
