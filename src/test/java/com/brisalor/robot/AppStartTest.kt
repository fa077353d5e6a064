package com.brisalor.robot

import android.content.Intent
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun hostCreatesTheAppAndFindsTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is QiNuoApplication)
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).single()
        assertEquals("com.brisalor.robot.SplashActivity", launcher.activityInfo.name)
        app.setTheme(R.style.AppThemeNoActionBar)
        val bar = LayoutInflater.from(app).inflate(R.layout.view_network_offline_bar, null)
        assertEquals(R.id.tvNetworkOfflineBar, bar.id)
    }
}
