package com.elranix.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** 登录弹窗的外层布局 */
class SrcScrollFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
