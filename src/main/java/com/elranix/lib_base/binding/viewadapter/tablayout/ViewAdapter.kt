/*
 * Binding adapter that builds tabs from comma-separated text, reports the selected tab position to
 * a command and selects the bound position.
 */
package com.elranix.lib_base.binding.viewadapter.tablayout

import com.elranix.lib_base.binding.command.BindingCommand
import com.google.android.material.tabs.TabLayout

object ViewAdapter {
    /** @param tabs 以逗号分隔的标签文字 */
    @JvmStatic
    fun setTabs(tabLayout: TabLayout, tabs: String?, selected: Int, tabSelected: BindingCommand<Int>?) {
        // Null gives no tabs, while an empty string gives one blank tab, because split returns a
        // single empty element.
        val titles = tabs?.split(",") ?: emptyList()
        // Tabs are rebuilt only when the count changes, so going from "A,B" to "C,D" keeps the
        // labels A and B. The old listener is cleared first so a rebuild never adds a second one.
        if (tabLayout.tabCount != titles.size) {
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()
            titles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tabSelected?.execute(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // Positions outside the tabs, such as -1, are ignored. A tab that is already selected is
        // not selected again.
        if (selected in titles.indices && tabLayout.selectedTabPosition != selected) {
            tabLayout.getTabAt(selected)?.select()
        }
    }
}
