/*
 * Fragment version of the base activity. onCreateView inflates the binding without attaching it to
 * the container. onViewCreated then creates the ViewModel, sets it on the layout, observes its
 * events, runs initData, copies the ViewModel title to the host activity, and finally runs
 * initViewObservable.
 */
package com.elranix.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.elranix.lib_base.route.RouteCenter

abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {
    lateinit var binding: V
    lateinit var viewModel: VM

    abstract fun initContentView(): Int

    abstract fun initVariableId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel(this, javaClass)
        binding.setVariable(initVariableId(), viewModel)
        // Observers follow the view lifecycle, so they stop when the view is destroyed; a finish
        // event closes the whole host activity, not just this fragment.
        observeUiChange(viewLifecycleOwner, requireActivity(), viewModel) { back() }
        initData()
        // Read after initData, so a title set there is shown; a null title leaves the activity
        // title unchanged.
        viewModel.tvTitle.get()?.let { requireActivity().title = it }
        initViewObservable()
    }

    open fun initData() {}

    open fun initViewObservable() {}

    fun startContainerActivity(path: String, bundle: Bundle?) {
        RouteCenter.navigate(path, bundle)
    }

    fun back() {
        requireActivity().finish()
    }
}
