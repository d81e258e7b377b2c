package com.elranix.lib_base.base

/** 接口统一返回 */
class BaseBean<T>(val code: Int, val msg: String?, val data: T?)
