/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.util.animation.TranslationConfig), which no registry here serves: a
 * slide in from the given edges, or out to them, by the view's own height.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig extends BaseAnimationConfig<TranslationConfig> {
    private float fromY;
    private float toY;

    /** Slides in: starts off-screen beyond the edge and ends in place. */
    public TranslationConfig from(Direction... directions) {
        fromY = offset(directions);
        toY = 0f;
        return this;
    }

    /** Slides out: starts in place and ends beyond the edge. */
    public TranslationConfig to(Direction... directions) {
        fromY = 0f;
        toY = offset(directions);
        return this;
    }

    private static float offset(Direction... directions) {
        float y = 0f;
        for (Direction direction : directions) {
            y += direction == Direction.TOP ? -1f : 1f;
        }
        return y;
    }

    @Override
    protected Animation createAnimation() {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }
}
