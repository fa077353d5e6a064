/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, every one a POST whose body
 * the caller builds as an okhttp RequestBody. RetrofitClient turns the interface into a live
 * implementation, so each call passes through that client's interceptors, gaining a bearer header
 * whenever a token is held. Its converters then decode the reply into the BaseResponse envelope
 * or, for the 2g album list, into that endpoint's own response type. Each method must be called
 * from a coroutine and returns the raw Retrofit Response, so callers check the HTTP status first
 * and then the envelope.
 */
package com.brisalor.robot.net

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
import com.brisalor.robot.entity.SoothingMusicListData
import com.brisalor.robot.entity.UploadImg
import com.brisalor.robot.entity.UserInfo

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Returning Response<T> rather than T means a non-2xx status does not throw: body() is null and
 * the server's text sits in errorBody(). Network failures still surface as exceptions from the
 * suspend call.
 */
interface ApiService {

    /**
     * Paths beginning with a slash resolve from the host root and drop any path on the base URL.
     * The auth, health-data and bailian paths below have no leading slash and are appended to the
     * base URL's path instead, so both forms reach the same place only while the base URL has no
     * path.
     */
    @POST("/api/v1/agent/more")
    suspend fun agentMore(@Body body: RequestBody): Response<BaseResponse<ChatMessage.MoreMessage>>

    @POST("/api/v1/agent/2g-suggest")
    suspend fun agentSuggest(): Response<BaseResponse<ChatMessage.SuggestMessage>>

    /**
     * Replies whose payload is typed BaseResponse<Any> leave the data field as Gson's generic
     * maps, lists or primitives, so any caller that reads it must cast.
     */
    @POST("/api/v1/agent/2g-feedback")
    suspend fun agent2gFeedback(@Body body: RequestBody): Response<BaseResponse<Any>>

    @POST("/api/v1/agent/conversation/history")
    suspend fun agentConversationHistoryList(@Body body: RequestBody): Response<BaseResponse<ConversationResult>>

    // -------- Auth（注意：无 /hy 前缀）--------
    @POST("api/v1/auth/sendSmsCode")
    suspend fun sendSmsCode(@Body body: RequestBody): Response<BaseResponse<UserInfo>>

    /**
     * When no token is stored, HYTokenInterceptor leaves the request untouched, so a first login
     * goes out without Authorization; a stale token, if one is stored, is still attached.
     */
    @POST("api/v1/auth/mobileLogin")
    suspend fun mobileLogin(
        @Body body: RequestBody
    ): Response<BaseResponse<HYUserInfo>>

    /**
     * Returns the same HYUserInfo type as mobileLogin, so both login paths can share one handler
     * for the reply.
     */
    @POST("api/v1/auth/smsLogin")
    suspend fun smsLogin(
        @Body body: RequestBody
    ): Response<BaseResponse<HYUserInfo>>


    // -------- 健康数据 --------
    @POST("api/v1/health/data")
    suspend fun healthData(): Response<BaseResponse<HealthAllInfo>>

    // -------- Bailian --------
    @POST("api/v1/bailian/invoke")
    suspend fun invoke(@Body body: RequestBody): Response<BaseResponse<AgentResult>>

    @POST("/api/v1/report/jpush")
    suspend fun jpushRegister(
        @Body body: RequestBody
    ): Response<BaseResponse<Any>>

    @POST("/api/v1/share/device")
    suspend fun shareDevice(@Body body: RequestBody): Response<BaseResponse<ShareResult>>

    @POST("/api/v1/users/delete/device")
    suspend fun deleteDevice(@Body body: RequestBody): Response<BaseResponse<Any>>  // 用户解绑设备

    /**
     * The bluetooth report, the camera report and the secure app bind go to three separate paths.
     * The interface imposes no order among them, so any required sequence must be kept by the
     * caller.
     */
    @POST("/api/v1/report/device-bluetooth")
    suspend fun bindBle(@Body body: RequestBody): Response<BaseResponse<Any>>

    @POST("/api/v1/report/device-camera")
    suspend fun bindDevice(@Body body: RequestBody): Response<BaseResponse<Any>>

    @POST("/api/v1/app/secure/bind/device")
    suspend fun appBindDevice(@Body body: RequestBody): Response<BaseResponse<Any>>

