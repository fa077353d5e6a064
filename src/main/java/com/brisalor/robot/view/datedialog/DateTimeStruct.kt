/*
 * An immutable date-time value with second precision that checks its fields on construction. It
 * converts to and from LocalDateTime, epoch milliseconds and formatted text. Every factory builds
 * through from() and so through the constructor checks. Ordering follows LocalDateTime. As a
 * Parcelable it can travel in a Bundle, and its six ints are written and read in the same order.
 */
package com.brisalor.robot.view.datedialog

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

data class DateTimeStruct(
    val year: Int,
    val month: Int,      // 1..12
    val day: Int,        // 1..最大日
    val hour: Int,       // 0..23
    val minute: Int,     // 0..59
    val second: Int      // 0..59
) : Comparable<DateTimeStruct>, Parcelable {

    // ---- 规范化构造校验 ----
    init {
        // Month is checked first because YearMonth.of on the next line would otherwise throw its
        // own DateTimeException. A failed require throws IllegalArgumentException.
        require(month in 1..12) { "month must be in 1..12" }
        // YearMonth takes leap years into account: 2023-02 has 28 days, so day 29 is rejected.
        val maxDay = YearMonth.of(year, month).lengthOfMonth()
        require(day in 1..maxDay) { "day must be in 1..$maxDay for $year-$month" }
        require(hour in 0..23) { "hour must be in 0..23" }
        require(minute in 0..59) { "minute must be in 0..59" }
        // A second of 60 is rejected, matching what LocalDateTime accepts.
        require(second in 0..59) { "second must be in 0..59" }
    }

    // ---- 互操作：转 java.time ----

    fun toLocalDateTime(): LocalDateTime =
        LocalDateTime.of(year, month, day, hour, minute, second)


    /**
     * The fields are read as local time in zoneId. In a daylight-saving gap or overlap, atZone
     * shifts the time or picks the earlier offset before converting.
     */
    fun toEpochMillis(zoneId: ZoneId = ZoneId.systemDefault()): Long =
        toLocalDateTime()
            .atZone(zoneId)
            .toInstant()
            .toEpochMilli()

    /**
     * An invalid pattern throws IllegalArgumentException from ofPattern.
     */
    fun format(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        return toLocalDateTime().format(DateTimeFormatter.ofPattern(pattern))
    }

    companion object {
        private val DEFAULT_FMT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeStruct> = Creator()

        /**
         * Nanoseconds are dropped, so converting back loses any fraction of a second.
         */
        fun from(localDateTime: LocalDateTime): DateTimeStruct =
            DateTimeStruct(
                year = localDateTime.year,
                month = localDateTime.monthValue,
                day = localDateTime.dayOfMonth,
                hour = localDateTime.hour,
                minute = localDateTime.minute,
                second = localDateTime.second
            )

        fun fromEpochMillis(
            epochMillis: Long,
            zoneId: ZoneId = ZoneId.systemDefault()
        ): DateTimeStruct {
            // Milliseconds are truncated, so for example 1500 ms and 1999 ms map to the same
            // second.
            val ldt = Instant.ofEpochMilli(epochMillis)
                .atZone(zoneId)
                .toLocalDateTime()
            return from(ldt)
        }

        fun parse(
            text: String,
            pattern: String = "yyyy-MM-dd HH:mm:ss"
        ): DateTimeStruct {
            // Text that does not match the pattern throws DateTimeParseException.
            val ldt = LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern))
            return from(ldt)
        }

        /** 当前时间（按系统默认时区） */
        fun now(zoneId: ZoneId = ZoneId.systemDefault()): DateTimeStruct =
            from(LocalDateTime.now(zoneId))
    }

    // 排序比较
    override fun compareTo(other: DateTimeStruct): Int =
        toLocalDateTime().compareTo(other.toLocalDateTime())

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator: year, month, day, hour, minute,
     * second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
    }


    /**
     * The constructor call re-runs the range checks, so a parcel with invalid values throws
     * instead of producing a bad struct.
     */
    class Creator : Parcelable.Creator<DateTimeStruct> {
        override fun createFromParcel(p: Parcel): DateTimeStruct =
            DateTimeStruct(
                year = p.readInt(),
                month = p.readInt(),
                day = p.readInt(),
                hour = p.readInt(),
                minute = p.readInt(),
                second = p.readInt()
            )

        /**
         * The array starts filled with nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DateTimeStruct?> = arrayOfNulls(size)
    }
}
