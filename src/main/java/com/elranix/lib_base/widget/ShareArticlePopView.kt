/*
 * Bottom pop-up with title and link fields: its share command checks both fields and hands them to
 * onShare, and its open command starts a view intent for the link. Both commands read the
 * EditTexts through binding. onCreate sets binding from the inflated layout and sets the pop
 * itself as the pop variable, so the commands must not run before the pop is created.
 */
package com.elranix.lib_base.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elranix.lib_base.R
import com.elranix.lib_base.binding.command.BindingAction
import com.elranix.lib_base.binding.command.BindingCommand
import com.elranix.lib_base.databinding.PopShareArticleBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 分享文章弹窗：标题与链接交给调用方，有链接时可以打开它
 * @param onShare 分享（标题，链接）
 */
class ShareArticlePopView(
    context: Context,
    title: String = "",
    link: String = "",
    private val onShare: (title: String, link: String) -> Unit
) : BottomPopupView(context) {
    private lateinit var binding: PopShareArticleBinding

    val tvObservableTitle = ObservableField(title)
    val tvObservableLink = ObservableField(link)
    /**
     * Computed once from the constructor's link; later edits to the link field do not change it.
     */
    val tvOpenFlag = ObservableBoolean(link.isNotBlank())

    val onBtnShareClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val title = binding.etTitle.text.toString()
            val link = binding.etLink.text.toString()
            // Title is checked before link, so with both blank only the title prompt shows.
            when {
                title.isBlank() -> toast("请输入标题")
                link.isBlank() -> toast("请输入链接")
                else -> {
                    onShare(title, link)
                    dismiss()
                }
            }
        }
    })

    val onOpenLinkClick = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val link = binding.etLink.text.toString()
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity; an
                // intent no app handles throws ActivityNotFoundException and ends in a toast,
                // while other exceptions are not caught.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                toast("无法打开该链接")
            }
        }
    })

    override fun getImplLayoutId() = R.layout.pop_share_article

    override fun onCreate() {
        binding = PopShareArticleBinding.bind(popupImplView)
        binding.pop = this
    }

    private fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
