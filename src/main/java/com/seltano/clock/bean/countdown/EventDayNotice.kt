/*
 * Both fields start null and are set after construction, so either may be null.
 */
package com.seltano.clock.bean.countdown

/** An EventBus message that the countdown events changed: event is one of ConstantsApp.EVENT_*_DAY_MATTER. */
class EventDayNotice {
    var event: String? = null
    var eventId: Int? = null
}
