package com.cyrero.framework.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Dialog 管理器
 *
 * 功能：管理 DialogFragment 的显示，支持按标签显示和队列显示。
 * - 按标签显示：记录已显示的 Dialog 标签
 * - 队列显示：Dialog 加入队列后立即尝试显示队首的 Dialog
 *
 * @see DialogFragment
 */
object DialogManager {
    /** 已显示的 Dialog 标签集合 */
    private val shownTags = Collections.synchronizedSet(HashSet<String>())

    /** Dialog 显示队列 */
    private val queue = ConcurrentLinkedQueue<Pair<DialogFragment, String?>>()

    /**
     * 显示唯一 Dialog
     * 如果相同标签的 Dialog 仍在显示，不再重复显示；只剩旧的显示标记时，先移除它
     *
     * @param dialog 要显示的 DialogFragment 实例
     * @param tag Dialog 标签，用于标识。如果为 null，则使用类名
     * @param fm FragmentManager 实例
     */
    fun showUnique(dialog: DialogFragment, tag: String?, fm: FragmentManager) {
        // An untagged dialog falls back to its class name, so two untagged dialogs of the same
        // class share one entry.
        val t = tag ?: dialog.javaClass.name
        
        // 如果已存在相同标签的记录，先移除旧的显示标记
        if (shownTags.contains(t)) {
            // A dialog still showing under this tag stays the only one.
            if (fm.findFragmentByTag(t) != null) return
            dismissed(t)
        }

        shownTags.add(t)

        // 使用 safeShow 防止状态丢失异常
        when (dialog) {
            is BaseDialogFragment<*> -> dialog.safeShow(fm, t)
            is BaseBottomSheetFragment<*> -> dialog.safeShow(fm, t)
            else -> fm.beginTransaction().apply { 
                add(dialog, t)
                commitAllowingStateLoss() // 使用 allowingStateLoss 防止异常
            }
        }
    }

    /**
     * 取消 Dialog 显示标记
     * 用于 Dialog 关闭时调用，移除已显示的标签
     *
     * @param tag Dialog 标签，如果为 null 则不执行任何操作
     */
    fun dismissed(tag: String?) {
        tag?.let { shownTags.remove(it) }
    }

    /**
     * 将 Dialog 加入显示队列
     * 加入后立即尝试显示队列中的下一个 Dialog
     *
     * @param dialog 要显示的 DialogFragment 实例
     * @param tag Dialog 标签，用于标识
     * @param fm FragmentManager 实例
     */
    fun enqueue(dialog: DialogFragment, tag: String?, fm: FragmentManager) {
        queue.add(dialog to tag)
        // Each enqueue is followed by exactly one poll, so a dialog shows as soon as it is added
        // rather than after the previous one is dismissed.
        tryShowNext(fm)
    }

    /**
     * 尝试显示队列中的下一个 Dialog
     * 从队列中取出第一个 Dialog 并显示
     *
     * @param fm FragmentManager 实例
     */
    private fun tryShowNext(fm: FragmentManager) {
        // 如果队列不为空，取出第一个 Dialog
        val next = queue.poll() ?: return
        // The tag may still be null here, and queued dialogs are never recorded in shownTags.
        val (d, t) = next
        
        // 使用 safeShow 防止状态丢失异常
        when (d) {
            is BaseDialogFragment<*> -> d.safeShow(fm, t)
            is BaseBottomSheetFragment<*> -> d.safeShow(fm, t)
            else -> fm.beginTransaction().apply { 
                add(d, t)
                // This commit does not throw after the host has saved its state, but the added
                // dialog can be lost.
                commitAllowingStateLoss() // 使用 allowingStateLoss 防止异常
            }
        }
    }
}
