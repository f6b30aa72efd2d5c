/*
 * Holds a user profile whose text fields may all be null. Through ErrorBean it also carries
 * errcode and errmsg, so a reply can be checked with isSuccess before its fields are used.
 */
package com.alvaza.module.wechat.core.bean

data class UserInfoBean(
    // 普通用户个人资料填写的城市
    val city: String?,
    //国家，如中国为CN
    val country: String?,
    //用户头像，最后一个数值代表正方形头像大小（有0、46、64、96、132数值可选，0代表640*640正方形头像），用户没有头像时该项为空
    val headimgurl: String?,
    val nickname: String?,
    val openid: String?,
    //用户特权信息，json 数组，如微信沃卡用户为（chinaunicom）
    val privilege: List<String>?,
    // 省份
    val province: String?,
    val sex: Int,
    //用户统一唯一标识，需要绑定开放平台，才会有的唯一标识
    val unionid: String?
) : ErrorBean()
