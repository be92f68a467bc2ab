/*
 * Subclass of Event that adds no members and gives Event a separate type.
 */
package com.seltano.clock.bean.countdown;

import com.seltano.clock.data.Event;

public final class SortEvent extends Event {}
