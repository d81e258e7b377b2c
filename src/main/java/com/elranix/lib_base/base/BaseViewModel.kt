/*
 * Base ViewModel holding a model object that talks to its screen only through the events in
 * uiChange, which the base activity and fragment observe. request links an Rx call to the loading
 * dialog, the error toast and the caller's callbacks. Disposables passed to addSubscribe are
 * gathered and cleared in onCleared.
 */
package com.elranix.lib_base.base

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.elranix.lib_base.event.SingleLiveEvent
import com.elranix.lib_base.extension.ApiSubscriberHelper
import com.elranix.lib_base.route.RouteCenter
import com.elranix.lib_base.util.RxThreadHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel<M>(application: MyApplication, val model: M) : AndroidViewModel(application) {

    /** 界面观察的事件：加载框、关闭界面 */
    val uiChange = UIChangeEvent()
    private val subscriptions = CompositeDisposable()

    /** 界面标题 */
    val tvTitle = ObservableField<String>()

    fun addSubscribe(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun onCleared() {
        // CompositeDisposable.clear disposes every gathered subscription, so their callbacks stop
        // once the ViewModel is cleared.
        subscriptions.clear()
    }

    fun showLoading(title: String = "请稍后...") {
        uiChange.showLoadingEvent.postValue(title)
    }

    fun dismissLoading() {
        uiChange.dismissLoadingEvent.postValue(null)
    }

    fun showNormalToast(msg: String) {
        Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showErrorToast(msg: String?) {
        showNormalToast(msg ?: "请求失败")
    }

    fun startContainerActivity(path: String, bundle: Bundle? = null) {
        RouteCenter.navigate(path, bundle)
    }

    fun finish() {
        uiChange.finishEvent.postValue(null)
    }

    /** 请求并在成功且有数据时处理数据；其余情况提示错误并调用 onFail。请求时显示加载框 */
    fun <T : Any> request(observable: Observable<BaseBean<T>>, onFail: () -> Unit = {}, onData: (T) -> Unit) {
        // The scheduler transformer is given this ViewModel; doOnSubscribe shows the loading
        // dialog as soon as the call is subscribed.
        observable.compose(RxThreadHelper.rxSchedulerHelper(this))
            .doOnSubscribe { showLoading() }
            .subscribe(object : ApiSubscriberHelper<BaseBean<T>>() {
                override fun onResult(t: BaseBean<T>) {
                    dismissLoading()
                    val data = t.data
                    // Success needs both code 200 and non-null data. For example, code 200 with
                    // null data goes to onFailed with the server message, showing a toast and
                    // calling onFail.
                    if (t.code == 200 && data != null) onData(data) else onFailed(t.msg)
                }

                override fun onFailed(msg: String?) {
                    dismissLoading()
                    showErrorToast(msg)
                    onFail()
                }
            })
    }

    /** 让用户从列表中选一项 */
    fun choose(items: List<String>, onChosen: (Int) -> Unit) {
        // The callback travels with the items; the base screen shows a bottom list and calls it
        // with the chosen position.
        uiChange.chooseEvent.value = items to onChosen
    }

    /** 让用户选一个日期（yyyy-MM-dd） */
    fun pickDate(onPicked: (String) -> Unit) {
        // The base screen opens a date picker on today's date and passes the formatted text to
        // onPicked.
        uiChange.pickDateEvent.value = onPicked
    }

    /**
     * Dismiss and finish carry no value, so null is posted for them.
     */
    class UIChangeEvent {
        val showLoadingEvent = SingleLiveEvent<String>()
        val dismissLoadingEvent = SingleLiveEvent<Void>()
        val finishEvent = SingleLiveEvent<Void>()
        val chooseEvent = SingleLiveEvent<Pair<List<String>, (Int) -> Unit>>()
        val pickDateEvent = SingleLiveEvent<(String) -> Unit>()
    }
}
