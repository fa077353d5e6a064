/*
 * Part of the company server's stand-in (see CompanyServer): the baby album, the health and sleep
 * reports, and the app update check. Album days, report statistics and update flags are computed from
 * what the app uploaded, the readings the robot reported (CompanyServer.reportVital/reportSleep,
 * played by a test) and the release published with CompanyServer.publishApp.
 */
package com.brisalor.robot.server

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class Vital(val babyId: Int, val kind: String, val time: Long, val value: Int)

/** A sleep stage the robot saw: 1 awake, 2 light, 3 deep, 4 REM. */
class SleepSpan(val babyId: Int, val stage: Int, val start: Long, val end: Long)

class Release(val code: Int, val name: String, val url: String, val forced: Boolean, val size: Int)

private const val HOUR = 3_600_000L
private const val DAY = 24 * HOUR
private val STAGES = listOf("awake", "light", "deep", "rem")
private val STANDARD = mapOf("heart" to (100 to 160), "oxygen" to (95 to 100), "breath" to (30 to 60), "hrv" to (20 to 80))
private val UNIT = mapOf("heart" to "次/分", "oxygen" to "%", "breath" to "次/分", "hrv" to "ms")
private val TITLE = mapOf("heart" to "心率", "oxygen" to "血氧", "breath" to "呼吸", "hrv" to "心率变异性")

private fun dayStart(millis: Long) =
    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

private fun clock(millis: Long) = DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))

private fun imgJson(p: Photo) = mapOf("media_src" to p.url, "media_type" to 1, "media_mark" to 0, "media_tag" to "", "media_desc" to "")

private fun babyInfo(child: Child) = mapOf("avatar_url" to child.avatarUrl, "birthday" to child.birthday, "name" to child.name)

/** The child's photos by local day, newest day and newest photo first. */
private fun days(s: CompanyServer, child: Child): List<Pair<Long, List<Photo>>> =
    s.photos.filter { it.babyId == child.id }.sortedByDescending { it.takeAt }.groupBy { dayStart(it.takeAt) }.toList()

private fun dayJson(day: Pair<Long, List<Photo>>) =
    mapOf("date_time" to day.first, "media_list" to day.second.map(::imgJson), "day_desc" to "${day.second.size}张照片")

private fun samples(s: CompanyServer, babyId: Int, kind: String, from: Long, to: Long) =
    s.vitals.filter { it.babyId == babyId && it.kind == kind && it.time in from..to }.sortedBy { it.time }

/**
 * The shape of entity HeartRate, BloodOxygen, RespiratoryRate and SleepAdditionalData: rateList has one slot
 * per [slot] from [from] to [to] (hours for a day, days for a week or month), empty where nothing was read.
 */
private fun detail(kind: String, list: List<Vital>, from: Long, to: Long, slot: Long): Map<String, Any?> {
    val (lo, hi) = STANDARD.getValue(kind)
    val rate = { v: Vital? -> mapOf("time" to (v?.time ?: 0L), "value" to (v?.value ?: 0)) }
    return mapOf(
        "abnormal" to list.any { it.value !in lo..hi },
        "averageRate" to mapOf("time" to (list.lastOrNull()?.time ?: 0L), "value" to if (list.isEmpty()) 0 else list.sumOf { it.value } / list.size),
        "currentValue" to (list.lastOrNull()?.value ?: 0),
        "maxRate" to rate(list.maxByOrNull { it.value }), "minRate" to rate(list.minByOrNull { it.value }),
        "rateList" to (from..to step slot).map { t ->
            val vs = list.filter { it.time in t until t + slot }
            val values = if (vs.isEmpty()) emptyList() else listOf(mapOf("maxValue" to vs.maxOf { it.value }, "minValue" to vs.minOf { it.value }))
            mapOf("time" to t, "valueList" to values)
        },
        "standardMaxValue" to hi, "standardMinValue" to lo, "unit" to UNIT[kind],
    )
}

/** The shape of HealthAllInfo for one child over the day so far. */
private fun healthAll(s: CompanyServer, child: Child): MutableMap<String, Any?> {
    val from = dayStart(now())
    fun summary(kind: String, listKey: String): Map<String, Any?> {
        val list = samples(s, child.id, kind, from, now())
        val (lo, hi) = STANDARD.getValue(kind)
        val items = if (kind == "breath") list.groupBy { it.time / HOUR * HOUR }.map { (t, vs) ->
            mapOf("time" to clock(t), "maxValue" to vs.maxOf { it.value }, "minValue" to vs.minOf { it.value })
        } else list.map { mapOf("time" to clock(it.time), "value" to it.value) }
        return mapOf("icon" to "", "title" to TITLE[kind], "currentValue" to (list.lastOrNull()?.value ?: 0),
            "abnormal" to (list.lastOrNull()?.let { it.value !in lo..hi } ?: false), "unit" to UNIT[kind], listKey to items)
    }
    return mutableMapOf("heartRate" to summary("heart", "heartRateList"), "bloodOxygen" to summary("oxygen", "bloodOxygenList"),
        "respiratoryRate" to summary("breath", "respiratoryRateList"), "sleepData" to sleepData(s, child))
}

/** The shape of SleepData: the last 24 hours of sleep. */
private fun sleepData(s: CompanyServer, child: Child): Map<String, Any?> {
    val spans = s.sleeps.filter { it.babyId == child.id && it.end >= now() - DAY }.sortedBy { it.start }
    val minutes = spans.filter { it.stage != 1 }.sumOf { (it.end - it.start) / 60_000 }.toInt()
    return mapOf("title" to "睡眠", "totalDataHour" to minutes / 60, "totalDataMinute" to minutes % 60, "icon" to "",
        "sleepDataList" to spans.map {
            mapOf("stage" to STAGES[it.stage - 1], "start" to clock(it.start), "end" to clock(it.end),
                "duration_min" to ((it.end - it.start) / 60_000).toInt())
        })
}

