/*
 * Login-module view model that adds nothing to BaseViewModel beyond binding the application and
 * repository.
 */
package com.elranix.module_login.viewmodel

import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.data.DataRepository

class RegisterViewModel(application: MyApplication, model: DataRepository) : BaseViewModel<DataRepository>(application, model)
