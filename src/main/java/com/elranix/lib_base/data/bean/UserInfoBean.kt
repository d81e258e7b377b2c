package com.elranix.lib_base.data.bean

/** 个人信息，gender 0 为男 */
class UserInfoBean(
    val nickName: String?,
    val name: String?,
    val gender: Int,
    val phone: String?,
    val idCard: String?,
    val birthday: String?,
    val email: String?,
    val avatarUrl: String?,
    val rooms: List<RoomBean>?,
    val cars: List<CarItem>?
)
