/*
 * Converts between application values and binary frames of the form marker, command byte, length
 * byte, payload, and renders those frames as multi-line text for Logcat. Outgoing commands are
 * built by the encode functions, which lay out each payload and then call encodeFrame to add the
 * header. Incoming bytes go through decodeFrameOrNull first; the payload it returns is then given
 * to the parse function that matches the command. The describe functions reuse these same decode
 * and parse steps, so their log text follows the codec's own rules. The object holds no mutable
 * state.
 */
package com.brisalor.robot.ble

import java.nio.charset.StandardCharsets

/**
 * 二进制应用层协议编解码器。
 *
 * 纯函数对象，无 Android 依赖，可在单测中直接调用。
 *
 * 数据帧结构：
 * ```
 * ┌───────────┬───────┬──────────────┬──────────┐
 * │ 标识 (4)  │ CmdID │ PayloadLen   │ Payload  │
 * │ FFEE FFEE │  1B   │      1B      │ N bytes  │
 * └───────────┴───────┴──────────────┴──────────┘
 * ```
 */
object ProtocolCodec {

    /**
     * The device-info parser reads its last field at payload index 52, so 53 bytes is the smallest
     * payload in which every fixed offset exists.
     */
    private const val DEVICE_INFO_MIN_PAYLOAD_LEN = 53

    // ── 组包：应用 → 底层（生成 Payload）────────────────────────────────

    /**
     * 0x01 GET_DEVICE_INFO — 空 Payload。
     */
    fun encodeGetDeviceInfoCommand(): ByteArray = encodeFrame(GattSpec.CMD_GET_DEVICE_INFO, ByteArray(0))

    /**
     * 0x02 BIND_INFO — 三段不定长字段。
     *
     * 业务规则：
     * - SSID：1~32 字节，UTF-8 编码，`[Len:1B][明文串]`
     * - Password：0~64 字节（允许空字节串），UTF-8 编码，`[Len:1B][明文串]`
     * - UUID：1~128 字节，ASCII 编码，`[Len:1B][明文串]`
     *
     * 整个 Payload 总长度 ≤ 255。
     */
    fun encodeBindInfoCommand(ssid: String, password: String, uuid: String): ByteArray {
        // Length checks happen while the payload is built, so an invalid field throws
        // IllegalArgumentException before any frame is produced.
        val payload = encodeBindInfoPayload(ssid, password, uuid)
        return encodeFrame(GattSpec.CMD_SEND_BIND_INFO, payload)
    }

    /**
     * 0x03 PAIR_CONFIRM — 携带掩码手机号。
     *
     * Payload 格式：`[PhoneMaskLen:1B][PhoneMask:ASCII bytes]`。
     */
    fun encodePairConfirmCommand(maskedPhone: String): ByteArray {
        // Encoding as US-ASCII gives one byte per character, so the length check counts
        // characters.
        val bytes = maskedPhone.toByteArray(StandardCharsets.US_ASCII)
        // The range check applies to byte length. A 13-character masked number such as 138****0000
        // gives 13 bytes and passes; an empty string gives 0 bytes and is rejected.
        require(bytes.size in GattSpec.PAIR_PHONE_MIN_LEN..GattSpec.PAIR_PHONE_MAX_LEN) {
            "掩码手机号长度必须 1~32，当前=${bytes.size}"
        }
        // One leading length byte comes first, so a 13-byte phone mask produces a 14-byte payload.
        val payload = ByteArray(1 + bytes.size)
        payload[0] = bytes.size.toByte()
        bytes.copyInto(payload, 1)
        return encodeFrame(GattSpec.CMD_PAIR_CONFIRM, payload)
    }

    // ── 描述层（Logcat 用）──────────────────────────────────────────────

