/*
 * Lets Room store a LogEvent's flag as its integer level and its type as its name string, and
 * rebuilds both objects on read.
 */
package com.lorranix.debuglogger.db

import androidx.room.TypeConverter
import com.lorranix.debuglogger.data.LogEvent.EventType
import com.lorranix.debuglogger.data.LogEvent.LogFlag

class EventConverter {

    @TypeConverter
    fun flagFromId(flagId: Int): LogFlag = LogFlag.fromLevel(flagId)

    @TypeConverter
    fun flagToId(flag: LogFlag): Int = flag.level

    @TypeConverter
    fun typeToName(type: EventType): String = type.typeName

    @TypeConverter
    fun typeFromName(type: String): EventType = when(type) {
        EventType.DefaultEventType.typeName -> EventType.DefaultEventType
        EventType.AuthEventType.typeName -> EventType.AuthEventType
        EventType.BillingEventType.typeName -> EventType.BillingEventType
        EventType.TvEventType.typeName -> EventType.TvEventType
        else -> EventType(type)
    }
}
