/*
 * Argument-free callback run by BindingCommand's no-parameter execute.
 */
package com.elranix.lib_base.binding.command

/** 无参数的绑定动作 */
interface BindingAction {
    fun call()
}
