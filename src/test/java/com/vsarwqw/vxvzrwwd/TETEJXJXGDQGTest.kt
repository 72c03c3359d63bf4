package com.vsarwqw.vxvzrwwd

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The update check's version comparison. */
class TETEJXJXGDQGTest {

    @Test
    fun partsCompareAsNumbersAndMissingPartsCountAsZero() {
        assertTrue(TETEJXJXGDQG.isUpdata("1.9.9", "1.10.0"))
        assertFalse(TETEJXJXGDQG.isUpdata("1.10.0", "1.9.9"))
        assertFalse(TETEJXJXGDQG.isUpdata("1.0", "1.0.0"))
        assertTrue(TETEJXJXGDQG.isUpdata("1.0", "1.0.1"))
        assertFalse(TETEJXJXGDQG.isUpdata("2.0.0", "2.0.0"))
    }
}
