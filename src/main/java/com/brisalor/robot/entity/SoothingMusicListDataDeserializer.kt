/*
 * Turns the "list" member of a JSON object into a SoothingMusicListData, handing each item to the
 * Gson context for per-field parsing.
 */
package com.brisalor.robot.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 兼容 data.list 下发为 **JSON 对象**（单条）或 **JSON 数组**（多条）的情况；
 * 其他形式解析为空列表。
 */
class SoothingMusicListDataDeserializer : JsonDeserializer<SoothingMusicListData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SoothingMusicListData {
        // A non-object root or a missing context gives an empty list instead of throwing.
        if (json == null || !json.isJsonObject || context == null) {
            return SoothingMusicListData()
        }
        val obj = json.asJsonObject
        // An absent key returns early; an explicit JSON null reaches the else branch and also
        // gives an empty list.
        val el = obj.get("list") ?: return SoothingMusicListData()
        val list: List<SoothingMusicItem> = when {
            el.isJsonArray -> el.asJsonArray.map { item ->
                context.deserialize(item, SoothingMusicItem::class.java)
            }
            // A lone object becomes a one-item list, so {"list":{...}} gives size 1.
            el.isJsonObject -> listOf(
                context.deserialize(el, SoothingMusicItem::class.java)
            )
            else -> emptyList()
        }
        return SoothingMusicListData(list)
    }
}
