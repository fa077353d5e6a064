/*
 * Copies an asset once into the app's cache directory under a key-prefixed name and returns that
 * copy on later calls.
 */
package com.brisalor.robot.ui.login

import android.app.Application
import java.io.File

/**
 * 授权页资源缓存：把 assets 中的背景资源复制到应用缓存目录，按 key 取用。
 */
class CacheManage(private val application: Application) {

    /**
     * The cached copy of [assetName] under [key], copied from assets on first use. Returns null
     * when the asset can't be read.
     */
    fun cachedAsset(key: String, assetName: String): File? {
        val file = File(application.cacheDir, "$key-$assetName")
        // An existing file is returned as is, without comparing it with the asset.
        if (file.exists()) return file
        return runCatching {
            application.assets.open(assetName).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file
        }.getOrElse {
            // A partly written copy is deleted, so the next call copies again instead of returning
            // a truncated file.
            file.delete()
            null
        }
    }
}
