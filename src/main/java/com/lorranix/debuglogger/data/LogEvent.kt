/*
 * Defines the Room-stored log record, with its severity flag, event type and two text forms: a
 * short display line and a timestamped line followed by a divider. Flags compare by numeric level
 * and types by name, so an EventType rebuilt from a stored string equals the matching singleton.
 */
package com.lorranix.debuglogger.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Locale

@Entity
class LogEvent(val flag: LogFlag, val type: EventType, val message: String?, val timeStampMs: Long) {

    /**
     * Left at 0 so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var eventId: Long = 0

    val isValid: Boolean
        get() = true

    fun toDisplayString(): String = "$flag $type  $message"

    override fun toString(): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val sdf = SimpleDateFormat("dd-MM-yy HH:mm:ss.SSS", Locale.getDefault())
        return "${flag.label} ${type.typeName}    ${sdf.format(timeStampMs)}     -> $message \n----------------------------------"
    }

    sealed class LogFlag(val level: Int, val label: String) {
        object DebugFlag: LogFlag(1, "DEBUG")
        object WarningFlag: LogFlag(2, "WARNING")
        object CriticalFlag: LogFlag(3, "CRITICAL")

        companion object {

            @JvmField
            val DEBUG: LogFlag = DebugFlag

            @JvmField
            val WARNING: LogFlag = WarningFlag

            @JvmField
            val CRITICAL: LogFlag = CriticalFlag

            /**
             * Maps a stored level back to its singleton, and unknown values such as 0 or 7 fall
             * back to DebugFlag.
             */
            fun fromLevel(id: Int): LogFlag {
                return when (id) {
                    1 -> DebugFlag
                    2 -> WarningFlag
                    3 -> CriticalFlag
                    else -> DebugFlag
                }
            }
        }

        /**
         * Equality by level agrees with hashCode returning that level.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else when(other) {
                is LogFlag -> this.level == other.level
                else -> false
            }
        }

        override fun hashCode(): Int {
            return level
        }

        override fun toString(): String  = label
    }

    /**
     * Left open so EventConverter can build types for names outside the four singletons.
     */
    open class EventType(private val name: String) {
        object DefaultEventType: EventType("DEFAULT")
        object AuthEventType: EventType("AUTH")
        object BillingEventType: EventType("BILLING")
        object TvEventType: EventType("TV")

        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else when(other) {
                is EventType -> this.name == other.name
                else -> false
            }
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String  = name

        val typeName: String
            get() = name
    }
}
