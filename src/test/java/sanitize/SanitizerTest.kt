/*
 * Tests three sanitizers with small inputs: which keys and fields they drop, how far they cut
 * strings, and that an unchanged user is returned as itself.
 */
package sanitize

import com.melvinia.beacon.internal.domain.model.BeaconUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SanitizerTest {

    @Test
    fun sessionAttributesDropBadKeysCapEntriesAndTrimValues() {
        val input = linkedMapOf("" to "x", "k".repeat(6) to "long key", "a" to "12345", "b" to "1", "c" to "2")
        val sanitized = SessionAttributeSanitizer(maxEntries = 2, maxKeyLength = 5, maxValueLength = 3).sanitize(input)
        // This holds only if bad keys are dropped before the cap of two is counted, since the
        // empty and six-character keys come first.
        assertEquals(linkedMapOf("a" to "123", "b" to "1"), sanitized)
    }

    @Test
    fun translationsDropBlankKeysAndTrimValues() {
        val sanitized = TranslationSanitizer(maxValueLength = 4).sanitize(linkedMapOf(" " to "x", "hello" to "bonjour"))
        assertEquals(mapOf("hello" to "bonj"), sanitized)
    }

    @Test
    fun userFieldsAreCutOrDroppedAndAnUnchangedUserIsKept() {
        val sanitizer = UserSanitizer(maxNameLength = 3, maxAvatarLength = 5)
        val user = BeaconUser(email = "a@b.co", name = "Alexander", company = " ", avatar = "https://img")
        val sanitized = sanitizer.sanitize(user)
        assertEquals("Ale", sanitized.name)
        assertNull(sanitized.company)
        // The avatar is over its limit of five, so it is dropped rather than cut like the name.
        assertNull(sanitized.avatar)
        assertEquals("a@b.co", sanitized.email)

        val clean = BeaconUser(email = "a@b.co", name = "Al")
        // assertSame checks identity, so an equal copy of an unchanged user would fail.
        assertSame(clean, sanitizer.sanitize(clean))
    }
}
