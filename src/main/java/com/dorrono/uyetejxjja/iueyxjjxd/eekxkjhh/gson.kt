/*
 * Gives CallTimerStore a Gson whose TimerStateAdapter writes a type name plus a tick for Running
 * and Paused. It reads that JSON back into the matching subtype or object.
 */
package com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh

import com.dorrono.uyetejxjja.iueyxjjxd.CallTimerState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a timer state as {"type": "Running", "tick": 5} and reads it back as the same subtype,
 * since the sealed class itself holds no type field.
 */
private object TimerStateAdapter : JsonSerializer<CallTimerState>, JsonDeserializer<CallTimerState> {
    override fun serialize(src: CallTimerState, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        // simpleName yields the names that deserialize matches: "Idle", "Running", "Paused" and
        // "Finished".
        json.addProperty("type", src.javaClass.simpleName)
        when (src) {
            is CallTimerState.Running -> json.addProperty("tick", src.tick)
            is CallTimerState.Paused -> json.addProperty("tick", src.tick)
            else -> {}
        }
        return json
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CallTimerState {
        val obj = json.asJsonObject
        // A missing or unknown type reads as Idle. Running and Paused need tick present, since
        // get("tick") is read without a check.
        return when (obj.get("type")?.asString) {
            "Running" -> CallTimerState.Running(obj.get("tick").asInt)
            "Paused" -> CallTimerState.Paused(obj.get("tick").asInt)
            "Finished" -> CallTimerState.Finished
            else -> CallTimerState.Idle
        }
    }
}

/**
 * A hierarchy adapter covers CallTimerState and every subtype, so a Running value is written
 * through the adapter too.
 */
val gson: Gson = GsonBuilder()
    .registerTypeHierarchyAdapter(CallTimerState::class.java, TimerStateAdapter)
    .create()
