/*
 * Empty final class with no fields or methods, carrying no data.
 */
package com.seltano.clock.soundlab;

public final class EventSoundLabApplied {
}
