/*
 * Carries one nullable state string, which defaults to empty.
 */
package com.seltano.clock.bean

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean

data class PreStateBean (
    val state:String? = ""
):BaseBean()
