package com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh

import com.dorrono.uyetejxjja.iueyxjjxd.TETEJXJXGDNF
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
private object TimerStateAdapter : JsonSerializer<TETEJXJXGDNF>, JsonDeserializer<TETEJXJXGDNF> {
    override fun serialize(src: TETEJXJXGDNF, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        json.addProperty("type", src.javaClass.simpleName)
        when (src) {
            is TETEJXJXGDNF.Running -> json.addProperty("tick", src.tick)
            is TETEJXJXGDNF.Paused -> json.addProperty("tick", src.tick)
            else -> {}
        }
        return json
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TETEJXJXGDNF {
        val obj = json.asJsonObject
        return when (obj.get("type")?.asString) {
            "Running" -> TETEJXJXGDNF.Running(obj.get("tick").asInt)
            "Paused" -> TETEJXJXGDNF.Paused(obj.get("tick").asInt)
            "Finished" -> TETEJXJXGDNF.Finished
            else -> TETEJXJXGDNF.Idle
        }
    }
}

val gson: Gson = GsonBuilder()
    .registerTypeHierarchyAdapter(TETEJXJXGDNF::class.java, TimerStateAdapter)
    .create()
