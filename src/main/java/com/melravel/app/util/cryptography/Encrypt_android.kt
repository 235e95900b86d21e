/*
 * RSA-encrypts text with a Base64 X.509 public key, using PKCS#1 v1.5 padding, and returns the
 * ciphertext as Base64.
 */
package com.melravel.app.util.cryptography

import io.ktor.util.encodeBase64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import okio.ByteString.Companion.decodeBase64

fun encrypt(
    publicKey: String,
    plainText: String,
): String {
    val keyBytes = publicKey.decodeBase64()
    val keySpec = X509EncodedKeySpec(keyBytes?.toByteArray())

    val publicKeySpec = KeyFactory
        .getInstance("RSA")
        .generatePublic(keySpec)

    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKeySpec)

    // Kotlin encodes the text as UTF-8; PKCS#1 padding caps input at key bytes minus 11, e.g. 245
    // for 2048-bit keys, and doFinal throws beyond that.
    val cipherBytes = cipher.doFinal(plainText.toByteArray())

    return cipherBytes.encodeBase64()
}
