/*
 * Decrypts AES/CBC values that arrive Base64- or hex-encoded, trying Base64 first and hex second,
 * and returns the input unchanged if both fail. Each attempt builds a fresh Cipher from the fixed
 * key and IV. runCatching absorbs any decoding, padding or decryption exception, so decrypt never
 * throws.
 */
package com.brisalor.robot.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object ShengWangCrypto {
    private const val TAG = "ShengWangCrypto"
    private const val SHENG_WANG_AES_KEY = "YOUR_AES_KEY_HERE"
    private const val SHENG_WANG_AES_IV = "d9ac2c3bea16080d"
    private const val AES_MODE = "AES/CBC/PKCS5Padding"

    fun decrypt(value: String?): String {
        // Null becomes an empty string, and blank input is returned as is without decryption.
        if (value.isNullOrBlank()) return value.orEmpty()

        val decrypted = runCatching { decryptInternal(value, decodeBase64(value)) }
        if (decrypted.isSuccess) return decrypted.getOrThrow()

        val decryptedHex = runCatching { decryptInternal(value, hexToByteArray(value)) }
        if (decryptedHex.isSuccess) return decryptedHex.getOrThrow()
        dbg.D(TAG, "Decrypt failed, fallback to original value")
        return value
    }

    private fun decryptInternal(originalValue: String, encrypted: ByteArray): String {
        val cipher = Cipher.getInstance(AES_MODE).apply {
            init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(SHENG_WANG_AES_KEY.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(SHENG_WANG_AES_IV.toByteArray(Charsets.UTF_8))
            )
        }
        // A plaintext that is blank also yields the original input.
        return cipher.doFinal(encrypted).toString(Charsets.UTF_8).ifBlank { originalValue }
    }

    private fun decodeBase64(value: String): ByteArray {
        return Base64.decode(value.trim(), Base64.DEFAULT)
    }

    private fun hexToByteArray(value: String): ByteArray {
        val normalized = value.trim()
        // An odd length throws here, which decrypt treats as a failed hex attempt; e.g. "0a1f"
        // yields two bytes, 0x0A and 0x1F.
        require(normalized.length % 2 == 0) { "Invalid hex input length" }
        return ByteArray(normalized.length / 2) { index ->
            val high = Character.digit(normalized[index * 2], 16)
            val low = Character.digit(normalized[index * 2 + 1], 16)
            ((high shl 4) + low).toByte()
        }
    }
}
