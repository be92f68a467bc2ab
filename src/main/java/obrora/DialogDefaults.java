/*
 * Holds shared default dialog sizes, paddings, text sizes, alphas and scales as mutable statics;
 * the arrays are not final either, so writing into one changes that default for every later
 * reader.
 */
package obrora;

public abstract class DialogDefaults {

    public static int smallMargin = 7;

    /**
     * InputLayout reads element 1 as its top padding in dp when the dialog has neither title nor
     * subtitle params.
     */
    public static int[] titlePadding = new int[]{11, 11, 11, 0};

    public static int titleHeight = 16;
    public static int subTitleHeight = 14;

    public static int[] subTitlePadding = new int[]{11, 11, 11, 0};

    public static int[] buttonPadding = new int[]{11, 11, 11, 11};

    public static int dialogWidth = 105;

    public static int titleTextSize = 16;

    public static int subTitleTextSize = 16;

    public static int inputTextSize = 46;

    public static int[] inputPadding = new int[]{5, 0, 5, 0};

    public static int inputHeight = 15;

    public static int buttonTextSize = 46;

    public static int messageTextSize = 16;

    public static int itemSpacing = 6;

    public static int bodyAlpha = 77;

    public static int borderWidth = 4;

    public static int cornerRadius = 18;

    public static int[] buttonMargin = new int[]{5, 10, 5, 10};

    public static int[] bodyPadding = new int[]{0, 0, 0, 10};

    public static int[] listPadding = new int[]{11, 5, 11, 9};

    public static int[] dividerPadding = new int[]{5, 5, 5, 5};

    public static int[] iconPadding = new int[]{4, 2};

    /**
     * InputLayout passes this to TextView.setTextSize, which reads it as scaled pixels.
     */
    public static int hintTextSize = 12;

    public static int[] contentPadding = new int[]{0, 14, 0, 7};

    public static int disabledAlpha = 61;

    public static int pressedAlpha = 61;

    public static int dividerHeight = 15;

    public static float fullScale = 1.0f;

    public static float pressedScale = .9f;

    public static float dimAlpha = .6f;
}