    /**
     * 把要发往底层的命令（[cmdId] + 已编好的 [frame]）转成无歧义的中文多行描述，
     * 专供 Logcat 输出，帮助开发者逐字段核对。
     */
    fun describeTx(cmdId: Int, frame: ByteArray): String {
        // The built frame is decoded again so that PayloadLen comes from the frame itself; if
        // decoding fails, the length shows as 0 and the payload describers receive an empty array.
        val parsed: TransportFrame? = decodeFrameOrNull(frame)
        return buildString {
            appendLine("字段 → 值")
            appendLine("  标识         = FF EE FF EE")
            appendLine("  CmdId        = 0x%02X (%s / %s)".format(
                cmdId,
                StatusCodes.cmdName(cmdId),
                StatusCodes.cmdChineseName(cmdId)))
            appendLine("  PayloadLen   = %d (0x%02X)".format(
                parsed?.payload?.size ?: 0, parsed?.payload?.size ?: 0))
            // The caller's cmdId decides which describer is used, not the command byte stored
            // inside the frame.
            append(
                when (cmdId) {
                    GattSpec.CMD_GET_DEVICE_INFO -> "  Payload      = <空>"
                    GattSpec.CMD_SEND_BIND_INFO -> describeBindInfoPayload(parsed?.payload ?: ByteArray(0))
                    GattSpec.CMD_PAIR_CONFIRM -> describePairConfirmPayload(parsed?.payload ?: ByteArray(0))
                    else -> "  Payload      = ${BleLog.hex(parsed?.payload)}"
                }
            )
        }
    }

    // ── 拆包：底层 → 应用（按 CmdID 映射为具体结构）────────────────────

    /**
     * 校验开头的 [GattSpec.FRAME_MARKER]，按长度字段切出一帧应用层数据。
     * 帧格式不合法返回 null。
     */
    fun decodeFrameOrNull(data: ByteArray): TransportFrame? {
        // A frame too short to hold the header is rejected before any header byte is read.
        if (data.size < GattSpec.FRAME_HEADER_LEN) return null
        if (!data.copyOfRange(0, 4).contentEquals(GattSpec.FRAME_MARKER)) return null
        // Masking with 0xFF makes the value unsigned, so a received 0x81 becomes 129 instead of
        // -127 and can match the report constants.
        val cmdId = data[4].toInt() and 0xFF
        val len = data[5].toInt() and 0xFF
        // The length must match exactly. With a length byte of 3, the frame must be the header
        // plus exactly 3 bytes; a frame with extra trailing bytes or a truncated frame both return
        // null.
        if (data.size != GattSpec.FRAME_HEADER_LEN + len) return null
        val payload = data.copyOfRange(GattSpec.FRAME_HEADER_LEN, GattSpec.FRAME_HEADER_LEN + len)
        return TransportFrame(cmdId, payload)
    }

    /**
     * 解析 0x81 DEVICE_INFO 响应。
     *
     * @throws BleException.ParseError Payload 长度不足
     */
    @Throws(BleException.ParseError::class)
    fun parseDeviceInfo(payload: ByteArray): DeviceInfo {
        if (payload.size < DEVICE_INFO_MIN_PAYLOAD_LEN) {
            throw BleException.ParseError(
                "DeviceInfo Payload 长度不足：实际 ${payload.size}，期望 ≥ $DEVICE_INFO_MIN_PAYLOAD_LEN"
            )
        }
        val protocolVersion = payload[0].toInt() and 0xFF
        // The serial length byte is capped at the fixed serial field size, so a bad length byte
        // cannot make the read run past offset 2 plus that size.
        val serialLen       = (payload[1].toInt() and 0xFF).coerceAtMost(GattSpec.DEVICE_INFO_SN_LEN)
        val serialNumber    = String(payload, 2, serialLen, StandardCharsets.US_ASCII)
        // Firmware is read as a fixed-width field starting at offset 34. Trailing NUL padding is
        // removed first, and then whitespace is trimmed.
        val firmwareVersion = String(payload, 34, GattSpec.DEVICE_INFO_FW_VER_LEN, StandardCharsets.US_ASCII)
            .trimEnd('\u0000').trim()
        // A flag counts as true only when its byte is exactly 1; values such as 0x02 or 0xFF
        // become false.
        val wifi    = (payload[50].toInt() and 0xFF) == 1
        val cloud   = (payload[51].toInt() and 0xFF) == 1
        val bound   = (payload[52].toInt() and 0xFF) == 1
        return DeviceInfo(
            protocolVersion = protocolVersion,
            serialNumber    = serialNumber,
            firmwareVersion = firmwareVersion,
            wifiConnected   = wifi,
            cloudOnline     = cloud,
            bound           = bound
        )
    }

