/*
 * Builds a dialog's input area: a RelativeLayout holding an EditText and, when a maximum length is
 * set, a counter aligned to its bottom right. The constructor does all the work through
 * applyParams, which copies the params, sets padding and background, then creates the EditText,
 * then the counter, then the emoji filter; the counter must come after the EditText, since its
 * watcher and layout rules refer to it.
 */
package obrora;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.internal.CircleParams;
import com.mylhyl.circledialog.internal.EmojiFilter;
import com.mylhyl.circledialog.internal.MaxLengthByteWatcher;
import com.mylhyl.circledialog.internal.MaxLengthEnWatcher;
import com.mylhyl.circledialog.internal.MaxLengthWatcher;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.SubTitleParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.res.drawable.InputDrawable;

public final class InputLayout extends RelativeLayout implements EditTextProvider {
    public DialogParams dialogParams;
    public TitleParams titleParams;
    public SubTitleParams subTitleParams;
    public InputParams inputParams;
    public EditText editText;
    public TextView lengthCounter;

    public InputLayout(Context context, CircleParams circleParams) {
        super(context);
        applyParams(circleParams);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public final void addLengthCounter() {
        // A q of zero or less adds no counter and no length watcher; otherwise q is the limit
        // passed to the chosen watcher.
        if (inputParams.q <= 0) return;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_RIGHT, android.R.id.input);
        params.addRule(ALIGN_BOTTOM, android.R.id.input);
        // r holds the right and bottom margins in dp, r[0] then r[1].
        if (inputParams.r != null) {
            params.setMargins(0, 0, DpUtils.dpToPx(getContext(), inputParams.r[0])
                    , DpUtils.dpToPx(getContext(), inputParams.r[1]));
        }
        lengthCounter = new TextView(getContext());
        if (dialogParams.s != null) {
            lengthCounter.setTypeface(dialogParams.s);
        }
        lengthCounter.setTextSize(DialogDefaults.hintTextSize);
        lengthCounter.setTextColor(inputParams.s);
        // w picks the counting rule: 1 uses MaxLengthWatcher, 2 MaxLengthEnWatcher, any other
        // value, such as 0, the byte watcher.
        if (inputParams.w == 1) {
            editText.addTextChangedListener(new MaxLengthWatcher(inputParams.q, editText,
                    lengthCounter, null));
        } else if (inputParams.w == 2) {//使用英文字母
            editText.addTextChangedListener(new MaxLengthEnWatcher(inputParams.q, editText,
                    lengthCounter, null));
        } else { //使用字节
            editText.addTextChangedListener(new MaxLengthByteWatcher(inputParams.q, editText,
                    lengthCounter, null));
        }
        addView(lengthCounter, params);
    }

    public final void initEditText() {
        editText = new EditText(getContext());
        editText.setId(android.R.id.input);
        // These weighted LinearLayout params go on this layout, not the EditText, so it fills the
        // remaining space in a LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1));
        // An l of 0 keeps the default input type.
        if (inputParams.l != 0) {
            editText.setInputType(inputParams.l);
        }
        if (dialogParams.s != null) {
            editText.setTypeface(dialogParams.s);
        }
        editText.setHint(inputParams.c);
        editText.setHintTextColor(inputParams.d);

        editText.setTextSize(inputParams.j);
        editText.setTextColor(inputParams.k);
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, then raises the height to b dp if the field measured lower: with b at
                // 40 and density 3, a 90 px field becomes 120 px, a 150 px one stays.
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int inputHeight = editText.getMeasuredHeight();
                int minHeight = DpUtils.dpToPx(getContext(), inputParams.b);
                if (minHeight > inputHeight) {
                    editText.setHeight(minHeight);
                }
            }
        });
        editText.setGravity(inputParams.m);
        if (!TextUtils.isEmpty(inputParams.n)) {
            editText.setText(inputParams.n);
            // Puts the cursor after the prefilled text, e.g. at 3 for "abc".
            editText.setSelection(inputParams.n.length());
        }

        int resEditTextId = inputParams.e;
        // An e of 0 builds an InputDrawable from f, converted from dp, with g and h; otherwise e
        // is a background resource id.
        if (0 == resEditTextId) {//使用默认的
            int round = DpUtils.dpToPx(getContext(), inputParams.f);
            InputDrawable editTextDrawable = new InputDrawable(round, inputParams.g, inputParams.h);
            CircleBackgroundHelper.setViewBackground(editText, editTextDrawable);
        } else {
            editText.setBackgroundResource(resEditTextId);
        }

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // a holds left, top, right and bottom margins in dp; null means no margins.
        if (inputParams.a != null) {
            params.setMargins(
                    DpUtils.dpToPx(getContext(), inputParams.a[0])
                    , DpUtils.dpToPx(getContext(), inputParams.a[1])
                    , DpUtils.dpToPx(getContext(), inputParams.a[2])
                    , DpUtils.dpToPx(getContext(), inputParams.a[3]));
        }

        // o sets the padding the same way; null keeps the default padding.
        if (inputParams.o != null) {
            editText.setPadding(
                    DpUtils.dpToPx(getContext(), inputParams.o[0])
                    , DpUtils.dpToPx(getContext(), inputParams.o[1])
                    , DpUtils.dpToPx(getContext(), inputParams.o[2])
                    , DpUtils.dpToPx(getContext(), inputParams.o[3]));
        }

        Typeface oldTypeface = editText.getTypeface();
        // Adds style p to the typeface set above, so it must follow that call.
        editText.setTypeface(oldTypeface, inputParams.p);

        addView(editText, params);
    }

    public View asView() {
        return this;
    }

    public final void applyParams(CircleParams circleParams) {
        this.dialogParams = circleParams.a;
        this.titleParams = circleParams.b;
        this.subTitleParams = circleParams.c;
        this.inputParams = circleParams.j;

        // Top padding: the title's b[1], else the subtitle's b[1], else
        // DialogDefaults.titlePadding[1], by default 11 dp.
        int paddingTop;
        if (titleParams == null) {
            if (subTitleParams == null) {
                paddingTop = DialogDefaults.titlePadding[1];
            } else {
                paddingTop = subTitleParams.b[1];
            }
        } else {
            paddingTop = titleParams.b[1];
        }
        setPadding(0, DpUtils.dpToPx(getContext(), paddingTop), 0, 0);

        int inputBg = inputParams.i;
        // An i of 0 falls back to the dialog's k.
        if (0 == inputBg) {
            inputBg = dialogParams.k;
        }
        CircleBackgroundHelper.applyCircleBackground(this, inputBg, circleParams);
        setFocusableInTouchMode(true);
        setFocusable(true);
        initEditText();
        addLengthCounter();

        // setFilters replaces the whole filter array, but the length limits are text watchers, so
        // they keep working.
        if (inputParams.u) {
            //禁止输入表情。
            editText.setFilters(new InputFilter[]{new EmojiFilter()});
        }
    }
}