/** The shape of SleepDetailData between two instants. */
private fun sleepDetail(s: CompanyServer, child: Child, from: Long, to: Long, slot: Long): Map<String, Any?> {
    val spans = s.sleeps.filter { it.babyId == child.id && it.end >= from && it.start <= to }.sortedBy { it.start }
    val total = spans.sumOf { it.end - it.start }.coerceAtLeast(1)
    val standard = listOf(0f to 10f, 40f to 60f, 20f to 30f, 10f to 25f)
    val result = mutableMapOf<String, Any?>("sleepDataList" to spans.map {
        mapOf("duration_min" to ((it.end - it.start) / 60_000).toInt(), "end" to it.end, "stage" to it.stage, "start" to it.start)
    })
    STAGES.forEachIndexed { i, name ->
        val ms = spans.filter { it.stage == i + 1 }.sumOf { it.end - it.start }
        val percent = ms * 100f / total
        val rate = mapOf("time" to to, "value" to percent.toDouble())
        result[name] = mapOf("abnormal" to (spans.isNotEmpty() && (percent < standard[i].first || percent > standard[i].second)),
            "averageRate" to rate, "duration" to ms, "durationPercent" to percent, "maxRate" to rate, "minRate" to rate,
            "rateList" to emptyList<Any>(), "standardMaxPercent" to standard[i].second, "standardMinPercent" to standard[i].first, "unit" to "%")
    }
    listOf("HRV" to "hrv", "bloodOxygen" to "oxygen", "heartRate" to "heart", "respiratoryRate" to "breath").forEach { (key, kind) ->
        result[key] = detail(kind, samples(s, child.id, kind, from, to), from, to, slot)
    }
    return result
}

fun contentRoutes(s: CompanyServer): Map<String, (Call) -> Any?> = mapOf(
    "baby/album/upload" to { c ->
        val child = s.child(c)
        val list = c.body.getAsJsonArray("img_list") ?: fail("缺少参数 img_list")
        list.map { it.asJsonObject }.forEach { s.photos += Photo(child.id, it.get("take_at").asLong, it.get("img_url").asString) }
        null
    },
    "baby/album/list" to { c ->
        val child = s.child(c)
        val range = (c.long("date_range_start") ?: 0L) until (c.long("date_range_end") ?: now()) + DAY
        mapOf("album_list" to days(s, child).filter { it.first in range }.map(::dayJson), "baby_info" to babyInfo(child))
    },
    "baby/album/list-2g" to { c ->
        val child = s.defaultChild(c.user) ?: fail("请先添加宝宝")
        val (items, next) = s.page(days(s, child), c.str("cursor"), c.int("page_size"))
        mapOf("album_list" to items.map(::dayJson), "baby_info" to babyInfo(child), "cursor" to next, "has_more" to next.isNotEmpty())
    },
    "baby/album/detail" to { c ->
        val child = s.child(c)
        val day = dayStart(c.long("date_time") ?: now())
        val (items, next) = s.page(days(s, child).find { it.first == day }?.second.orEmpty(), c.str("cursor"), c.int("page_size"))
        mapOf("album_list" to items.map(::imgJson), "cursor" to next, "has_more" to next.isNotEmpty())
    },
    "camera/latest/capture" to { c ->
        val child = s.defaultChild(c.user)
        val p = s.photos.filter { it.babyId == child?.id }.maxByOrNull { it.takeAt } ?: fail("暂无截图")
        mapOf("take_at" to p.takeAt, "img_url" to p.url)
    },
    "health/data" to { c ->
        val user = c.user
        val child = s.defaultChild(user)
        (child?.let { healthAll(s, it) } ?: mutableMapOf()).apply { put("list", s.visibleChildren(user).map(s::childJson)) }
    },
    "baby/health/data" to { c -> healthAll(s, s.child(c)) },
    "sleep/data" to { c -> sleepData(s, s.child(c)) },
    "baby/health/detail" to { c ->
        val child = s.child(c)
        val from = c.long("startTime") ?: dayStart(now())
        val to = c.long("endTime") ?: now()
        val slot = if (c.int("rangeType") == 1) HOUR else DAY
        mapOf("bloodOxygen" to detail("oxygen", samples(s, child.id, "oxygen", from, to), from, to, slot),
            "heartRate" to detail("heart", samples(s, child.id, "heart", from, to), from, to, slot),
            "respiratoryRate" to detail("breath", samples(s, child.id, "breath", from, to), from, to, slot))
    },
    "baby/sleep/detail" to { c -> sleepDetail(s, s.child(c), c.long("startTime") ?: dayStart(now()), c.long("endTime") ?: now(),
        if (c.int("rangeType") == 1) HOUR else DAY) },
    "app/check/update" to { c ->
        val sent = c.int("version_code") ?: fail("缺少参数 version_code")
        val latest = s.appRelease?.takeIf { it.code > sent }
        mapOf("update_flag" to if (latest != null) 1 else 0, "forced_upgrade" to if (latest?.forced == true) 1 else 0,
            "apk_url" to latest?.url.orEmpty(), "apk_size" to (latest?.size ?: 0),
            "latest_version_code" to (latest?.code ?: sent), "latest_version_name" to (latest?.name ?: c.str("version_name").orEmpty()))
    },
)
