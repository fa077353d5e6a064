/*
 * Holds one protocol log entry; the companion factories stamp the current wall-clock time and set
 * the type, so callers pass only the text fields.
 */
package com.brisalor.robot.ble

data class BleProtocolEvent(
    val timestamp: Long,
    val type: Type,
    val title: String,
    val summary: String,
    val rawHex: String?,
    val detail: String?,
) {
    /**
     * SYSTEM and ERROR events carry no raw bytes, while TX and RX events carry the hex text of the
     * frame.
     */
    enum class Type {
        SYSTEM,
        TX,
        RX,
        ERROR,
    }

    companion object {
        fun system(title: String, summary: String = "", detail: String? = null): BleProtocolEvent {
            // The summary defaults to empty, so an event with only a title is allowed.
            return BleProtocolEvent(
                timestamp = System.currentTimeMillis(),
                type = Type.SYSTEM,
                title = title,
                summary = summary,
                rawHex = null,
                detail = detail,
            )
        }

        /**
         * Unlike system, an error event requires a summary.
         */
        fun error(title: String, summary: String, detail: String? = null): BleProtocolEvent {
            return BleProtocolEvent(
                timestamp = System.currentTimeMillis(),
                type = Type.ERROR,
                title = title,
                summary = summary,
                rawHex = null,
                detail = detail,
            )
        }

        /**
         * Here rawHex is non-null, unlike system and error events, where it stays null; detail has
         * no default and must be passed, even if it is null.
         */
        fun tx(title: String, summary: String, rawHex: String, detail: String?): BleProtocolEvent {
            return BleProtocolEvent(
                timestamp = System.currentTimeMillis(),
                type = Type.TX,
                title = title,
                summary = summary,
                rawHex = rawHex,
                detail = detail,
            )
        }

        /**
         * Same as tx but with type RX; the timestamp records when this object is built.
         */
        fun rx(title: String, summary: String, rawHex: String, detail: String?): BleProtocolEvent {
            return BleProtocolEvent(
                timestamp = System.currentTimeMillis(),
                type = Type.RX,
                title = title,
                summary = summary,
                rawHex = rawHex,
                detail = detail,
            )
        }
    }
}
