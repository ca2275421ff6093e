/*
 * Gives a repeatable name-based UUID. It hashes this UUID's text followed by the name through
 * nameUUIDFromBytes, which makes an MD5-based version 3 UUID.
 */
package app.pribedor.v2.ext

import java.util.UUID

fun UUID.v5(name: String): UUID {
    val namespace = this.toString().toByteArray(charset = Charsets.UTF_8)
    val nameInBytes = name.toByteArray(charset = Charsets.UTF_8)
    val combinedInBytes = namespace + nameInBytes

    return UUID.nameUUIDFromBytes(combinedInBytes)
}