    /**
     * 解析 0x82 BIND_STATUS 响应。
     *
     * @throws BleException.ParseError Payload 长度不足
     */
    @Throws(BleException.ParseError::class)
    fun parseBindStatus(payload: ByteArray): BindStatusReport {
        if (payload.size < GattSpec.BIND_STATUS_PAYLOAD_LEN) {
            throw BleException.ParseError(
                "BindStatus Payload 长度不足：实际 ${payload.size}，期望 ≥ 3"
            )
        }
        val status = payload[0].toInt() and 0xFF
        // The error code is a big-endian 16-bit value. The infix operators run left to right, so
        // bytes 0x01 and 0x2C give (0x01 shl 8) or 0x2C, which is 0x012C (300).
        val errCode = (payload[1].toInt() and 0xFF shl 8) or
                (payload[2].toInt() and 0xFF)
        return BindStatusReport(status = status, cloudErrorCode = errCode)
    }

    /**
     * 解析 0x83 PAIR_CONFIRM_RESULT 响应。
     *
     * @throws BleException.ParseError Payload 长度不足
     */
    @Throws(BleException.ParseError::class)
    fun parsePairConfirm(payload: ByteArray): PairConfirmReport {
        if (payload.size < GattSpec.PAIR_CONFIRM_RESULT_LEN) {
            throw BleException.ParseError(
                "PairConfirm Payload 长度不足：实际 ${payload.size}，期望 ≥ 1"
            )
        }
        // Only the first byte is used; any further payload bytes are ignored.
        val code = payload[0].toInt() and 0xFF
        return PairConfirmReport(code)
    }

    /**
     * 把 Peripheral 返回的原始字节转成无歧义的中文字段说明，
     * 让开发者快速比对底层是否按规范解析。
     */
    fun describeRx(frame: ByteArray): String {
        // If the bytes do not decode as a frame, a hint and the raw hex dump are returned instead
        // of field lines.
        val parsed: TransportFrame = decodeFrameOrNull(frame) ?: return buildString {
            appendLine("原始数据不符合应用层帧格式。请检查标识 (FFEEFFEE) / 长度一致性。")
            append("  raw=${BleLog.hex(frame)}")
        }
        return buildString {
            appendLine("字段 → 值")
            appendLine("  标识         = FF EE FF EE")
            appendLine("  CmdId        = 0x%02X (%s / %s)".format(
                parsed.cmdId,
                StatusCodes.cmdName(parsed.cmdId),
                StatusCodes.cmdChineseName(parsed.cmdId)))
            appendLine("  PayloadLen   = %d (0x%02X)".format(
                parsed.payload.size, parsed.payload.size))
            // Here the describer is chosen from the command byte in the decoded frame.
            when (parsed.cmdId) {
                GattSpec.CMD_DEVICE_INFO_REPORT -> append(describeDeviceInfoPayload(parsed.payload))
                GattSpec.CMD_BIND_STATUS_REPORT -> append(describeBindStatusPayload(parsed.payload))
                GattSpec.CMD_PAIR_CONFIRM_REPORT -> append(describePairConfirmResultPayload(parsed.payload))
                else -> append("  Payload      = ${BleLog.hex(parsed.payload)}")
            }
        }
    }

