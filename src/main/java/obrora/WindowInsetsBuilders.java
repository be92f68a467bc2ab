/*
 * Creates a WindowInsets.Builder seeded with the values of the given insets.
 */
package obrora;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {

    public static WindowInsets.Builder createBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
