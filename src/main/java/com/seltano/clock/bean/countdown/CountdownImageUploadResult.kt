/*
 * url stays null until the answer's JSON sets it, so read it with a null check.
 */
package com.seltano.clock.bean.countdown

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean

/** The answer of a countdown image upload: the http(s) address of the stored image. */
class CountdownImageUploadResult : BaseBean() {
    var url: String? = null
}