    /** 底层协议帧（标识已校验，长度已切割）。 */
    data class TransportFrame(val cmdId: Int, val payload: ByteArray)

    // ── 组包辅助 ────────────────────────────────────────────────────────

    /** 把 CmdID + Payload 拼装为完整帧（FrameMarker | CmdID | Len | Payload）。 */
    private fun encodeFrame(cmdId: Int, payload: ByteArray): ByteArray {
        /**
         * Both the command and the length must fit in one byte. toByte wraps values above 127 to
         * negative bytes, and decodeFrameOrNull masks them back to the original value.
         */
        require(cmdId in 0..0xFF) { "CmdID out of range: $cmdId" }
        require(payload.size <= 0xFF) { "Payload 太长：${payload.size}" }
        val buf = ByteArray(GattSpec.FRAME_HEADER_LEN + payload.size)
        /**
         * The marker fills bytes 0 to 3, the command goes in byte 4, and the length goes in byte
         * 5, matching the offsets that decodeFrameOrNull reads.
         */
        GattSpec.FRAME_MARKER.copyInto(buf, 0)
        buf[4] = cmdId.toByte()
        buf[5] = payload.size.toByte()
        payload.copyInto(buf, GattSpec.FRAME_HEADER_LEN)
        return buf
    }

    /**
     * 拼装 0x02 BIND_INFO 的 Payload：
     *
     * `[SSIDLen:1B][SSID:UTF-8] [PwdLen:1B][Pwd:UTF-8] [UUIDLen:1B][UUID:ASCII]`
     */
    private fun encodeBindInfoPayload(ssid: String, password: String, uuid: String): ByteArray {
        // SSID and password limits count UTF-8 bytes, not characters. A Chinese character takes 3
        // bytes, so an SSID of 11 such characters is 33 bytes and is rejected.
        val ssidBytes = ssid.toByteArray(StandardCharsets.UTF_8)
        val pwdBytes  = password.toByteArray(StandardCharsets.UTF_8)
        val uuidBytes = uuid.toByteArray(StandardCharsets.US_ASCII)

        require(ssidBytes.size in 1..32) { "SSID 长度必须 1~32 字节，当前=${ssidBytes.size}" }
        require(pwdBytes.size  in 0..64) { "Password 长度必须 0~64 字节，当前=${pwdBytes.size}" }
        require(uuidBytes.size in 1..128) { "UUID 长度必须 1~128 字节，当前=${uuidBytes.size}" }

        // Each field adds its own length byte. For example, a 10-byte SSID, an 8-byte password and
        // a 36-byte UUID give 1+10+1+8+1+36 = 57.
        val total = 1 + ssidBytes.size + 1 + pwdBytes.size + 1 + uuidBytes.size
        require(total <= 0xFF) { "BindInfo Payload 总长溢出：$total > 255" }

        val buf = ByteArray(total)
        // The cursor i moves past each length byte and its field, so every field begins right
        // after the one before it.
        var i = 0
        buf[i++] = ssidBytes.size.toByte()
        ssidBytes.copyInto(buf, i); i += ssidBytes.size
        buf[i++] = pwdBytes.size.toByte()
        pwdBytes.copyInto(buf, i); i += pwdBytes.size
        buf[i++] = uuidBytes.size.toByte()
        uuidBytes.copyInto(buf, i)
        return buf
    }

    // ── 描述辅助 ────────────────────────────────────────────────────────

