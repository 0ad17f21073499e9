/*
 * Converts LocalDateTime to and from ISO-8601 local text for Gson, mapping JSON null to null both
 * ways; no zone or offset is written.
 */
package com.zennevan.core.network.converters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** LocalDateTime en JSON au format ISO-8601 (2024-03-18T09:30:00). */
class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {

    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) out.nullValue() else out.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
    }

    override fun read(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Text carrying an offset, such as a trailing Z, fails here with DateTimeParseException.
        return LocalDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
