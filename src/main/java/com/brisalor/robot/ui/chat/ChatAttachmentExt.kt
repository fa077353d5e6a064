/*
 * Builds a ChatAttachment from a user message, using the image URL first, then the file URL, else
 * null.
 */
package com.brisalor.robot.ui.chat

import com.brisalor.robot.entity.ChatAttachment
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.utils.upload.mimeTypeFromFileName

/** 由消息中的图片或文件地址推断附件的文件名与 mime */
fun ChatMessage.UserText.toChatAttachment(): ChatAttachment? {
    val image = imageUrl
    if (!image.isNullOrBlank()) {
        val name = image.substringAfterLast('/').substringBefore('?').ifBlank { "image.jpg" }
        return ChatAttachment(image, name, mimeTypeFromFileName(name))
    }
    val url = fileUrl
    if (!url.isNullOrBlank()) {
        // A non-blank fileName wins; otherwise the URL's last path segment without its query is
        // used, e.g. /docs/a.pdf?t=1 gives a.pdf.
        val name = fileName?.takeIf { it.isNotBlank() } ?: url.substringAfterLast('/').substringBefore('?').ifBlank { "file" }
        return ChatAttachment(url, name, mimeTypeFromFileName(name))
    }
    return null
}
