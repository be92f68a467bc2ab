/*
 * Holds a trim path's name, its start, end and offset values and a hidden flag, and hands itself
 * to TrimPathContent when a layer needs drawable content.
 */
package obrora;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Immutable trim settings; each createContent call builds a fresh TrimPathContent bound to the
 * given layer.
 */
public class TrimPathModel implements ContentFactory {
    public final String name;
    /**
     * start, end and offset are stored by reference, so every content built from this model sees
     * the same value objects.
     */
    public final AnimatableValue start;
    public final AnimatableValue end;
    public final FloatValue offset;
    /**
     * Only stored and exposed through isHidden here; createContent builds content regardless of
     * it.
     */
    public final boolean hidden;


    public TrimPathModel(String str, AnimatableValue animatableFloatValue, AnimatableValue animatableFloatValue2, FloatValue animatableFloatValue3, boolean z) {
        this.name = str;
        this.start = animatableFloatValue;
        this.end = animatableFloatValue2;
        this.offset = animatableFloatValue3;
        this.hidden = z;
    }

    @Override
    public Content createContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new TrimPathContent(layer, this);
    }

    public AnimatableValue getStart() {
        return this.start;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableValue getEnd() {
        return this.end;
    }

    public FloatValue getOffset() {
        return this.offset;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
