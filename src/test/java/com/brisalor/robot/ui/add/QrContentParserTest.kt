/*
 * Checks QrContentParser.parse against raw scanned strings, each paired with the QrParseResult it
 * must give: a Page with extra params, a Bind with its code, or a Reject carrying one of the
 * parser's message constants.
 */
package com.brisalor.robot.ui.add

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The QR protocol's rules (QrContentParser); Robolectric gives android.net.Uri. */
@RunWith(RobolectricTestRunner::class)
class QrContentParserTest {

    private val base = "https://qr.example/qinokid/qr"

    private fun reject(message: String) = QrParseResult.Reject(message)

    @Test
    fun acceptsWhitelistedPagesWithTheirParamsAndBindCodes() {
        // Surrounding spaces and an upper-case scheme pass. a, v and p stay out of the params, a
        // repeated dev keeps its first value, and a bare x maps to an empty string.
        assertEquals(QrParseResult.Page("live", mapOf("dev" to "SN1", "x" to "")),
            QrContentParser.parse(" HTTPS://qr.example/qinokid/qr?a=page&v=0&p=live&dev=SN1&x&dev=SN2 "))
        assertEquals(QrParseResult.Bind("U04w_-1"), QrContentParser.parse("$base?v=1&a=interface&p=bind&d=U04w_-1"))
    }

    @Test
    fun rejectsForeignAddressesUnsupportedVersionsAndUnknownOrForbiddenCodes() {
        val unrecognized = reject(QrContentParser.MSG_UNRECOGNIZED)
        val upgrade = reject(QrContentParser.MSG_NEED_UPGRADE)
        // Host and path must match case exactly. A missing, unknown or unparsable v, a or p asks
        // for an upgrade, while the debug and login pages are unrecognized.
        mapOf(
            null to unrecognized,
            "http://qr.example/qinokid/qr?v=1&a=page&p=live" to unrecognized,
            "https://QR.example/qinokid/qr?v=1&a=page&p=live" to unrecognized,
            "https://qr.example/qinokid/QR?v=1&a=page&p=live" to unrecognized,
            "$base?a=page&p=live" to upgrade,
            "$base?v=2&a=page&p=live" to upgrade,
            "$base?v=x&a=page&p=live" to upgrade,
            "$base?v=1&a=open&p=live" to upgrade,
            "$base?v=1&a=page&p=shop" to upgrade,
            "$base?v=1&a=interface&p=live" to upgrade,
            "$base?v=1&a=page&p=debug" to unrecognized,
            "$base?v=1&a=interface&p=login" to unrecognized,
        ).forEach { (raw, expected) -> assertEquals(raw, expected, QrContentParser.parse(raw)) }
    }

    @Test
    fun rejectsBindDataThatIsEmptyTooLongOrNotBase64Url() {
        // 129 letters are refused and 128 accepted, as are "+", "/" and "=".
        listOf("", "ab+c", "abc=", "a/b", "a".repeat(129)).forEach {
            assertEquals(it, reject(QrContentParser.MSG_INVALID_BIND), QrContentParser.parse("$base?v=1&a=interface&p=bind&d=$it"))
        }
        assertEquals(QrParseResult.Bind("a".repeat(128)), QrContentParser.parse("$base?v=1&a=interface&p=bind&d=" + "a".repeat(128)))
    }
}
