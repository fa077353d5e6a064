/*
 * Sends DOWNLOAD_COMPLETE for an update download started through ApkDownloader and checks whether
 * an install screen was started. download points storage at per-test folders and enqueues an
 * unrelated download first. It then starts the app's own download and sets that download's status
 * by hand. complete broadcasts the id, runs the main looper, and returns the next started
 * activity, or null if none was started. Here a failed download must start nothing.
 */
package com.brisalor.robot.utils

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import com.brisalor.robot.AppHost
import com.brisalor.robot.ui.mine.activity.MineFixture
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** The manifest's receiver of DownloadManager's DOWNLOAD_COMPLETE: installs the app's own update through its FileProvider. */
@RunWith(RobolectricTestRunner::class)
class ApkInstallReceiverTest {
    private val host = AppHost()
    private val dm = host.app.getSystemService(DownloadManager::class.java)

    @After
    fun forget() = MineFixture.forgetFileRoots()

    /** The update download as Settings starts it (ids from 1 as on a phone); its status as the test sets it. */
    private fun download(status: Int): Long {
        MineFixture.phoneStorage(host.app)
        // This takes the first id, so the app's download is not numbered 1.
        dm.enqueue(DownloadManager.Request(Uri.parse("http://localhost/other.apk")))
        val id = ApkDownloader.startBackgroundDownload(host.app, "http://localhost/apk/robot.apk")
        Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(dm).getRequest(id)).status = status
        return id
    }

    private fun complete(id: Long): Intent? {
        host.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        host.idle()
        return shadowOf(host.app).nextStartedActivity
    }

    @Test
    fun aFailedDownloadIsNotInstalled() {
        assertNull(complete(download(DownloadManager.STATUS_FAILED)))
    }
}
