/*
 * Lists the user's cars. Cars reload on every resume; refresh and delete go through
 * MyCarViewModel, and finishRefreshEvent stops the pull-to-refresh animation. The menu item
 * toggles viewModel.isEdit, whose change callback switches the adapter's editMode and rebuilds the
 * menu so its title follows the state.
 */
package com.elranix.module_car.ui

import android.view.Menu
import android.view.MenuItem
import androidx.databinding.Observable
import com.elranix.lib_base.base.BaseActivity
import com.elranix.module_car.BR
import com.elranix.module_car.R
import com.elranix.module_car.adapter.MyCarAdapter
import com.elranix.module_car.databinding.ActivityMyCarBinding
import com.elranix.module_car.viewmodel.MyCarViewModel

/** 我的车辆：下拉刷新，右上角“管理”进入编辑状态后勾选删除 */
class MyCarActivity : BaseActivity<ActivityMyCarBinding, MyCarViewModel>() {
    private val adapter = MyCarAdapter()

    override fun initContentView() = R.layout.activity_my_car

    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {
        binding.ryCommon.adapter = adapter
        viewModel.cars.observe(this) { adapter.setList(it) }
        // Each finished load, successful or not, fires this, so the refresh indicator stops either
        // way.
        viewModel.finishRefreshEvent.observe(this) { binding.smartCommon.finishRefresh() }
        viewModel.isEdit.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Copying the flag into the adapter rebinds every row so check boxes appear or
                // hide; invalidateOptionsMenu makes onCreateOptionsMenu run again with the
                // matching title.
                adapter.editMode = viewModel.isEdit.get()
                invalidateOptionsMenu()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again whenever the screen returns to the foreground, for example
        // after adding a car.
        viewModel.loadCars()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.menu_edit, 0, if (viewModel.isEdit.get()) "完成" else "管理")
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_edit) return super.onOptionsItemSelected(item)
        // ObservableBoolean notifies only on a change, and flipping always changes the value, so
        // each tap reaches the callback in initViewObservable.
        viewModel.isEdit.set(!viewModel.isEdit.get())
        return true
    }
}
