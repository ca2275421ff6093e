/*
 * Checks repeat interval equality: two new Week values are equal with equal hash codes, while
 * different units differ, as do two Month values whose value differs.
 */
package app.pribedor.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CUPEventRepeatTest {

    @Test
    fun intervalsAreEqualByUnitAndValue() {
        assertEquals(CUPEventRepeatInterval.Week(), CUPEventRepeatInterval.Week())
        assertEquals(CUPEventRepeatInterval.Week().hashCode(), CUPEventRepeatInterval.Week().hashCode())
        assertNotEquals(CUPEventRepeatInterval.Day(), CUPEventRepeatInterval.Week())
        // Only the right side has its value changed, to 2, so this compares it with a Month left
        // at its default.
        assertNotEquals(CUPEventRepeatInterval.Month(), CUPEventRepeatInterval.Month().apply { value = 2 })
    }
}
