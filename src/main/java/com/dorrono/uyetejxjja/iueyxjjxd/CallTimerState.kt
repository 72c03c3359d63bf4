package com.dorrono.uyetejxjja.iueyxjjxd

/**
 * The mock-call timer. The subtypes are the states stored through CallTimerStore (Idle, Running,
 * Paused, Finished); Start, Pause and Finish are the EventBus messages between the tab and the
 * countdown (CallTimerService), nested here but not states.
 */
sealed class CallTimerState {
    object Idle : CallTimerState()

    data class Running(val tick: Int) : CallTimerState()

    data class Paused(val tick: Int) : CallTimerState()

    object Finished : CallTimerState()

    /** Count down from seconds, then show a call from callerName/callerNumber in the given style. */
    class Start(
        val seconds: Int,
        val callerName: String,
        val callerNumber: String,
        val ring: Boolean,
        val vibrate: Boolean,
        val style: Int
    )

    /** Stop the countdown at tick; the other values are those of the running call. */
    class Pause(
        val tick: Int,
        val callerName: String,
        val callerNumber: String,
        val ring: Boolean,
        val vibrate: Boolean,
        val style: Int
    )

    /** Posted by the countdown when it reaches zero. */
    object Finish
}
