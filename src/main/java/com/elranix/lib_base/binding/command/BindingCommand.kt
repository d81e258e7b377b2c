/*
 * Wraps exactly one action or one consumer, chosen by the constructor. Each execute overload calls
 * only its own kind, so calling the other overload does nothing.
 */
package com.elranix.lib_base.binding.command

/** 界面事件到 ViewModel 的命令 */
class BindingCommand<T> {
    private var action: BindingAction? = null
    private var consumer: BindingConsumer<T>? = null

    constructor(action: BindingAction) {
        this.action = action
    }

    constructor(consumer: BindingConsumer<T>) {
        this.consumer = consumer
    }

    fun execute() {
        action?.call()
    }

    fun execute(parameter: T?) {
        consumer?.call(parameter)
    }
}
