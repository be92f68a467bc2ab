/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.util.animation.AnimationHelper), which no registry here serves:
 * builds a popup's show or dismiss animation from its parts, which run together.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {
        private final List<BaseAnimationConfig<?>> configs = new ArrayList<>();

        public AnimationBuilder withAlpha(AlphaConfig config) {
            configs.add(config);
            return this;
        }

        /**
         * Only alpha, scale and translation parts exist in this stub, unlike BasePopup, whose
         * builder also offers rotation.
         */
        public AnimationBuilder withScale(ScaleConfig config) {
            configs.add(config);
            return this;
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            configs.add(config);
            return this;
        }

        public Animation toShow() {
            AnimationSet set = new AnimationSet(false);
            for (BaseAnimationConfig<?> config : configs) {
                set.addAnimation(config.build());
            }
            return set;
        }

        /** As toShow, but the view keeps the end state until the popup is gone. */
        public Animation toDismiss() {
            Animation animation = toShow();
            animation.setFillAfter(true);
            return animation;
        }
    }
}
