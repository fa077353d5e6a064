/*
 * Rewrites server addresses and reads config values from JVM system properties, falling back to
 * the given values when a property is unset.
 */
package com.brisalor.robot.net

/**
 * The server addresses the app talks to. Each client passes its given address when it is first
 * built; the JVM system property "robot.server" (e.g. "http://127.0.0.1:8080"), when set, moves
 * every address to that scheme, host and port, each keeping its own path. Unset, the given
 * addresses stay as they are.
 * The OSS bucket and keys, left blank in the code, are read the same way from "robot.oss.bucket",
 * "robot.oss.keyId" and "robot.oss.keySecret".
 */
object ServerConfig {
    const val SERVER = "robot.server"

    fun url(given: String): String {
        // Without the property the given address comes back unchanged. A trailing slash is trimmed
        // so joining the path does not give "//".
        val base = System.getProperty(SERVER)?.trimEnd('/') ?: return given
        val rest = given.substringAfter("://")
        return if ('/' in rest) base + rest.substring(rest.indexOf('/')) else base
    }

    fun value(name: String, given: String): String = System.getProperty("robot.$name") ?: given
}
