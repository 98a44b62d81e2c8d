/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS7 padding from the BC provider, keyed
 * by the UTF-8 bytes of keySec, and carries the ciphertext as Base64. The key bytes must have a
 * length AES accepts, 16, 24 or 32; otherwise init throws and the function returns an empty
 * string. Errors are logged and not rethrown, so an empty string is what callers see on failure.
 */
package app.util

import android.app.Activity
import android.util.Base64
import strings.StringUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

object EncryptDecryptService {

@Throws(Exception::class)
fun decryptAes(encryptedData: String, keySec: String): String {
    try {
        val keyData = keySec.toByteArray(UTF_8)
        val data = encryptedData.toByteArray(UTF_8)
        val encrypted = Base64.decode(data, Base64.DEFAULT)
        val secretKey: Key = SecretKeySpec(keyData, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // getOutputSize gives an upper bound that is larger than the plaintext once padding is
        // removed, so the buffer keeps trailing zero bytes. These decode to characters below space
        // and are cut off by the trim below.
        val decodedByte = ByteArray(cipher.getOutputSize(encrypted.size))
        val eLen = cipher.update(encrypted, 0, encrypted.size, decodedByte, 0)
        cipher.doFinal(decodedByte, eLen)
        val decodedData = String(decodedByte, UTF_8)
        return if (StringUtils.hasValue(decodedData)) {
            // strip leading and trailing characters up to and including space
            var st: Int = 0
            var en: Int = decodedData.length - 1
            var gotst: Int = 0
            // In phase one (gotst 0), st moves past characters up to space. Once a visible
            // character is found, phase two moves en back the same way, so the result matches
            // trim. If every character is at or below space, st passes en and the result is empty.
            while (st <= en) {
                val chekSer: Boolean = if (gotst == 0) (decodedData[st] <= ' ') else (decodedData[en] <= ' ')
                if (gotst == 0) {
                    if (chekSer) st++ else gotst = 1
                } else {
                    if (chekSer) en-- else break
                }
            }
            decodedData.subSequence(st, en + 1).toString()
        } else decodedData
    } catch (e: Exception) {
        Logger.logError("decrypt", "error:::" + e.message, "EncryptDecryptService", "decrypt")
    }
    return ""
}

/**
 * Null input gives an empty string. Base64.DEFAULT breaks the output into lines and ends it with a
 * newline; encryptAesNoWrap differs only in using NO_WRAP, which gives a single line.
 */
fun encryptAes(input: String?, keySec: String): String {
    var err = ""
    if (input == null) return ""
    try {
        val keyData = keySec.toByteArray(UTF_8)
        val data = input.toByteArray(UTF_8)
        val secretKey: Key = SecretKeySpec(keyData, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encodedByte = ByteArray(cipher.getOutputSize(data.size))
        val eLen = cipher.update(data, 0, data.size, encodedByte, 0)
        cipher.doFinal(encodedByte, eLen)
        // If only the Base64 step fails, err stays empty and is returned.
        try {
            val base64 = Base64.encode(encodedByte, Base64.DEFAULT)
            err = String(base64, UTF_8)
        } catch (e1: Exception) {
            Logger.logError("encrypt", "error1:::" + e1.message, "EncryptDecryptService", "encrypt")
        }
    } catch (e2: Exception) {
        Logger.logError("encrypt", "error2:::" + e2.message, "EncryptDecryptService", "encrypt")
        return ""
    }
    return err
}

fun encryptAesNoWrap(input: String?, keySec: String): String {
    var err = ""
    if (input == null) return ""
    try {
        val keyData = keySec.toByteArray(UTF_8)
        val data = input.toByteArray(UTF_8)
        val secretKey: Key = SecretKeySpec(keyData, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encodedByte = ByteArray(cipher.getOutputSize(data.size))
        val eLen = cipher.update(data, 0, data.size, encodedByte, 0)
        cipher.doFinal(encodedByte, eLen)
        try {
            val base64 = Base64.encode(encodedByte, Base64.NO_WRAP)
            err = String(base64, UTF_8)
        } catch (e1: Exception) {
            Logger.logError("encrypt", "error1:::" + e1.message, "EncryptDecryptService", "encrypt")
        }
    } catch (e2: Exception) {
        Logger.logError("encrypt", "error2:::" + e2.message, "EncryptDecryptService", "encrypt")
        return ""
    }
    return err
}

/**
 * Applies the same line-wrapped DEFAULT Base64 to the UTF-8 bytes, without encryption.
 */
fun encodeToBase64(simpleText: String, activity: Activity): String {

    var dataBytes = ByteArray(0)
    try {
        dataBytes = simpleText.toByteArray(Charset.forName("UTF-8"))

    } catch (e: UnsupportedEncodingException) {
        Logger.logError("base64Error", "error:::$e", "TextEncryptionTool",
            "getBase64EncodedMessage")
    }
    return Base64.encodeToString(dataBytes, Base64.DEFAULT);
}
}
