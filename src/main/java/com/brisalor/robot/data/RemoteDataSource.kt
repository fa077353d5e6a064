/*
 * Adapts the DataSource interface to the network layer by running the matching *Job function
 * through asyncTask for each override, awaiting it and shaping the result in one of three ways.
 * Most overrides return the BaseResponse untouched. Some keep only its data. A few read code
 * first, where 0 counts as success: sendSmsCode turns it into a Boolean, and the soothing music,
 * device settings and reminder status reads give up their payload only on code 0. The object holds
 * no field other than the constant TAG.
 */
package com.brisalor.robot.data

import com.golway.uilib.utils.asyncTask
import com.brisalor.robot.entity.AgentResult
import com.brisalor.robot.entity.AgoraInfo
import com.brisalor.robot.entity.AppInfo
import com.brisalor.robot.entity.BabyAlbumList2gResponse
import com.brisalor.robot.entity.BabyListResponse
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.entity.CommonResult
import com.brisalor.robot.entity.ConversationResult
import com.brisalor.robot.entity.DayAlbumDetail
import com.brisalor.robot.entity.DeviceBaseInfo
import com.brisalor.robot.entity.DeviceMemberInviteResponse
import com.brisalor.robot.entity.DeviceMemberListResponse
import com.brisalor.robot.entity.DeviceSettingEntry
import com.brisalor.robot.entity.DeviceSettingsData
import com.brisalor.robot.entity.EmotionData
import com.brisalor.robot.entity.HYUser
import com.brisalor.robot.entity.HYUserInfo
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.entity.HealthDetailData
import com.brisalor.robot.entity.MemberInviteCheckData
import com.brisalor.robot.entity.OtaInfo
import com.brisalor.robot.entity.PersonalizedRemindersStatus
import com.brisalor.robot.entity.ReplayEvents
import com.brisalor.robot.entity.ShareResult
import com.brisalor.robot.entity.SleepData
import com.brisalor.robot.entity.SleepDetailData
import com.brisalor.robot.entity.SoothingMusicItem
import com.brisalor.robot.entity.UploadImg
import com.brisalor.robot.net.ApiResponseCodeHandler
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body

/**
 * Each call runs its *Job function inside asyncTask and suspends on await(). A null result there
 * surfaces as null here. Methods typed BaseResponse hand the whole response up and leave the code
 * check to the caller. Methods that return a bare payload drop code and message, so their callers
 * cannot tell a failed request from one that carried no data.
 */
object RemoteDataSource : DataSource {
    private const val TAG = "HYRemoteDataSource"

    /**
     * Retrofit leaves body() null for a non-2xx response, so handle may receive null here. What is
     * done with the code inside the body is decided by ApiResponseCodeHandler.handle.
     */
    internal fun <T> handledBody(response: Response<BaseResponse<T>>): BaseResponse<T>? {
        return ApiResponseCodeHandler.handle(response.body())
    }

    override suspend fun mobileLogin(token: String, reID: String): HYUserInfo? {
        // Only token is passed to the job. The user info comes from the data field of the awaited
        // response.
        val result = asyncTask { mobileLoginJob(token) }.await()
        return result?.data
    }

    /**
     * The Boolean comes from a null-safe comparison. A response with code 0 gives true. A response
     * with any other code gives false. A null response gives null == 0, which is also false, so a
     * caller cannot tell "no response" from "rejected".
     */
    override suspend fun sendSmsCode(phoneNumber: String): Boolean  = asyncTask {
        sendSmsCodeJob(phoneNumber)
    }.await()?.code == 0

    /**
     * The phone number and code are forwarded in the same order. A login that returns no data
     * yields null, just like a missing response.
     */
    override suspend fun smsLogin(phoneNumber: String, code: String) : HYUserInfo? = asyncTask {
        smsLoginJob(phoneNumber, code)
    }.await()?.data

    override suspend fun invoke(promptType: Int, text: String, uuid: String): AgentResult? {
        // invokeJob takes uuid before text, the reverse of this method's parameter order.
        // Check both orders when changing either signature.
        val result = asyncTask { invokeJob(promptType, uuid, text) }.await()
        return result?.data
    }

    override suspend fun healthData(): HealthAllInfo? {
        return asyncTask { healthDataJob() }.await()?.data
    }

    /**
     * The whole response is returned so the caller can inspect code and message before reading the
     * health payload.
     */
    override suspend fun babyHealthData(babyId: Int): BaseResponse<HealthAllInfo>? {
        return asyncTask { babyHealthDataJob(babyId) }.await()
    }

    override suspend fun babySleepData(babyId: Int): BaseResponse<SleepData>? {
        return asyncTask { babySleepDataJob(babyId) }.await()
    }

    /**
     * The request body is built by the caller and forwarded unchanged. The same holds for bindBle
     * below.
     */
    override suspend fun bindDevice(body: RequestBody): BaseResponse<Any>? {
        return asyncTask { bindDeviceJob(body) }.await()
    }

