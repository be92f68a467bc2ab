/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.util.animation.AlphaConfig), which no registry here serves: a fade,
 * in (IN) or out (OUT).
 */
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaConfig extends BaseAnimationConfig<AlphaConfig> {
    public static final AlphaConfig IN = new AlphaConfig(0f, 1f);
    public static final AlphaConfig OUT = new AlphaConfig(1f, 0f);

    private final float from;
    private final float to;

    AlphaConfig(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    protected Animation createAnimation() {
        return new AlphaAnimation(from, to);
    }
}
