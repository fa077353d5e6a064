/*
 * Test-side entry to the company server's stand-in (CompanyServer): starts it once per JVM on
 * 127.0.0.1 and points the app at it through the system properties net/ServerConfig reads
 * ("robot.server" for every address, "robot.oss.*" for the storage bucket and key).
 */
package com.brisalor.robot.server

import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress

object FakeServer {
    const val BUCKET = "robot-files"
    const val KEY_ID = "stand-in-key"
    const val KEY_SECRET = "stand-in-secret"

    val backend = CompanyServer(BUCKET, KEY_ID, KEY_SECRET)
    private var web: MockWebServer? = null

    /** Starts the stand-in (once) and returns its base URL, e.g. http://localhost:PORT. */
    @Synchronized fun start(): String {
        val server = web ?: MockWebServer().also {
            it.dispatcher = backend
            it.start(InetAddress.getByName("127.0.0.1"), 0)
            web = it
        }
        // "localhost" keeps the OSS SDK from putting the bucket into the path, as it does for an IP.
        val url = "http://localhost:${server.port}"
        backend.baseUrl = url
        System.setProperty("robot.server", url)
        System.setProperty("robot.oss.bucket", BUCKET)
        System.setProperty("robot.oss.keyId", KEY_ID)
        System.setProperty("robot.oss.keySecret", KEY_SECRET)
        return url
    }
}
