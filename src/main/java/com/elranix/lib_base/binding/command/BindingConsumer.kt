/*
 * Single-argument callback whose value may be null; as a fun interface it accepts a lambda.
 */
package com.elranix.lib_base.binding.command

/** 带一个参数的绑定动作 */
fun interface BindingConsumer<T> {
    fun call(t: T?)
}