    @POST("/api/v1/users/profile")
    suspend fun getProfile(): Response<BaseResponse<HYUser>>
    // -------- 设备注册状态上报 --------
    @POST("/api/v1/report/uuid-regist-state")
    suspend fun uuidRegistState(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 关闭或者打开实时监听
    @POST("/api/v1/app/operate/real-time/monitor")
    suspend fun monitor(@Body body: RequestBody): Response<BaseResponse<Any>>

    // APP调用该接口，检查是否有新版本
    @POST("/api/v1/app/check/update")
    suspend fun appCheckUpdate(@Body body: RequestBody): Response<BaseResponse<AppInfo>>

    // APP获取最新图片截图接口
    @POST("/api/v1/camera/latest/capture")
    suspend fun getScreenshot(): Response<BaseResponse<UploadImg>>

    // 让机器人推送视频流
    @POST("/api/v1/app/operate/robot/push-stream")
    suspend fun pushStream(@Body body: RequestBody): Response<BaseResponse<Any>>

    /**
     * Shares the HealthAllInfo model with healthData, which sends no body, while this one posts a
     * caller-built body; both replies parse through the same type.
     */
    @POST("/api/v1/baby/health/data")
    suspend fun babyHealthData(@Body body: RequestBody): Response<BaseResponse<HealthAllInfo>>

    @POST("/api/v1/sleep/data")
    suspend fun babySleepData(@Body body: RequestBody): Response<BaseResponse<SleepData>>

    /**
     * The album detail call returns DayAlbumDetail and the album list call returns EmotionData;
     * both take the caller's filter body.
     */
    @POST("/api/v1/baby/album/detail")
    suspend fun getAlbumDetail(@Body body: RequestBody): Response<BaseResponse<DayAlbumDetail>>

    /**
     * The 2g variant right after this one is the only method whose reply is not wrapped in
     * BaseResponse. BabyAlbumList2gResponse is decoded directly, so any envelope fields must be
     * declared in that type.
     */
    @POST("/api/v1/baby/album/list")
    suspend fun getAlbumList(@Body body: RequestBody): Response<BaseResponse<EmotionData>>

    // 2g版接口
    @POST("/api/v1/baby/album/list-2g")
    suspend fun getAlbumList2g(@Body body: RequestBody): Response<BabyAlbumList2gResponse>

    @POST("/api/v1/baby/sleep/detail")
    suspend fun sleepDetail(@Body body: RequestBody): Response<BaseResponse<SleepDetailData>>

    @POST("/api/v1/baby/album/upload")
    suspend fun uploadPic(@Body body: RequestBody): Response<BaseResponse<Any>>

    @POST("/api/v1/baby/health/detail")
    suspend fun healthDetail(@Body body: RequestBody): Response<BaseResponse<HealthDetailData>>

    // 拉取视频回放事件
    @POST("/api/v1/monitor-record/event")
    suspend fun videoReplay(@Body body: RequestBody): Response<BaseResponse<ReplayEvents>>

    // 声网信息
    @POST("/api/v1/app/sync/shengwang-conf")
    suspend fun getAgoraInfo(@Body body: RequestBody): Response<BaseResponse<AgoraInfo>>

    // 校验邀请码并查看其包含的权限
    @POST("/api/v1/device/member/check/invite")
    suspend fun checkMemberInvite(@Body body: RequestBody): Response<BaseResponse<MemberInviteCheckData>>

    // 判断有没有有个人智能提醒功能
    @POST("/api/v1/account/personalized/reminders/status")
    suspend fun getPersonalizedRemindersStatus(@Body body: RequestBody): Response<BaseResponse<PersonalizedRemindersStatus>>

    // 操作个人智能提醒功能
    @POST("/api/v1/account/personalized/reminders/operate")
    suspend fun operatePersonalizedReminders(@Body body: RequestBody): Response<BaseResponse<PersonalizedRemindersStatus>>

    // 获取设备的基本信息和配置信息
    @POST("/api/v1/device/base-info")
    suspend fun getDeviceBaseInfo(@Body body: RequestBody): Response<BaseResponse<DeviceBaseInfo>>

    // 获取设备的设置配置列表
    @POST("/api/v1/device/settings/list")
    suspend fun getDeviceSettingsList(@Body body: RequestBody): Response<BaseResponse<DeviceSettingsData>>

    // 保存或更新设备设置项
    @POST("/api/v1/device/settings/save")
    suspend fun saveDeviceSettings(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 1. 查看设备成员列表
    @POST("/api/v1/device/member/list")
    suspend fun getDeviceMemberList(@Body body: RequestBody): Response<BaseResponse<DeviceMemberListResponse>>

    // 2. 生成邀请码，拉家庭成员
    @POST("/api/v1/device/member/invite")
    suspend fun inviteDeviceMember(@Body body: RequestBody): Response<BaseResponse<DeviceMemberInviteResponse>>

    // 3. 修改成员权限
    @POST("/api/v1/device/member/edit")
    suspend fun editDeviceMember(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 4. 删除设备成员
    @POST("/api/v1/device/member/delete")
    suspend fun deleteDeviceMember(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 用户注销账号
    @POST("/api/v1/account/delete")
    suspend fun accountDelete(): Response<BaseResponse<Any>>

    // 获取助眠音乐列表
    @POST("/api/v1/app/soothing-music/list")
    suspend fun getSoothingMusicList(@Body body: RequestBody): Response<BaseResponse<SoothingMusicListData>>

    // 播放或停止助眠音乐
    @POST("/api/v1/device/play/soothing-music")
    suspend fun playSoothingMusic(@Body body: RequestBody): Response<BaseResponse<Any>>

    // token 换取手机号
    @POST("/api/v1/auth/mobile/token2number")
    suspend fun token2number(@Body body: RequestBody): Response<BaseResponse<CommonResult>>

    // 检查机器人 OTA 更新
    @POST("/api/v1/app/robot-ota/check/update")
    suspend fun otaCheckUpdate(@Body body: RequestBody): Response<BaseResponse<OtaInfo>>

    // 机器人 OTA 升级
    @POST("/api/v1/app/robot-ota/upgrade")
    suspend fun otaUpdate(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 处理设备成员邀请（接受/拒绝）
    @POST("/api/v1/device/member/invite/handle")
    suspend fun handleMemberInvite(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 更新用户个人资料
    @POST("/api/v1/users/profile/edit")
    suspend fun userInfoEdit(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 创建宝宝
    @POST("/api/v1/children")
    suspend fun bindBaby(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 编辑宝宝信息
    @POST("/api/v1/children/edit")
    suspend fun editBaby(@Body body: RequestBody): Response<BaseResponse<Any>>

    // 查看宝宝列表
    @POST("/api/v1/children/list")
    suspend fun getBabyList(): Response<BaseResponse<BabyListResponse>>

    companion object {
        // Marks JSON with the text/json media type and an explicit UTF-8 charset, unlike
        // CONTENT_HEAD, which uses application/json with no charset.
        const val CONTENT_TYPE = "Content-Type:text/json; charset=utf-8"

        const val CONTENT_FORM = "Content-Type:application/x-www-form-urlencoded"

        const val CONTENT_HEAD = "Content-Type: application/json"
    }
}