    override suspend fun bindBle(body: RequestBody): BaseResponse<Any>? {
        return asyncTask { bindBleJob(body) }.await()
    }

    /**
     * Unlike the two binds above, this one takes the bind data as a plain string and leaves
     * building the request to the job.
     */
    override suspend fun appBindDevice(bindData: String): BaseResponse<Any>? {
        return asyncTask { appBindDeviceJob(bindData) }.await()
    }

    override suspend fun uuidRegistState(uuid: String): BaseResponse<Any>? {
        return asyncTask { uuidRegistStateJob(uuid) }.await()
    }

    override suspend fun bindBaby(body: RequestBody): BaseResponse<Any>? {
        return asyncTask { bindBabyJob(body) }.await()
    }

    override suspend fun editBaby(body: RequestBody): BaseResponse<Any>? {
        return asyncTask { editBabyJob(body) }.await()
    }

    // A missing baby list is replaced by an empty one
    override suspend fun getBabyList(): BabyListResponse? {
        // A null response or a null data field still produces null. Only a present payload with a
        // null list is rewritten.
        return asyncTask { getBabyListJob() }.await()?.data?.let {
            // copy keeps every other field of the payload as it was. For example, a payload with
            // list = null comes back with an empty list, while a payload with three entries is
            // copied with those same three.
            it.copy(list = it.list ?: emptyList())
        }
    }

    override suspend fun token2number(token: String): CommonResult? {
        return asyncTask { token2numberJob(token) }.await()?.data
    }

    override suspend fun getAlbumList(start: Long, end: Long, babyId: Int): BaseResponse<EmotionData>? {
        return asyncTask { getAlbumListJob(start, end, babyId) }.await()
    }

    override suspend fun getAlbumList2g(pageSize: Int, cursor: String): BabyAlbumList2gResponse? {
        // The job's result is returned as is, typed BabyAlbumList2gResponse rather than wrapped in
        // BaseResponse, so nothing is unwrapped here.
        return asyncTask { getAlbumList2gJob(pageSize, cursor) }.await()
    }

    override suspend fun getAlbumDetail(pageSize: Int, babyId: Int, cursor: String, dateTime: Long): BaseResponse<DayAlbumDetail>? {
        return asyncTask {
            getAlbumDetailJob(pageSize, babyId, cursor, dateTime)
        }.await()
    }

    override suspend fun deleteDevice(deviceSn: String): BaseResponse<Any>? {
        return asyncTask { deleteDeviceJob(deviceSn)}.await()
    }

    override suspend fun uploadPic(@Body body: RequestBody): BaseResponse<Any>? {
        return asyncTask { uploadPicJob(body)}.await()
    }

    override suspend fun getProfile(): HYUser? {
        // The profile is taken from data alone, so a failed call and an empty profile both surface
        // as null.
        return asyncTask { getProfileJob() }.await()?.data
    }

    override suspend fun userInfoEdit(@Body body: RequestBody): BaseResponse<Any>? {
        return asyncTask { userInfoEditJob(body) }.await()
    }

    override suspend fun accountDelete(): BaseResponse<Any>? {
        return asyncTask { accountDeleteJob() }.await()
    }

    override suspend fun shareDevice(phone: String, deviceSn: String): ShareResult? {
        // The phone and device serial go to the job in this order. Only the share result payload
        // is kept.
        return asyncTask {
            shareDeviceJob(phone, deviceSn)
        }.await()?.data
    }

    override suspend fun healthDetail(body: RequestBody): BaseResponse<HealthDetailData>? {
        return asyncTask {
            healthDetailJob(body)
        }.await()
    }

    override suspend fun sleepDetail(body: RequestBody): BaseResponse<SleepDetailData>? {
        return asyncTask {
            sleepDetailJob(body)
        }.await()
    }

    override suspend fun jpushRegister(registrationId: String): BaseResponse<Any>? {
        return asyncTask { jpushRegisterJob(registrationId) }.await()
    }

    override suspend fun agentSuggest(): BaseResponse<ChatMessage.SuggestMessage>? {
        return asyncTask { agentSuggestJob() }.await()
    }

    override suspend fun agentMore(@Body body: RequestBody): BaseResponse<ChatMessage.MoreMessage>? {
        return asyncTask { agentMoreJob(body) }.await()
    }

    override suspend fun agent2gFeedback(sessionId: String, feedback: String): BaseResponse<Any>? {
        return asyncTask { agent2gFeedbackJob(sessionId, feedback) }.await()
    }

    override suspend fun agentConversationHistoryList(pageSize: Int, cursor: String): BaseResponse<ConversationResult>? {
        // The page size and cursor are forwarded untouched. The cursor for the next page must come
        // from the caller's previous ConversationResult.
        return asyncTask { agentConversationHistoryListJob(pageSize, cursor) }.await()
    }

