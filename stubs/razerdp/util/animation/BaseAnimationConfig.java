/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.util.animation.BaseAnimationConfig), which no registry here
 * serves: one part of a popup's animation, with its interpolator and duration.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;

public abstract class BaseAnimationConfig<T extends BaseAnimationConfig<T>> {
    private Interpolator interpolator;
    private long duration = 300;

    @SuppressWarnings("unchecked")
    public T interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T duration(long duration) {
        this.duration = duration;
        return (T) this;
    }

    protected abstract Animation createAnimation();

    final Animation build() {
        Animation animation = createAnimation();
        animation.setDuration(duration);
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        return animation;
    }
}
