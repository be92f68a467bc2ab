/*
 * Holds access and refresh tokens with their expiry strings. These values travel as a Parcel and
 * are also kept as one JSON string under a single preferences key through companion helpers. When
 * the JSON is parsed, the token fields accept both snake_case and camelCase keys. getLoginInfo
 * returns null once clear has run or before anything has been saved.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.google.gson.annotations.SerializedName
import obrora.PrefsStore
import obrora.JsonUtils

/**
 * 模块: 登录
 */
data class LoginInfo(
    var accessTokenExpire:String? = "",
    var refreshTokenExpire:String? = "",
    @field:SerializedName(value = "access_token", alternate = ["accessToken"])
    var accessToken:String? = "",
    @field:SerializedName(value = "refresh_token", alternate = ["refreshToken"])
    var refreshToken:String? = ""
):BaseBean(),Parcelable{
    /**
     * The write order must match the order in which createFromParcel reads its arguments.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessTokenExpire)
        dest.writeString(refreshTokenExpire)
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginInfo> {
            // Kotlin evaluates the named arguments left to right, so the four reads match the
            // write order.
            override fun createFromParcel(source: Parcel): LoginInfo? {
                return LoginInfo(
                    accessTokenExpire = source.readString(),
                    refreshTokenExpire = source.readString(),
                    accessToken = source.readString(),
                    refreshToken = source.readString()
                )
            }

            override fun newArray(size: Int): Array<LoginInfo?> {
                return arrayOfNulls(size)
            }

        }
        private const val LOGIN_INFO = "login_info"

        /**
         * Replaces the whole stored JSON with this object.
         */
        fun saveLoginInfo(info:LoginInfo){
            PrefsStore.setString(LOGIN_INFO,JsonUtils.obj2Json(info))
        }

        fun getLoginInfo():LoginInfo?{
            val localInfo = PrefsStore.getString(LOGIN_INFO,"")
            // If nothing has been stored, the empty default makes this return null instead of
            // parsing.
            return if (localInfo.isEmpty()){
                null
            }else{
                JsonUtils.convert(localInfo,LoginInfo::class.java)
            }
        }

        fun clear(){
            PrefsStore.remove(LOGIN_INFO)
        }

        /**
         * Updates only the four token fields of the stored copy and saves it again. If nothing is
         * stored yet, the new tokens are dropped, so a first login needs saveLoginInfo.
         */
        fun refreshToken(info:LoginInfo){
            val localInfo = getLoginInfo()
            if (localInfo != null){
                localInfo.accessToken = info.accessToken
                localInfo.refreshToken = info.refreshToken
                localInfo.accessTokenExpire = info.accessTokenExpire
                localInfo.refreshTokenExpire = info.refreshTokenExpire
                saveLoginInfo(localInfo)
            }
        }
    }

}
