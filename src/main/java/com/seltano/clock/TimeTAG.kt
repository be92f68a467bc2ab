/*
 * Declares three constants, one per clock field, in hour, minute, second order, which fixes their
 * ordinals at 0, 1, 2.
 */
package com.seltano.clock

/**
 * Which clock field a FlipLayout shows; it decides how the digit wraps (a 12-hour hour runs 1..12).
 */
enum class TimeTAG {
    hour, min, sec
}
