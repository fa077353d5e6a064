/*
 * Describes a chat attachment by URL, name and MIME type, and labels it "image" or "file".
 */
package com.brisalor.robot.entity

data class ChatAttachment(
    val url: String,
    val name: String,
    val mimeType: String
) {
    /**
     * The MIME prefix or the extension alone is enough: "scan.JPG" with type "application/pdf" is
     * still an image, and a name without a dot gives an empty extension, so only the MIME type can
     * decide.
     */
    val isImage: Boolean
        get() = mimeType.startsWith("image/", ignoreCase = true) ||
                name.substringAfterLast('.', "").lowercase() in IMAGE_EXTENSIONS

    fun attachmentType(): String = if (isImage) "image" else "file"

    private companion object {
        val IMAGE_EXTENSIONS = setOf(
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"
        )
    }
}
