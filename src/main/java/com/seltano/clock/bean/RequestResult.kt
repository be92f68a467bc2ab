/*
 * Pairs a success flag with a single non-null BaseBean payload; unlike the list form, it is not a
 * BaseBean itself.
 */
package com.seltano.clock.bean

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean

data class RequestResult<T : BaseBean>(
        val isSuccess: Boolean,
        val data: T
)
