/*
 * Declares a view model with no members of its own; it forwards the application and data
 * repository unchanged to BaseViewModel.
 */
package com.elranix.module_web.viewmodel

import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.data.DataRepository

class WebViewModel(
    application: MyApplication,
    model: DataRepository
) : BaseViewModel<DataRepository>(application,model) {

}
