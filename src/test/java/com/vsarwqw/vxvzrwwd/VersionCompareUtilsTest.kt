/*
 * hasUpdate(current, latest) is true only when the second version is newer. Parts compare as
 * integers, so 1.10.0 beats 1.9.9, and a missing part counts as zero, so 1.0 equals 1.0.0.
 */
package com.vsarwqw.vxvzrwwd

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The update check's version comparison. */
class VersionCompareUtilsTest {

    @Test
    fun partsCompareAsNumbersAndMissingPartsCountAsZero() {
        assertTrue(VersionCompareUtils.hasUpdate("1.9.9", "1.10.0"))
        assertFalse(VersionCompareUtils.hasUpdate("1.10.0", "1.9.9"))
        assertFalse(VersionCompareUtils.hasUpdate("1.0", "1.0.0"))
        assertTrue(VersionCompareUtils.hasUpdate("1.0", "1.0.1"))
        assertFalse(VersionCompareUtils.hasUpdate("2.0.0", "2.0.0"))
    }
}
