/*
 * Holds one process-wide Markwon renderer built from the application context, with core, HTML,
 * strikethrough, table and task-list support.
 */
package com.brisalor.robot.utils.markdown

import com.brisalor.robot.QiNuoApplication
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin

object Markdown {

    /**
     * Built on first access; Kotlin's default lazy is synchronized, so concurrent first calls
     * share one instance. QiNuoApplication.instance must already be set when this first runs.
     */
    val markwon: Markwon by lazy {
        Markwon.builder(QiNuoApplication.instance)
            // CorePlugin：处理段落、图片、列表、块引用、粗体、代码块、分割线、标题、内嵌、斜体
            .usePlugin(CorePlugin.create())

            // HtmlPlugin：支持 HTML 标签渲染
            .usePlugin(HtmlPlugin.create())

            // StrikethroughPlugin：支持删除线
            .usePlugin(StrikethroughPlugin.create())

            // TablePlugin：支持 Markdown 表格渲染
            .usePlugin(TablePlugin.create(QiNuoApplication.instance))

            // TaskListPlugin：支持任务列表（GFM 扩展）
            .usePlugin(TaskListPlugin.create(QiNuoApplication.instance))

            // 连接构建
            .build()
    }
}
