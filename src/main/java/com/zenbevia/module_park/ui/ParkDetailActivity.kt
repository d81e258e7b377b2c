/*
 * Only binds the park-detail layout to ParkDetailViewModel; fetching the parked car, paying the
 * fee and going back all happen in that view model.
 */
package com.zenbevia.module_park.ui

import com.elranix.lib_base.base.BaseActivity
import com.zenbevia.module_park.BR
import com.zenbevia.module_park.R
import com.zenbevia.module_park.databinding.ActivityParkDetailBinding
import com.zenbevia.module_park.viewmodel.ParkDetailViewModel

/** 停车详情：在场车辆的停车时长与需补缴的费用 */
class ParkDetailActivity : BaseActivity<ActivityParkDetailBinding, ParkDetailViewModel>() {

    override fun initContentView() = R.layout.activity_park_detail

    override fun initVariableId() = BR.viewModel
}
