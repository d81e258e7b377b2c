package com.elranix.lib_base.data.bean

/** 小区 */
class AreaInfo
