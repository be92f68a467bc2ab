/*
 * Wraps a success flag and a nullable list of BaseBean items, itself a BaseBean.
 */
package com.seltano.clock.bean

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean

data class RequestListResult<T : BaseBean>(
        val isSuccess: Boolean,
        val data: List<T>?
) : BaseBean()
