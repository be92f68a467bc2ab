/*
 * Holds two insertion-ordered string-to-string maps, one for categories and one for events.
 */
package com.seltano.clock.countdown

internal data class CountdownOwnership(
    var categories: MutableMap<String, String> = linkedMapOf(),
    var events: MutableMap<String, String> = linkedMapOf(),
)
