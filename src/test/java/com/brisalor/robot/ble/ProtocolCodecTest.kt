/*
 * Checks ProtocolCodec against hand-built frames. The encode tests compare whole frames and the
 * rules on their inputs. The decode tests feed a valid frame and then break the marker, the length
 * or the header one at a time. The parse tests check field offsets and the shortest payload each
 * report accepts.
 */
package com.brisalor.robot.ble

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The robot's BLE frames (ProtocolCodec): FF EE FF EE | cmd | len | payload. */
class ProtocolCodecTest {

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun encodesCommandFrames() {
        // An empty payload gives a length byte of 0.
        assertArrayEquals(bytes(0xFF, 0xEE, 0xFF, 0xEE, 0x01, 0), ProtocolCodec.encodeGetDeviceInfoCommand())
        // Length 4 covers the count byte 3 and the three characters of "1*9".
        assertArrayEquals(bytes(0xFF, 0xEE, 0xFF, 0xEE, 0x03, 4, 3, '1'.code, '*'.code, '9'.code),
            ProtocolCodec.encodePairConfirmCommand("1*9"))
        // SSID in UTF-8 (3 bytes for one CJK char), empty password allowed, then the uuid.
        assertArrayEquals(bytes(0xFF, 0xEE, 0xFF, 0xEE, 0x02, 7, 3, 0xE5, 0xAE, 0xB6, 0, 1, 'u'.code),
            ProtocolCodec.encodeBindInfoCommand("家", "", "u"))
        // The length 7 above counts each string's length byte plus its bytes: 1+3, 1+0 and 1+1. An
        // empty SSID, a 33-character one and an empty pair code are all refused.
        assertThrows(IllegalArgumentException::class.java) { ProtocolCodec.encodeBindInfoCommand("", "pw", "u") }
        assertThrows(IllegalArgumentException::class.java) { ProtocolCodec.encodeBindInfoCommand("s".repeat(33), "pw", "u") }
        assertThrows(IllegalArgumentException::class.java) { ProtocolCodec.encodePairConfirmCommand("") }
    }

    @Test
    fun decodesOnlyWholeFramesWithTheMarker() {
        assertEquals(0x83, ProtocolCodec.decodeFrameOrNull(bytes(0xFF, 0xEE, 0xFF, 0xEE, 0x83, 1, 0x10))!!.cmdId)
        // The last marker byte is EF, not EE.
        assertNull(ProtocolCodec.decodeFrameOrNull(bytes(0xFF, 0xEE, 0xFF, 0xEF, 0x83, 1, 0x10)))
        // The length says 2, but only one payload byte follows.
        assertNull(ProtocolCodec.decodeFrameOrNull(bytes(0xFF, 0xEE, 0xFF, 0xEE, 0x83, 2, 0x10)))
        // The frame stops before its length byte.
        assertNull(ProtocolCodec.decodeFrameOrNull(bytes(0xFF, 0xEE, 0xFF, 0xEE, 0x83)))
    }

    @Test
    fun parsesReportsAndRejectsShortPayloads() {
        val info = ByteArray(53).also {
            // The serial starts at offset 2 and the version at 34, so the serial spans 32 bytes.
            it[0] = 1; it[1] = 3; "SN9".toByteArray().copyInto(it, 2); "2.1.0".toByteArray().copyInto(it, 34); it[51] = 1
        }
        // Byte 51 is the only flag set, and cloudOnline is the only flag that comes back true.
        assertEquals(DeviceInfo(1, "SN9", "2.1.0", wifiConnected = false, cloudOnline = true, bound = false),
            ProtocolCodec.parseDeviceInfo(info))
        // Bytes 1 and 2 are read high first: 1*256+2 = 0x0102.
        assertEquals(BindStatusReport(0x20, 0x0102), ProtocolCodec.parseBindStatus(bytes(0x20, 1, 2)))
        assertEquals(PairConfirmReport(0x11), ProtocolCodec.parsePairConfirm(bytes(0x11)))
        // 53 bytes is the shortest device-info payload accepted, so 52 fails.
        assertThrows(BleException.ParseError::class.java) { ProtocolCodec.parseDeviceInfo(ByteArray(52)) }
        assertThrows(BleException.ParseError::class.java) { ProtocolCodec.parseBindStatus(bytes(0, 0)) }
        assertThrows(BleException.ParseError::class.java) { ProtocolCodec.parsePairConfirm(ByteArray(0)) }
    }
}
