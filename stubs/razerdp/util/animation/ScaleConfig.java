/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.util.animation.ScaleConfig), which no registry here serves: a
 * scale about the view's centre.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleConfig extends BaseAnimationConfig<ScaleConfig> {
    private float from = 0f;
    private float to = 1f;

    /** Scales both axes from one factor to the other. */
    public ScaleConfig scale(float from, float to) {
        this.from = from;
        this.to = to;
        return this;
    }

    @Override
    protected Animation createAnimation() {
        return new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }
}
