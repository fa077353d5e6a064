/*
 * Stand-in for the company's server, written from the app's callers: the REST API under /api/v1/
 * (the bodies the data/ jobs (*Job.kt) send, the entity classes the answers are parsed into, and
 * BaseResponse's code/message convention that net/ApiResponseCodeHandler reads: 0 success, 1002 bad
 * token, 3001 a message to show), the agent chat stream (AgentService), the robot WebSocket
 * (RobotSocket) and the OSS file storage (OssStorage); DashScope's realtime speech recognition
 * (DashScopeRealtime) answers on the same host, as net/ServerConfig points it here. One okhttp3
 * MockWebServer Dispatcher; all state is kept in memory and every answer is computed from the
 * requests. FakeServer starts it.
 */
package com.brisalor.robot.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.UUID

class ApiError(val code: Int, message: String) : Exception(message)

fun fail(message: String, code: Int = 3001): Nothing = throw ApiError(code, message)

fun now() = System.currentTimeMillis()

fun newId() = UUID.randomUUID().toString().replace("-", "")

/** One API call: its JSON body, and the user its bearer token names (1002 when there is none). */
class Call(val body: JsonObject, private val caller: User?) {
    val user: User get() = caller ?: fail("登录已失效，请重新登录", 1002)
    fun str(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.asString
    fun int(key: String): Int? = body.get(key)?.takeUnless { it.isJsonNull }?.asInt
    fun long(key: String): Long? = body.get(key)?.takeUnless { it.isJsonNull }?.asLong
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: fail("缺少参数 $key")
}

class User(val uuid: String, val phone: String) {
    var nickname = "用户" + phone.takeLast(4)
    var avatarUrl = ""
    var custodyType: Int? = null
    var pushId = ""
    var reminders = 1
}

class Child(val id: Int, val owner: User) {
    var name = ""; var gender = 0; var birthday = ""; var avatarUrl = ""; var virtualAvatarUrl = ""
    var bloodType = ""; var height = ""; var weight = ""; var isDefault = false; var deviceSN = ""
    val createdAt = Instant.now().toString(); var updatedAt = createdAt

    fun update(c: Call) {
        c.str("name")?.let { name = it }; c.int("gender")?.let { gender = it }
        c.str("birthday")?.let { birthday = it }; c.str("avatarUrl")?.let { avatarUrl = it }
        c.str("virtualAvatarUrl")?.let { virtualAvatarUrl = it }; c.str("bloodType")?.let { bloodType = it }
        c.str("height")?.let { height = it }; c.str("weight")?.let { weight = it }
        c.str("deviceSN")?.let { deviceSN = it }
        updatedAt = Instant.now().toString()
    }
}

class Member(
    val pkId: String, val phone: String, var nickname: String, var avatarUrl: String,
    var custodyType: Int, var accessRole: Int, var joinFlag: Int, val inviter: User?,
)

/** A bound robot; its state is what the app's commands set. */
class Device(val sn: String) {
    val members = mutableListOf<Member>()
    val settings = linkedMapOf<String, Map<String, Any>>()
    val records = mutableListOf<Map<String, Any>>()
    var monitor = 0; var playing = listOf<String>()
    var volume = 50; var videoQuality = 3; var pan = 0; var tilt = 0; var turning = 0
    var call: String? = null; var callStart = 0L; var videoQuotaSec = 1800
    /** Whether the robot is connected to the server; an offline robot can't stream. */
    var online = true
    /** What the robot last reported of itself (or a caller set): battery -1 while unknown. */
    var name = ""; var model = ""; var battery = -1; var rssi = 0.0; var ssid = ""
    val robotUid = 10000 + (sn.hashCode() and 0xffff)
    val boundAt = Instant.now().toString()

