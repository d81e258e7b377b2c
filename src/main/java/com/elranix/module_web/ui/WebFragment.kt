/*
 * Uses a bare WebView as the whole page and loads the "url" argument. It throws when the fragment
 * has no arguments or no url.
 */
package com.elranix.module_web.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** 网页：打开参数 url 指向的页面 */
class WebFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { loadUrl(requireArguments().getString("url")!!) }
}
