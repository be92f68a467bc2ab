/*
 * Event carrying the logged-in state after an account change.
 */
package com.seltano.clock.bean

data class EventAccountChanged(
    val loggedIn: Boolean
)
