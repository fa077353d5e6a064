package com.brisalor.robot.data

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

import okhttp3.RequestBody

import retrofit2.http.Body

/**
 * 数据层统一数据源接口
 *
 * 对外提供与业务语义对齐的仓库 API。
 */
interface DataSource {

    /**
     * 用户注册：发送短信验证码
     * @return true 表示验证码发送成功，false 表示发送失败
     */
    suspend fun sendSmsCode(phoneNumber: String): Boolean

    /**
     * 手机号+验证码登录
     * @return HYUserInfo
     */
    suspend fun smsLogin(phone: String, code: String): HYUserInfo?


    /**
     * 移动认证密钥换取手机号并完成登录
     * @return HYUserInfo
     */
    suspend fun mobileLogin(token: String, reID: String): HYUserInfo?

    /** 换取手机号*/
    suspend fun token2number(token: String): CommonResult?

    /** 注销*/
    suspend fun accountDelete(): BaseResponse<Any>?

    /** 获取个人信息*/
    suspend fun getProfile(): HYUser?

    /** 修改用户信息*/
    suspend fun userInfoEdit(
        @Body body: RequestBody
    ): BaseResponse<Any>?

    /** 获取宝宝的档案*/
    suspend fun getBabyList(): BabyListResponse?

    /** 添加宝宝的档案*/
    suspend fun bindBaby(
        @Body body: RequestBody
    ): BaseResponse<Any>?

    /** 编辑宝宝的档案*/
    suspend fun editBaby(
        @Body body: RequestBody
    ): BaseResponse<Any>?

    /** 获取个性化提醒开关状态*/
    suspend fun getPersonalizedRemindersStatus(): PersonalizedRemindersStatus?

    /** 开关个性化提醒*/
    suspend fun operatePersonalizedReminders(action: Int): BaseResponse<PersonalizedRemindersStatus>?

    /** 获取支持的舒缓音乐列表*/
    suspend fun getSoothingMusicList(): List<SoothingMusicItem>?

    /** 播放舒缓助眠音乐*/
    suspend fun playSoothingMusic(musicList: List<String>): BaseResponse<Any>?

    /** 绑定BLE通道认证*/
    suspend fun bindBle(
        @Body body: RequestBody
    ): BaseResponse<Any>?


    /** 绑定设备*/
    suspend fun bindDevice(
        @Body body: RequestBody
    ): BaseResponse<Any>?

    /** 添加设备的时候检查该设备是否已经注册到数据库*/
    suspend fun uuidRegistState(uuid: String): BaseResponse<Any>?

    /** 删除某个设备*/
    suspend fun deleteDevice(deviceSn: String): BaseResponse<Any>?


    /** 应用内绑定设备*/
    suspend fun appBindDevice(bindData: String): BaseResponse<Any>?

    /** 检查应用更新*/
    suspend fun appCheckUpdate(platform: Int, versionCode: Int, versionName: String): BaseResponse<AppInfo>?

    /** 检查软件升级*/
    suspend fun otaCheckUpdate(devSn: String): BaseResponse<OtaInfo>?

    /** 软件升级*/
    suspend fun otaUpdate(devSn: String): BaseResponse<Any>?

    /** 获取声网配置*/
    suspend fun getAgoraInfo(devSn: String): BaseResponse<AgoraInfo>?

    /** 上报推送注册 ID*/
    suspend fun jpushRegister(registrationId: String): BaseResponse<Any>?

    /** 视频回放列表*/
    suspend fun videoReplay(
        startTime: Long,
        cursor: String,
        sn: String,
        pageSize: Int
    ): BaseResponse<ReplayEvents>?

    //<---------------------------------------------Set Page------------------------------------------>


    /** 设备基础信息*/
    suspend fun getDeviceBaseInfo(): DeviceBaseInfo?

    /** 开启/关闭远程监控*/
    suspend fun monitor(devSn: String, action: Int): BaseResponse<Any>?

    /** 获取截图*/
    suspend fun getScreenshot(): BaseResponse<UploadImg>?

    /** 获取设置列表*/
    suspend fun getDeviceSettingsList(): DeviceSettingsData?

    /** 保存选择配置*/
    suspend fun saveDeviceSettings(
        settings: List<DeviceSettingEntry>
    ): BaseResponse<Any>?

    /** 设备分享***/
    suspend fun shareDevice(
        phone: String,
        deviceSn: String
    ): ShareResult?

    /** 设备获取分享列表***/
    suspend fun getDeviceMemberList(): DeviceMemberListResponse?

    /** 邀请设备成员***/
    suspend fun inviteDeviceMember(
        phone: String,
        custodyType: Int,
        nickname: String? = null,
        avatarUrl: String? = null
    ): BaseResponse<DeviceMemberInviteResponse>?

    /** 编辑设备成员***/
    suspend fun editDeviceMember(
        pkId: String,
        nickname: String? = null,
        avatarUrl: String? = null,
        custodyType: Int? = null
    ): BaseResponse<Any>?

    /** 删除设备成员***/
    suspend fun deleteDeviceMember(pkId: String): BaseResponse<Any>?

    /** APP 端查询设备端是否有成员邀请待处理*/
    suspend fun checkMemberInvite(): BaseResponse<MemberInviteCheckData>?

    /** APP 处理成员邀请（同意/拒绝）*/
    suspend fun handleMemberInvite(action: Int): BaseResponse<Any>?


    //<---------------------------------------------Report Page------------------------------------------>

    /** 获取整体健康状况*/
    suspend fun healthData(): HealthAllInfo?

    /** 获取详细健康状况*/
    suspend fun healthDetail(
        @Body body: RequestBody
    ): BaseResponse<HealthDetailData>?

    /** 获取宝宝健康数据*/
    suspend fun babyHealthData(babyId: Int): BaseResponse<HealthAllInfo>?

    /** 获取睡眠指标*/
    suspend fun babySleepData(babyId: Int): BaseResponse<SleepData>?

    /** 睡眠详细数据*/
    suspend fun sleepDetail(
        @Body body: RequestBody
    ): BaseResponse<SleepDetailData>?


    //<---------------------------------------------Album Page------------------------------------------>

    /** 上传图片*/
    suspend fun uploadPic(
        @Body body: RequestBody
    ): BaseResponse<Any>?

    /** 获取时间轴*/
    suspend fun getAlbumList(
        start: Long,
        end: Long,
        babyId: Int
    ): BaseResponse<EmotionData>?


    /** 获取相册 2G*/
    suspend fun getAlbumList2g(
        pageSize: Int,
        cursor: String
    ): BabyAlbumList2gResponse?

    /** 获取相册详情*/
    suspend fun getAlbumDetail(
        pageSize: Int,
        babyId: Int,
        cursor: String,
        dateTime: Long
    ): BaseResponse<DayAlbumDetail>?


    //<---------------------------------------------AI Page------------------------------------------>

    /** AI气泡*/
    suspend fun agentSuggest(): BaseResponse<ChatMessage.SuggestMessage>?

    /** AI更多列表*/
    suspend fun agentMore(
        @Body body: RequestBody
    ): BaseResponse<ChatMessage.MoreMessage>?

    /** AI历史对话*/
    suspend fun agentConversationHistoryList(
        pageSize: Int,
        cursor: String
    ): BaseResponse<ConversationResult>?

    /** 2G 反馈*/
    suspend fun agent2gFeedback(
        sessionId: String,
        feedback: String
    ): BaseResponse<Any>?

    /** 调用 AI 智能体*/
    suspend fun invoke(
        promptType: Int,
        text: String,
        deviceId: String,
    ): AgentResult?
}