    fun joined(user: User) = members.find { it.phone == user.phone && it.joinFlag == 1 }
    fun admin() = members.find { it.joinFlag == 1 && it.accessRole == 1 }
}

class Photo(val babyId: Int, val takeAt: Long, val url: String)

class CompanyServer(bucket: String, keyId: String, keySecret: String) : Dispatcher() {
    var baseUrl = ""
    val gson = Gson()
    val users = linkedMapOf<String, User>()
    val children = mutableListOf<Child>()
    val devices = linkedMapOf<String, Device>()
    val photos = mutableListOf<Photo>()
    val vitals = mutableListOf<Vital>()
    val sleeps = mutableListOf<SleepSpan>()
    var appRelease: Release? = null
    private val tokens = hashMapOf<String, User>()
    private val smsCodes = hashMapOf<String, String>()
    private var nextChildId = 1
    private var nextMemberId = 1
    val storage = OssStorage(bucket, keyId, keySecret)
    val agent = AgentService(this)
    val robot = RobotSocket(this)
    val asr = DashScopeRealtime()
    private val routes = accountRoutes() + deviceRoutes() + memberRoutes() + agent.routes() + contentRoutes(this)

    /** The code the last sendSmsCode sent to [phone], as the user would read it off the phone. */
    @Synchronized fun smsCode(phone: String): String? = smsCodes[phone]

    /** The push registration id the app last reported for [phone] (report/jpush). */
    @Synchronized fun pushIdOf(phone: String): String? = users[phone]?.pushId

    /** The number in a token of the number-auth SDK's stand-in (pns:<phone>:<id>), null for any other. */
    private fun pnsNumber(token: String) = Regex("pns:(1\\d{10}):[\\w-]+").matchEntire(token)?.groupValues?.get(1)

    /** The robot reports a reading (kind heart, oxygen, breath or hrv) for a baby. */
    @Synchronized fun reportVital(babyId: Int, kind: String, time: Long, value: Int) { vitals += Vital(babyId, kind, time, value) }

    /** The robot reports a sleep stage (1 awake, 2 light, 3 deep, 4 REM) for a baby. */
    @Synchronized fun reportSleep(babyId: Int, stage: Int, start: Long, end: Long) { sleeps += SleepSpan(babyId, stage, start, end) }

    /** The app release the update check compares the sent version_code against. */
    @Synchronized fun publishApp(code: Int, name: String, url: String, forced: Boolean = false, size: Int = 0) {
        appRelease = Release(code, name, url, forced, size)
    }

    @Synchronized fun userOf(request: RecordedRequest): User? =
        tokens[request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()]

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        return when {
            path == "/ws/v1/app" -> robot.upgrade(request)
            path == "/api-ws/v1/realtime" -> asr.upgrade(request)
            path == "/api/v1/agent/conversation" -> agent.stream(request)
            path.startsWith("/api/v1/") -> synchronized(this) { rest(path.removePrefix("/api/v1/"), request) }
            else -> storage.handle(request)
        }
    }

