/*
 * Add-car screen: the layout is bound with AddCarViewModel as viewModel, and each plate edit
 * copies the input's trimmed, upper-cased text into viewModel.plate, which addCar validates.
 */
package com.elranix.module_car.ui

import com.elranix.lib_base.base.BaseActivity
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.binding.command.BindingConsumer
import com.elranix.lib_base.binding.viewadapter.edittext.ViewAdapter
import com.elranix.module_car.BR
import com.elranix.module_car.R
import com.elranix.module_car.databinding.ActivityAddCarBinding
import com.elranix.module_car.viewmodel.AddCarViewModel

/** 添加车辆：选择房屋，输入车牌号 */
class AddCarActivity : BaseActivity<ActivityAddCarBinding, AddCarViewModel>() {

    override fun initContentView() = R.layout.activity_add_car

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        // The consumer ignores its argument and re-reads plateNumber, so the model gets the view's
        // trimmed text rather than the raw value.
        ViewAdapter.addTextChangedListener(binding.carBoardView,
            BindingCommand(BindingConsumer { viewModel.plate = binding.carBoardView.plateNumber }))
    }
}
