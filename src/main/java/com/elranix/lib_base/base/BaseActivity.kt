/*
 * Base activity that inflates a data-bound layout, creates its ViewModel by reflection and routes
 * the ViewModel's UI events to dialogs and to finish. onCreate follows a fixed order: content and
 * binding, then ViewModel, then the layout variable, then event observers, then initData and
 * initViewObservable. Subclasses can therefore use binding and viewModel in both hooks. The two
 * top-level functions are shared with the fragment base.
 */
package com.elranix.lib_base.base

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.elranix.lib_base.route.RouteCenter
import com.elranix.lib_base.view.BottomListPopView
import java.lang.reflect.ParameterizedType
import java.util.Calendar

abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel<*>> : AppCompatActivity() {
    lateinit var binding: V
    lateinit var viewModel: VM

    abstract fun initContentView(): Int

    abstract fun initVariableId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, initContentView())
        // The ViewModel class is read from this class's generic superclass, so a subclass must
        // extend BaseActivity directly with concrete type arguments.
        viewModel = createViewModel(this, javaClass)
        binding.setVariable(initVariableId(), viewModel)
        observeUiChange(this, this, viewModel) { finish() }
        initData()
        initViewObservable()
    }

    open fun initData() {}

    open fun initViewObservable() {}

    fun startContainerActivity(path: String, bundle: Bundle?) {
        RouteCenter.navigate(path, bundle)
    }

    fun back() {
        finish()
    }
}

/** 按界面类的第二个泛型参数创建 ViewModel(MyApplication, DataRepository) */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> createViewModel(owner: ViewModelStoreOwner, screen: Class<*>): VM {
    // Reads only the direct superclass. For a class declared as BaseActivity<XBinding,
    // XViewModel>, index 1 gives XViewModel. A deeper subclass or a type variable makes one of the
    // casts throw.
    val vmClass = (screen.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
    val app = MyApplication.instance
    return ViewModelProvider(owner, object : ViewModelProvider.Factory {
        // Every ViewModel needs a public constructor taking MyApplication and the repository's
        // runtime class; otherwise getConstructor throws NoSuchMethodException.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(MyApplication::class.java, app.repository.javaClass)
                .newInstance(app, app.repository)
    }).get(vmClass)
}

/** 加载框与关闭界面 */
internal fun observeUiChange(owner: LifecycleOwner, context: Context, viewModel: BaseViewModel<*>, finish: () -> Unit) {
    var dialog: ProgressDialog? = null
    // One dialog per call of observeUiChange, created on the first show and reused for later
    // titles.
    viewModel.uiChange.showLoadingEvent.observe(owner) { title ->
        dialog = dialog ?: ProgressDialog(context)
        dialog?.setMessage(title)
        dialog?.show()
    }
    viewModel.uiChange.dismissLoadingEvent.observe(owner) { dialog?.dismiss() }
    viewModel.uiChange.finishEvent.observe(owner) { finish() }
    viewModel.uiChange.chooseEvent.observe(owner) { (items, onChosen) ->
        BottomListPopView(context, items) { position, _ -> onChosen(position) }.show()
    }
    viewModel.uiChange.pickDateEvent.observe(owner) { onPicked ->
        val today = Calendar.getInstance()
        // DatePickerDialog counts months from 0, hence month + 1; year 2023, month 0 and day 7
        // format as 2023-01-07. The picker opens on today's date.
        DatePickerDialog(context, { _, year, month, day ->
            onPicked(String.format("%d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }
}
