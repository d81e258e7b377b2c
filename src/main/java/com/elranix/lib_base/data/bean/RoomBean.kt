package com.elranix.lib_base.data.bean

/** 我的房屋 */
class RoomBean(val roomId: String?, val houseName: String?)
