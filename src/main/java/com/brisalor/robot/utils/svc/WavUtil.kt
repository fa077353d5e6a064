/*
 * Wraps raw 16-bit mono PCM bytes in a 44-byte RIFF/WAVE header so they form a complete WAV file.
 * Small local writers fill the header in little-endian order, and they all advance one shared
 * offset, so the order of the calls is the byte layout.
 */
package com.brisalor.robot.utils.svc

object WavUtil {

    fun pcm16MonoToWav(pcmData: ByteArray, sampleRate: Int): ByteArray {
        val numChannels = 1
        val bitsPerSample = 16
        // At 16000 Hz this is 16000 * 1 * 16 / 8 = 32000 bytes per second, and each sample frame
        // is 2 bytes.
        val byteRate = sampleRate * numChannels * bitsPerSample / 8
        val blockAlign = (numChannels * bitsPerSample / 8).toShort()
        val dataSize = pcmData.size
        // The RIFF size counts everything after its own 8 bytes: the other 36 header bytes plus
        // the samples.
        val totalSize = 36 + dataSize

        val header = ByteArray(44)
        var offset = 0

        fun writeByte(value: Int) {
            header[offset] = value.toByte()
            offset += 1
        }

        fun writeAscii(value: String) {
            System.arraycopy(value.toByteArray(Charsets.US_ASCII), 0, header, offset, value.length)
            offset += value.length
        }

        fun writeLe32(value: Int) {
            writeByte(value and 0xFF)
            writeByte((value shr 8) and 0xFF)
            writeByte((value shr 16) and 0xFF)
            writeByte((value shr 24) and 0xFF)
        }

        fun writeLe16(value: Int) {
            writeByte(value and 0xFF)
            writeByte((value shr 8) and 0xFF)
        }

        writeAscii("RIFF")
        writeLe32(totalSize)
        writeAscii("WAVE")
        writeAscii("fmt ")
        writeLe32(16)
        writeLe16(1)
        writeLe16(numChannels)
        writeLe32(sampleRate)
        writeLe32(byteRate)
        writeLe16(blockAlign.toInt())
        writeLe16(bitsPerSample)
        writeAscii("data")
        writeLe32(dataSize)

        return header + pcmData
    }
}
