/*
 * One process-wide instance is kept in the companion and set first in onCreate, so Java and Kotlin
 * code reach curBaby and wxApi through instance or getInstance().
 */
package com.brisalor.robot

import android.app.Application
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ws.PushManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's Application: restores the stored user, starts the connectivity monitor and registers
 * for push (Umeng) before the first screen, and holds what the screens share (the current baby,
 * the WeChat API).
 */
class QiNuoApplication : Application() {

    /** The baby that the home, diary and health screens show; set from the baby list. */
    var curBaby: BabyItem? = null
        /**
         * Renamed so that the property's getter does not clash on the JVM with the explicit
         * getCurBaby() below.
         */
        @JvmName("curBaby") get

    lateinit var wxApi: IWXAPI
        private set

    fun getCurBaby(): BabyItem? = curBaby

    override fun onCreate() {
        super.onCreate()
        app = this
        HYUserManager.init(this)
        NetworkMonitor.start(this)
        PushManager.init(this)
        // Registered once at startup; wxApi can be read only after this line has run.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true).also { it.registerApp(WX_APP_ID) }
    }

    companion object {
        private const val WX_APP_ID = "wx_app_id"

        private lateinit var app: QiNuoApplication

        val instance: QiNuoApplication
            /**
             * Renamed for the same reason as curBaby. Reading it before onCreate throws, because
             * app is lateinit.
             */
            @JvmName("instance") get() = app

        @JvmStatic
        fun getInstance(): QiNuoApplication = app
    }
}