    override suspend fun videoReplay(startTime: Long, cursor: String, sn: String, pageSize: Int): BaseResponse<ReplayEvents>? {
        // All four arguments keep their order, matching videoReplayJob's parameters. Reordering
        // either signature would silently swap startTime and pageSize types only if they matched,
        // so the compiler catches most mistakes here.
        return asyncTask { videoReplayJob(startTime, cursor, sn, pageSize) }.await()
    }

    override suspend fun getScreenshot(): BaseResponse<UploadImg>? {
        return asyncTask { getScreenshotJob() }.await()
    }

    override suspend fun getAgoraInfo(devSn: String): BaseResponse<AgoraInfo>? {
        return asyncTask { getAgoraInfoJob(devSn) }.await()
    }

    override suspend fun monitor(devSn: String, action: Int): BaseResponse<Any>? {
        return asyncTask { monitorJob(devSn, action) }.await()
    }

    override suspend fun appCheckUpdate(platform: Int, versionCode: Int, versionName: String): BaseResponse<AppInfo>? {
        return asyncTask { appCheckUpdateJob(platform, versionCode, versionName) }.await()
    }

    override suspend fun otaCheckUpdate(devSn: String): BaseResponse<OtaInfo>? {
        return asyncTask { otaCheckUpdateJob(devSn) }.await()
    }

    override suspend fun otaUpdate(devSn: String): BaseResponse<Any>? {
        return asyncTask { otaUpdateJob(devSn) }.await()
    }

    override suspend fun getDeviceMemberList(): DeviceMemberListResponse? {
        // Member list and device base info below both keep only data, dropping code and message.
        return asyncTask { getDeviceMemberListJob() }.await()?.data
    }

    override suspend fun inviteDeviceMember(
        phone: String,
        custodyType: Int,
        nickname: String?,
        avatarUrl: String?
    ): BaseResponse<DeviceMemberInviteResponse>? {
        // nickname and avatarUrl may be null and are passed through without defaults.
        return asyncTask { inviteDeviceMemberJob(phone, custodyType, nickname, avatarUrl) }.await()
    }

    override suspend fun editDeviceMember(pkId: String, nickname: String?, avatarUrl: String?, custodyType: Int?): BaseResponse<Any>? {
        // Every field except pkId is nullable and forwarded as given. How a null is treated is
        // left to the job.
        return asyncTask { editDeviceMemberJob(pkId, nickname, avatarUrl, custodyType) }.await()
    }

    override suspend fun deleteDeviceMember(pkId: String): BaseResponse<Any>? {
        return asyncTask { deleteDeviceMemberJob(pkId) }.await()
    }

    override suspend fun checkMemberInvite(): BaseResponse<MemberInviteCheckData>? {
        return asyncTask { checkMemberInviteJob() }.await()
    }

    override suspend fun handleMemberInvite(action: Int): BaseResponse<Any>? {
        return asyncTask { handleMemberInviteJob(action) }.await()
    }

    override suspend fun getDeviceBaseInfo(): DeviceBaseInfo? {
        return asyncTask { getDeviceBaseInfoJob() }.await()?.data
    }

    // Returns null unless the request succeeded with a non-empty list
    override suspend fun getSoothingMusicList(): List<SoothingMusicItem>? {
        val response = asyncTask { getSoothingMusicListJob() }.await()
        return if (response?.code == 0) {
            // Worked cases: code 0 with data null gives an empty list and so null; code 0 with two
            // items returns those two; any other code never reaches this line and yields null.
            val list = response.data?.list ?: emptyList()
            if (list.isNotEmpty()) list else null
        } else {
            null
        }
    }

    override suspend fun playSoothingMusic(musicList: List<String>): BaseResponse<Any>? {
        return asyncTask { playSoothingMusicJob(musicList) }.await()
    }

    // ---------------------------
    // 设备功能管理
    // ---------------------------

    override suspend fun getDeviceSettingsList(): DeviceSettingsData? {
        val response = asyncTask { getDeviceSettingsListJob() }.await()
        // Both a null response and a non-zero code yield null. So does code 0 with no data, since
        // data is returned as is.
        return if (response != null && response.code == 0) response.data else null
    }

    override suspend fun saveDeviceSettings(settings: List<DeviceSettingEntry>): BaseResponse<Any>? {
        return asyncTask { saveDeviceSettingsJob(settings) }.await()
    }

    // ---------------------------
    // 个性化提醒
    // ---------------------------

    override suspend fun getPersonalizedRemindersStatus(): PersonalizedRemindersStatus? {
        val response = asyncTask { getPersonalizedRemindersStatusJob() }.await()
        // This follows the same rule as the settings read: the status is returned only when code
        // is 0, and null covers every failure.
        return if (response != null && response.code == 0) response.data else null
    }

    override suspend fun operatePersonalizedReminders(action: Int): BaseResponse<PersonalizedRemindersStatus>? {
        // The full response is returned, typed with the status, so the caller can read the updated
        // status after the action without a second request.
        return asyncTask { operatePersonalizedRemindersJob(action) }.await()
    }
}
