/*
 * Part of the company server's stand-in (see CompanyServer): the file storage the app reaches
 * through the Aliyun OSS SDK (utils/upload/FileUpload.kt). It keeps one bucket in memory, accepts
 * the SDK's signed PUT uploads and serves the objects back on GET to the SDK's presigned URLs,
 * checking both signatures (OSS's header and URL signatures, HMAC-SHA1 with the stand-in's key).
 * Objects are addressed as /<bucket>/<key>, or /<key> (the host standing for the bucket).
 */
package com.brisalor.robot.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class OssStorage(private val bucket: String, private val keyId: String, private val keySecret: String) {
    private class Blob(val bytes: ByteArray, val type: String)

    private val objects = linkedMapOf<String, Blob>()

    @Synchronized fun clear() = objects.clear()

    @Synchronized fun keys(prefix: String): List<String> = objects.keys.filter { it.startsWith(prefix) }

    @Synchronized fun read(key: String): ByteArray? = objects[key]?.bytes

    @Synchronized fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return failure(400, "InvalidURI", "no url")
        val segments = url.pathSegments
        val resource = "/$bucket/" + (if (segments.first() == bucket) segments.drop(1) else segments).joinToString("/")
        // The SDK puts the bucket into the path for this host, so an app URL of this host that is
        // signed again (FileUpload.getSignedOssUrl) names the bucket twice.
        val key = segments.dropWhile { it == bucket }.joinToString("/")
        val method = request.method.orEmpty()
        return when (method) {
            "PUT" -> {
                val header = request.getHeader("Authorization").orEmpty()
                val headers = request.headers.names().map { it.lowercase() }.filter { it.startsWith("x-oss-") }.sorted()
                    .joinToString("") { "$it:${request.getHeader(it)!!.trim()}\n" }
                val toSign = "PUT\n${request.getHeader("Content-MD5").orEmpty()}\n${request.getHeader("Content-Type").orEmpty()}\n" +
                    "${request.getHeader("Date").orEmpty()}\n$headers$resource"
                // Only the signature is checked here. The Date header may be of any age, and
                // Content-MD5 is never compared with the body, whereas OSS refuses a Date too far
                // from its clock (RequestTimeTooSkewed) and a body that does not match its
                // Content-MD5 (InvalidDigest).
                if (header != "OSS $keyId:${sign(toSign)}") return failure(403, "SignatureDoesNotMatch", "bad signature")
                val bytes = request.body.readByteArray()
                objects[key] = Blob(bytes, request.getHeader("Content-Type") ?: "application/octet-stream")
                val etag = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
                MockResponse().setHeader("ETag", "\"$etag\"").setHeader("x-oss-request-id", newId())
            }
            "GET", "HEAD" -> {
                val expires = url.queryParameter("Expires")?.toLongOrNull() ?: 0
                val process = url.queryParameter("x-oss-process")?.let { "?x-oss-process=$it" }.orEmpty()
                if (url.queryParameter("OSSAccessKeyId") != keyId || url.queryParameter("Signature") != sign("GET\n\n\n$expires\n$resource$process")) {
                    return failure(403, "SignatureDoesNotMatch", "bad signature")
                }
                if (expires < now() / 1000) return failure(403, "AccessDenied", "Request has expired.")
                val blob = objects[key] ?: return failure(404, "NoSuchKey", "The specified key does not exist.")
                // x-oss-process only enters the signature; the stored bytes are served unchanged,
                // whereas OSS returns the object as that process turns it (a resized image, for
                // instance).
                MockResponse().setHeader("Content-Type", blob.type).setBody(Buffer().write(blob.bytes))
            }
            else -> failure(405, "MethodNotAllowed", method)
        }
    }

    private fun sign(text: String): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(keySecret.toByteArray(), "HmacSHA1")) }
        return Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
    }

    private fun failure(status: Int, code: String, message: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/xml")
        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$message</Message><RequestId>${newId()}</RequestId></Error>")
}