    private fun describeBindInfoPayload(payload: ByteArray): String {
        if (payload.isEmpty()) return "  Payload      = <空>"
        return try {
            // The payload is walked with the same length-prefix layout used when encoding. A
            // truncated or inconsistent payload throws on an index or String range, and the catch
            // block returns a hex dump with the error message.
            var off = 0
            val ssidLen = payload[off++].toInt() and 0xFF
            val ssid    = String(payload, off, ssidLen, StandardCharsets.UTF_8); off += ssidLen
            val pwdLen  = payload[off++].toInt() and 0xFF
            val pwd     = String(payload, off, pwdLen, StandardCharsets.UTF_8);  off += pwdLen
            val uuidLen = payload[off++].toInt() and 0xFF
            val uuid    = String(payload, off, uuidLen, StandardCharsets.US_ASCII)
            buildString {
                appendLine("  ssid_len     = $ssidLen")
                appendLine("  ssid         = \"$ssid\"")
                appendLine("  pwd_len      = $pwdLen")
                // 密码不写入日志，仅以掩码显示
                appendLine("  pwd          = \"${"*".repeat(pwd.length)}\"")
                appendLine("  uuid_len     = $uuidLen")
                append    ("  uuid         = \"$uuid\"")
            }
        } catch (e: Exception) {
            "  Payload(解析失败) = ${BleLog.hex(payload)}\n  error=${e.message}"
        }
    }

    private fun describeDeviceInfoPayload(payload: ByteArray): String {
        return try {
            // Uses the same parser as the receive path, so a payload shorter than 53 bytes ends up
            // in the catch block as a hex dump.
            val info = parseDeviceInfo(payload)
            buildString {
                appendLine("  proto_ver      = 0x%02X".format(info.protocolVersion))
                // ASCII decoding gives one character per byte, so this prints the capped serial
                // length, not the raw length byte.
                appendLine("  sn_len         = ${info.serialNumber.length}")
                appendLine("  sn             = \"${info.serialNumber}\"")
                appendLine("  fw_ver         = \"${info.firmwareVersion}\"")
                appendLine("  wifi_connected = ${if (info.wifiConnected) "0x01 (已连接)" else "0x00 (未连接)"}")
                appendLine("  cloud_online   = ${if (info.cloudOnline)   "0x01 (在线)"   else "0x00 (离线)"}")
                append    ("  bind_state     = ${if (info.bound)          "0x01 (已绑定)" else "0x00 (未绑定)"}")
            }
        } catch (e: Exception) {
            "  Payload(解析失败) = ${BleLog.hex(payload)}\n  error=${e.message}"
        }
    }

    private fun describeBindStatusPayload(payload: ByteArray): String {
        return try {
            // A payload shorter than the bind-status length makes parseBindStatus throw, and the
            // catch block logs the raw bytes.
            val report = parseBindStatus(payload)
            buildString {
                appendLine("  status         = 0x%02X  —— ${report.description}".format(report.status))
                append ("  cloud_err_code = 0x%04X".format(report.cloudErrorCode))
            }
        } catch (e: Exception) {
            "  Payload(解析失败) = ${BleLog.hex(payload)}\n  error=${e.message}"
        }
    }

    private fun describePairConfirmPayload(payload: ByteArray): String {
        if (payload.isEmpty()) return "  Payload      = <空>"
        return try {
            val phoneLen = payload[0].toInt() and 0xFF
            // A length of 0, or a length that claims more bytes than the payload has, produces an
            // empty phone string. For example, [5,'1','2','3'] has size 4, and 5 is not in 1 until
            // 4.
            val phone = if (phoneLen in 1 until payload.size) {
                String(payload, 1, phoneLen.coerceAtMost(payload.size - 1), StandardCharsets.US_ASCII)
            } else ""
            buildString {
                appendLine("  phone_len     = $phoneLen")
                append    ("  phone         = \"$phone\"")
            }
        } catch (e: Exception) {
            "  Payload(解析失败) = ${BleLog.hex(payload)}\n  error=${e.message}"
        }
    }

    private fun describePairConfirmResultPayload(payload: ByteArray): String {
        return try {
            // An empty payload makes parsePairConfirm throw, so the hex-dump fallback is used.
            val report = parsePairConfirm(payload)
            "  result         = 0x%02X  —— ${report.description}".format(report.result)
        } catch (e: Exception) {
            "  Payload(解析失败) = ${BleLog.hex(payload)}\n  error=${e.message}"
        }
    }
}
