/*
 * Dialog for entering one inspirational line. Once the content view exists, onViewCreated sets
 * keyboard adaption on the input and wires the listeners in initView. Each edit updates a
 * character counter whose color warns near the limit, and confirm is enabled only for non-blank
 * text. Confirming passes a new InspirationalBean built from the trimmed text to onSaved and then
 * dismisses. The binding is resolved lazily from the content view, so it must not be read before
 * setContentView has run.
 */
package com.seltano.clock.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivolia.support.common.ui.BaseDialog;
import com.seltano.clock.R;
import com.seltano.clock.bean.InspirationalBean;
import com.seltano.clock.databinding.DialogAddInspirationalBinding;

import kotlin.jvm.functions.Function1;

import obrora.ArgChecks;
import obrora.ImmersiveHelper;
import kotlin.LazyKt;
import kotlin.Lazy;
import obrora.StringUtils;
import obrora.ToastHelper;
import kotlin.Unit;

public final class AddInspirationalDialog extends BaseDialog {
    private final Lazy binding$delegate;
    private Function1<? super InspirationalBean, Unit> onSaved;

    public AddInspirationalDialog(Context context) {
        super(context);
        ArgChecks.checkNotNullParam(context, "context");
        // The lambda runs on the first getValue, which happens in onViewCreated, after
        // setContentView below has supplied the view to bind.
        this.binding$delegate = LazyKt.lazy(() -> DialogAddInspirationalBinding.bind(getContentView()));
        setPopupGravity(17);
        setContentView(R.layout.dialog_add_inspirational);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_dialog_mask));
    }

    private final DialogAddInspirationalBinding getBinding() {
        return (DialogAddInspirationalBinding) this.binding$delegate.getValue();
    }

    private final void initView() {
        // Sets the empty-input state up front, because the text watcher fires only on later edits.
        updateCharCount(0);
        updateConfirmState("");

        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s != null ? s.toString() : null;
                if (text == null) {
                    text = "";
                }
                // The counter uses the raw length including spaces, while confirm uses the trimmed
                // text, so three spaces show 3 but leave confirm disabled.
                updateCharCount(text.length());
                updateConfirmState(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        getBinding().etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Activity activity = getContext();
                    if (activity != null) {
                        // Posting runs applyImmersive on a later pass of the UI thread rather than
                        // inside the focus callback.
                        activity.getWindow().getDecorView().post(() -> ImmersiveHelper.INSTANCE.applyImmersive(activity));
                    }
                }
            }
        });

        getBinding().tvCancel.setOnClickListener(view -> dismiss());
        getBinding().tvConfirm.setOnClickListener(view -> {
            String raw = getBinding().etContent.getText().toString();
            String text = StringUtils.trim(raw).toString();
            if (text.length() > 0) {
                Function1<? super InspirationalBean, Unit> function1 = onSaved;
                if (function1 != null) {
                    // The bean is built from the trimmed text with true as its second argument; if
                    // no onSaved is set the text is dropped, but the dialog still closes.
                    function1.invoke(new InspirationalBean(text, true));
                }
                dismiss();
                return;
            }
            ToastHelper.showToast(R.string.string_inspirational_input_empty);
        });
    }

    private final void updateCharCount(int count) {
        getBinding().tvCharCount.setText(getContext().getString(R.string.string_inspirational_char_count, count));
        // Thresholds are checked from the top: 30 or more uses the mark color, 26 to 29 uses
        // orange, and below 26 uses the hint color, so 27 characters gives orange.
        int color = count >= 30 ? R.color.color_bg_mark_inspirational : count >= 26 ? R.color.orange_500 : R.color.color_inspirational_hint;
        getBinding().tvCharCount.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    private final void updateConfirmState(String content) {
        boolean enabled = StringUtils.trim(content).toString().length() > 0;
        getBinding().tvConfirm.setEnabled(enabled);
        // A disabled confirm is dimmed to 45% opacity so the state is visible as well as enforced.
        getBinding().tvConfirm.setAlpha(enabled ? 1.0f : 0.45f);
    }

    public final Function1<InspirationalBean, Unit> getOnSaved() {
        return (Function1<InspirationalBean, Unit>) this.onSaved;
    }

    @Override
    public void onViewCreated(View contentView) {
        ArgChecks.checkNotNullParam(contentView, "contentView");
        super.onViewCreated(contentView);
        setKeyboardAdaptionMode(getBinding().etContent, 327680);
        initView();
    }

    public final void setOnSaved(Function1<? super InspirationalBean, Unit> function1) {
        this.onSaved = function1;
    }
}
