/*
 * Checks that EmailValidator accepts a full address with subdomains and a plus tag, and rejects
 * blank, spaced or dotless input and one-letter endings.
 */
package validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EmailValidatorTest {

    @Test
    fun onlyWholeAddressesWithADomainEndingPass() {
        val validator = EmailValidator()
        assertTrue(validator.isValid("ana.lee+chat@mail.example.com"))
        listOf("", "   ", "ana@example", "ana@example.c", "ana example@x.com", "x ana@example.com").forEach {
            assertFalse(it, validator.isValid(it))
        }
    }
}