    private fun rest(route: String, request: RecordedRequest): MockResponse {
        val handler = routes[route] ?: return MockResponse().setResponseCode(404)
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val answer = try {
            mapOf("code" to 0, "message" to "success", "data" to handler(Call(body, userOf(request))))
        } catch (e: ApiError) {
            mapOf("code" to e.code, "message" to e.message)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer))
    }

    // ---------------- users ----------------

    private fun login(phone: String): Map<String, Any?> {
        val user = users.getOrPut(phone) { User(newId(), phone) }
        val token = newId()
        tokens[token] = user
        return mapOf("message" to "登录成功", "token" to token, "user" to profile(user))
    }

    fun userDevices(user: User) = devices.values.filter { it.joined(user) != null }

    /** The device the calls without a device_sn mean: the user's first. */
    fun currentDevice(user: User) = userDevices(user).firstOrNull() ?: fail("请先绑定设备")

    fun device(c: Call, key: String = "device_sn"): Device {
        val user = c.user
        val device = devices[c.need(key)]
        if (device?.joined(user) == null) fail("设备不存在或无权限")
        return device
    }

    fun profile(user: User): Map<String, Any?> {
        val devices = userDevices(user)
        return mapOf(
            "avatarUrl" to user.avatarUrl, "account" to user.phone, "nickname" to user.nickname,
            "uuid" to user.uuid, "isDeviceRegistered" to devices.isNotEmpty().toString(),
            "deviceSNList" to devices.map { it.sn },
            "deviceAccessRole" to devices.firstOrNull()?.joined(user)?.let { if (it.accessRole == 1) 1 else 2 },
            "custody_type" to user.custodyType,
        )
    }

    private fun accountRoutes(): Map<String, (Call) -> Any?> = mapOf(
        "auth/sendSmsCode" to { c ->
            val phone = c.need("phone")
            if (!phone.matches(Regex("1\\d{10}"))) fail("手机号格式不正确")
            smsCodes[phone] = (100000..999999).random().toString()
            null
        },
        "auth/smsLogin" to { c ->
            val phone = c.need("phone")
            if (smsCodes[phone] == null || smsCodes[phone] != c.str("code")) fail("验证码错误")
            smsCodes.remove(phone)
            login(phone)
        },
        "auth/mobileLogin" to { c -> login(pnsNumber(c.need("AccessToken")) ?: fail("一键登录失败，请使用验证码登录")) },
        "auth/mobile/token2number" to { c -> mapOf("mobile" to (pnsNumber(c.need("AccessToken")) ?: fail("号码获取失败"))) },
        "users/profile" to { c -> profile(c.user) },
        "users/profile/edit" to { c ->
            val user = c.user
            c.str("nickname")?.let { user.nickname = it }
            (c.str("avatarUrl") ?: c.str("avatar_url"))?.let { user.avatarUrl = it }
            (c.int("custody_type") ?: c.int("custodyType"))?.let { user.custodyType = it }
            null
        },
        "account/delete" to { c ->
            val user = c.user
            userDevices(user).forEach { unbind(user, it) }
            children.removeAll { it.owner == user }
            tokens.values.removeAll { it == user }
            users.remove(user.phone)
            null
        },
        "report/jpush" to { c -> c.user.pushId = c.need("registration_id"); null },
        "report/uuid-regist-state" to { c ->
            c.user
            val uuid = c.need("uuid")
            mapOf("uuid" to uuid, "regist_state" to if (users.values.any { it.uuid == uuid }) 1 else 0)
        },
        "account/personalized/reminders/status" to { c -> mapOf("switch_status" to c.user.reminders) },
        "account/personalized/reminders/operate" to { c ->
            val user = c.user
            user.reminders = c.int("action")?.takeIf { it == 1 || it == 2 } ?: fail("无效操作")
            mapOf("switch_status" to user.reminders)
        },
        "children" to { c ->
            val user = c.user
            if (c.str("name").isNullOrBlank()) fail("请填写宝宝昵称")
            val child = Child(nextChildId++, user).apply { update(c) }
            (c.int("custodyType") ?: c.int("custody_type"))?.let { user.custodyType = it }
            val own = children.filter { it.owner == user }
            if (c.body.get("isDefault")?.asBoolean == true || own.isEmpty()) {
                own.forEach { it.isDefault = false }
                child.isDefault = true
            }
            children += child
            mapOf("id" to child.id)
        },
        "children/edit" to { c ->
            val child = children.find { it.id == c.int("id") && it.owner == c.user } ?: fail("宝宝不存在")
            child.update(c)
            null
        },
        "children/list" to { c ->
            val list = visibleChildren(c.user).map { childJson(it) }
            mapOf("list" to list, "total" to list.size, "page" to 1, "pageSize" to list.size)
        },
    )

    fun visibleChildren(user: User): List<Child> {
        val shared = userDevices(user).map { it.sn }.toSet()
        return children.filter { it.owner == user || (it.deviceSN in shared && it.deviceSN.isNotEmpty()) }
    }

    /** The baby the calls without a baby_id mean: the default one, else the first. */
    fun defaultChild(user: User): Child? = visibleChildren(user).let { list -> list.find { it.isDefault && it.owner == user } ?: list.firstOrNull() }

    fun child(c: Call, key: String = "baby_id"): Child =
        visibleChildren(c.user).find { it.id == c.int(key) } ?: fail("宝宝不存在")

    fun childJson(child: Child) = mapOf(
        "id" to child.id, "name" to child.name, "gender" to child.gender, "birthday" to child.birthday,
        "avatarUrl" to child.avatarUrl, "virtualAvatarUrl" to child.virtualAvatarUrl, "bloodType" to child.bloodType,
        "height" to child.height, "weight" to child.weight, "isDefault" to child.isDefault,
        "createdAt" to child.createdAt, "updatedAt" to child.updatedAt, "deviceSN" to child.deviceSN,
        "devices" to listOfNotNull(devices[child.deviceSN]).map {
            mapOf("deviceId" to it.sn, "type" to "robot", "deviceName" to it.name, "brand" to "", "model" to it.model,
                "status" to if (!it.online) "offline" else if (it.monitor == 1) "monitoring" else "online", "bindTime" to it.boundAt)
        },
    )

    // ---------------- devices ----------------

    private fun bind(user: User, sn: String): Map<String, Any> {
        if (sn.isBlank()) fail("二维码无效，请在设备屏幕上重新获取")
        val device = devices.getOrPut(sn) { Device(sn) }
        val admin = device.admin()
        if (admin != null && admin.phone != user.phone) fail("该设备已被其他用户绑定")
        if (admin == null) {
            device.members.removeAll { it.phone == user.phone }
            device.members += Member("m${nextMemberId++}", user.phone, user.nickname, user.avatarUrl, user.custodyType ?: 0, 1, 1, null)
            children.filter { it.owner == user && it.deviceSN.isEmpty() }.sortedByDescending { it.isDefault }
                .firstOrNull()?.deviceSN = sn
        }
        return mapOf("device_sn" to sn)
    }

    private fun unbind(user: User, device: Device) {
        if (device.admin()?.phone == user.phone) {
            devices.remove(device.sn)
            children.filter { it.deviceSN == device.sn }.forEach { it.deviceSN = "" }
        } else {
            device.members.removeAll { it.phone == user.phone }
        }
    }

    /**
     * A robot that has joined Wi-Fi registers (comes online with its [report]) and binds its serial to the
     * user whose uuid it was given over BLE; fails as the app's bind does (e.g. bound to another family).
     */
    @Synchronized fun robotBind(sn: String, userUuid: String, report: Device.() -> Unit) {
        devices.getOrPut(sn) { Device(sn) }.apply { online = true; report() }
        bind(users.values.find { it.uuid == userUuid } ?: fail("用户不存在"), sn)
    }

    /** Reads the serial out of a bind body; the QR code's d field carries it base64url-encoded. */
    private fun serialOf(c: Call): String = c.str("device_sn") ?: c.str("deviceSn") ?: c.str("sn") ?: c.str("uuid") ?: ""

    private fun deviceRoutes(): Map<String, (Call) -> Any?> = mapOf(
        "app/secure/bind/device" to { c ->
            val user = c.user
            val sn = runCatching { String(Base64.getUrlDecoder().decode(c.need("bind_data"))) }.getOrDefault("")
            bind(user, sn.takeIf { it.matches(Regex("[A-Za-z0-9_-]+")) } ?: "")
        },
        "report/device-bluetooth" to { c -> bind(c.user, serialOf(c)) },
        "report/device-camera" to { c -> bind(c.user, serialOf(c)) },
        "users/delete/device" to { c -> unbind(c.user, device(c)); null },
        "share/device" to { c ->
            val device = device(c)
            if (device.admin()?.phone != c.user.phone) fail("仅管理员可分享设备")
            val receiver = users[c.need("phone")] ?: fail("该手机号尚未注册")
            device.members.removeAll { it.phone == receiver.phone }
            device.members += Member("m${nextMemberId++}", receiver.phone, receiver.nickname, receiver.avatarUrl,
                receiver.custodyType ?: 0, 2, 1, c.user)
            mapOf("receiver_uuid" to receiver.uuid)
        },
        "device/base-info" to { c ->
            val d = currentDevice(c.user)
            mapOf("device_nickname" to d.name, "device_sn" to d.sn, "device_name" to d.name,
                "device_model" to d.model, "online_status" to if (d.online) 1 else 0, "wifi_name" to d.ssid, "wifi_ssid" to d.ssid,
                "wifi_rssi" to d.rssi, "battery" to d.battery, "cpu_usage" to 0.0, "memory_usage" to 0.0,
                "disk_free" to 0L)
        },
        "device/settings/list" to { c -> currentDevice(c.user).settings },
        "device/settings/save" to { c ->
            val d = currentDevice(c.user)
            c.body.getAsJsonArray("settings")?.map { it.asJsonObject }?.forEach {
                d.settings[it.get("setting_key").asString] = mapOf(
                    "setting_value" to it.get("setting_value").asString, "setting_switch" to it.get("setting_switch").asInt)
            } ?: fail("缺少参数 settings")
            null
        },
        "app/operate/real-time/monitor" to { c ->
            val d = device(c)
            val action = c.int("action") ?: fail("无效操作")
            if (action == 1 && !d.online) fail("设备不在线")
            d.monitor = action
            null
        },
        "app/operate/robot/push-stream" to { c -> device(c); null },
        "app/sync/shengwang-conf" to { c ->
            val d = device(c)
            // The token is a random id and the app certificate is empty, unlike the RTC service's
            // tokens, which are signed with an app certificate; the engine used with this server
            // accepts any token.
            mapOf("shengwang_appid" to "stand-in-rtc", "shengwang_app_cert" to "", "shengwang_channel_name" to d.sn,
                "shengwang_token" to newId(), "shengwang_token_expired" to (now() / 1000 + 3600).toInt(),
                "shengwang_uid" to users.values.indexOf(c.user) + 1, "remaining_time" to d.videoQuotaSec)
        },
        "monitor-record/event" to { c ->
            val d = device(c)
            val from = c.long("date_range_start") ?: 0
            val events = d.records.filter { (it["event_at"] as Int) >= from }
            page(events, c.str("cursor"), c.int("page_size")).let { (items, next) ->
                mapOf("cursor" to next, "monitor_record_event_list" to items)
            }
        },
        "app/soothing-music/list" to { _ ->
            mapOf("list" to storage.keys("music/").map {
                mapOf("cover" to "", "name" to it.substringAfterLast('/').substringBeforeLast('.'),
                    "music_url" to "$baseUrl/$it", "duration" to 0)
            })
        },
        "device/play/soothing-music" to { c ->
            val d = currentDevice(c.user)
            d.playing = c.body.getAsJsonArray("music_list")?.map { it.asString } ?: fail("缺少参数 music_list")
            null
        },
    )

    // ---------------- members ----------------

    private fun memberJson(m: Member) = mapOf(
        "pk_id" to m.pkId, "nickname" to m.nickname, "avatar_url" to m.avatarUrl, "phone" to m.phone,
        "join_flag" to m.joinFlag, "custody_type" to m.custodyType, "access_role" to m.accessRole,
    )

    private fun pendingInvite(user: User) = devices.values.firstNotNullOfOrNull { d ->
        d.members.find { it.phone == user.phone && it.joinFlag == 0 }?.let { d to it }
    }

    private fun memberRoutes(): Map<String, (Call) -> Any?> = mapOf(
        "device/member/list" to { c -> mapOf("list" to currentDevice(c.user).members.map(::memberJson)) },
        "device/member/invite" to { c ->
            val d = currentDevice(c.user)
            if (d.admin()?.phone != c.user.phone) fail("仅管理员可邀请成员")
            val phone = c.need("phone")
            if (d.members.any { it.phone == phone && it.joinFlag <= 1 }) fail("该成员已在家庭中或已被邀请")
            d.members.removeAll { it.phone == phone }
            val m = Member("m${nextMemberId++}", phone, c.str("nickname") ?: "", c.str("avatar_url") ?: "",
                c.int("custody_type") ?: 0, 2, 0, c.user)
            d.members += m
            mapOf("pk_id" to m.pkId, "nickname" to m.nickname, "avatar_url" to m.avatarUrl)
        },
        "device/member/edit" to { c ->
            val d = currentDevice(c.user)
            val m = d.members.find { it.pkId == c.str("pk_id") } ?: fail("成员不存在")
            if (d.admin()?.phone != c.user.phone && m.phone != c.user.phone) fail("无权限修改该成员")
            c.str("nickname")?.let { m.nickname = it }
            c.str("avatar_url")?.let { m.avatarUrl = it }
            c.int("custody_type")?.let { m.custodyType = it }
            null
        },
        "device/member/delete" to { c ->
            val d = currentDevice(c.user)
            val m = d.members.find { it.pkId == c.str("pk_id") } ?: fail("成员不存在")
            val isAdmin = d.admin()?.phone == c.user.phone
            if (m.accessRole == 1 && m.joinFlag == 1) fail("不能删除管理员")
            if (!isAdmin && m.phone != c.user.phone) fail("无权限删除该成员")
            d.members.remove(m)
            null
        },
        "device/member/check/invite" to { c ->
            val (d, m) = pendingInvite(c.user) ?: return@to mapOf("invite_flag" to 0, "inviter_custody_type" to 0,
                "baby_birthday" to 0L, "baby_gender" to 0, "set_custody_type" to 0)
            val baby = children.find { it.deviceSN == d.sn }
            mapOf("invite_flag" to 1, "inviter_nickname" to m.inviter?.nickname, "inviter_avatar_url" to m.inviter?.avatarUrl,
                "inviter_phone" to m.inviter?.phone, "inviter_custody_type" to (m.inviter?.custodyType ?: 0),
                "baby_name" to baby?.name, "baby_gender" to (baby?.gender ?: 0), "baby_avatar_url" to baby?.avatarUrl,
                "baby_birthday" to (baby?.birthday?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    ?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L),
                "invitee_phone" to m.phone, "set_custody_type" to m.custodyType)
        },
        "device/member/invite/handle" to { c ->
            val user = c.user
            val (_, m) = pendingInvite(user) ?: fail("没有待处理的邀请")
            when (c.int("action")) {
                1 -> { m.joinFlag = 1; user.custodyType = m.custodyType; if (m.nickname.isEmpty()) m.nickname = user.nickname }
                2 -> m.joinFlag = 2
                else -> fail("无效操作")
            }
            null
        },
    )

    /** One page of [items] from the offset in [cursor]; the next cursor is "" at the end. */
    fun <T> page(items: List<T>, cursor: String?, size: Int?): Pair<List<T>, String> {
        val from = cursor?.toIntOrNull() ?: 0
        val to = (from + (size?.takeIf { it > 0 } ?: 20)).coerceAtMost(items.size)
        return items.subList(from.coerceAtMost(to), to) to (if (to < items.size) to.toString() else "")
    }

    /** Empties every store (users, tokens, devices, album, chat, files) for the next test. */
    @Synchronized fun clear() {
        users.clear(); tokens.clear(); smsCodes.clear(); children.clear()
        devices.clear(); photos.clear(); vitals.clear(); sleeps.clear(); appRelease = null
        agent.clear(); storage.clear()
    }
}
