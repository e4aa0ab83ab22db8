package com.lorranix.debuglogger.db

import com.lorranix.debuglogger.data.LogEvent.EventType
import com.lorranix.debuglogger.data.LogEvent.LogFlag

class EventConverter {

    /**
     * Unknown ids become DEBUG through fromLevel.
     */
    fun flagFromId(flagId: Int): LogFlag = LogFlag.fromLevel(flagId)

    fun flagToId(flag: LogFlag): Int = flag.level

    fun typeToName(type: EventType): String = type.level

    /**
     * Names outside the four known types become new EventType instances; they still equal any
     * EventType with that name.
     */
    fun typeFromName(type: String): EventType = when(type) {
        EventType.DefaultEventType.level -> EventType.DefaultEventType
        EventType.AuthEventType.level -> EventType.AuthEventType
        EventType.BillingEventType.level -> EventType.BillingEventType
        EventType.TvEventType.level -> EventType.TvEventType
        else -> EventType(type)
    }
}
