/*
 * Holds one CallTimerState, so data-class equality and hashCode follow the wrapped state.
 */
package com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh

import com.dorrono.uyetejxjja.iueyxjjxd.CallTimerState

data class CallTimerStateWrapper(val state: CallTimerState)
