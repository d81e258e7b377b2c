/*
 * Hosts one Fragment whose class name and arguments arrive as intent extras, inside a FrameLayout
 * built in code rather than from a layout file.
 */
package com.elranix.lib_base.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elranix.lib_base.R

/** 承载路由到的 Fragment 的界面 */
class ContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // On recreation the fragment manager restores the earlier fragment into the same container
        // id, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The FRAGMENT extra must name a Fragment subclass with a public no-argument
            // constructor; a missing extra fails on !!, and a wrong class fails the cast.
            val fragment = Class.forName(intent.getStringExtra(FRAGMENT)!!).newInstance() as Fragment
            fragment.arguments = intent.getBundleExtra(BUNDLE)
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        }
    }

    companion object {
        const val FRAGMENT = "fragment"
        const val BUNDLE = "bundle"
    }
}
