/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.util.animation.Direction), which no registry here serves: the
 * screen edge that a popup slides in from or out to.
 */
package razerdp.util.animation;

/**
 * Only TOP and BOTTOM exist here; BasePopup's Direction also has LEFT and RIGHT.
 */
public enum Direction {
    TOP,
    BOTTOM
}
