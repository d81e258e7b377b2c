/*
 * Adds no members to BaseViewModel. It only fixes the repository type to DataRepository and
 * forwards both constructor arguments.
 */
package com.zenbevia.module_cloudtalk.viewmodel

import com.elranix.lib_base.base.BaseViewModel
import com.elranix.lib_base.base.MyApplication
import com.elranix.lib_base.data.DataRepository

class CloudTalkViewModel(application: MyApplication, model: DataRepository) :
    BaseViewModel<DataRepository>(application, model)
