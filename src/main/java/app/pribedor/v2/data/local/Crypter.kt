/*
 * Encrypts and decrypts strings with an AES-256 GCM key kept in the Android Keystore under the
 * given alias, and creates that key the first time it is needed. encrypt puts the cipher's IV in
 * front of the ciphertext and Base64-encodes the result, and decrypt takes that layout apart
 * again.
 */
package app.pribedor.v2.data.local

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import timber.log.Timber

internal class Crypter(private val keyAlias: String) {
    /**
     * The AndroidKeyStore provider must be loaded, with a null parameter, before any entry can be
     * read from it.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            .apply { load(null) }

    private fun getSecretKey(): SecretKey {
        // If reading the key throws InvalidKeyException, the entry is deleted and a new key is
        // generated below, so text encrypted with the old key can no longer be decrypted.
        val key: Key? = try {
            keyStore.getKey(keyAlias, null)
        } catch (e: InvalidKeyException) {
            Timber.tag("Crypter").w(e, "Deleting keystore")
            keyStore.deleteEntry(keyAlias)
            null
        }

        // A missing entry, or one that is not a SecretKey, falls through to key generation.
        if (key is SecretKey) return key

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val spec = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        keyGenerator.init(spec)
        // generateKey also stores the key under keyAlias, so later calls find it at the lookup
        // above.
        return keyGenerator.generateKey()
    }

    fun encrypt(data: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        // The cipher picks the IV during init, so it can only be read after init has run.
        val iv = cipher.iv
        val encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))

        // Stored layout: IV followed by ciphertext
        val buffer = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, buffer, 0, iv.size)
        System.arraycopy(encrypted, 0, buffer, iv.size, encrypted.size)
        return Base64.encodeToString(buffer, Base64.NO_WRAP)
    }

    fun decrypt(encrypted: String): String {
        val buffer = Base64.decode(encrypted, Base64.NO_WRAP)
        // Assumes the first 12 bytes are the IV; the remaining bytes hold the ciphertext with the
        // 128-bit GCM tag at its end.
        val iv = buffer.copyOfRange(0, 12)
        val text = buffer.copyOfRange(12, buffer.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)
        // Throws if the tag check fails, for example after the key was regenerated or the data was
        // altered.
        val decrypted = cipher.doFinal(text)
        return String(decrypted, Charsets.UTF_8)
    }
}
