/*
 * Loads home-screen data from RemoteDataSource and exposes it to the UI through MutableLiveData
 * fields. Each public method launches a coroutine in viewModelScope, awaits one RemoteDataSource
 * call and posts the result with postValue, so observers receive it on the main thread. Most
 * methods skip a null result, so observers get no update rather than an error. Methods can be
 * called in any order, and pending coroutines end when the ViewModel is cleared. healthAllInfo is
 * filled by two different methods, and healthDetail splits one endpoint's results across two
 * fields.
 */
package com.brisalor.robot.ui.home.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.AgentResult
import com.brisalor.robot.entity.BabyListResponse
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DayAlbumDetail
import com.brisalor.robot.entity.EmotionData
import com.brisalor.robot.entity.HYUser
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.entity.HealthDetailData
import com.brisalor.robot.entity.SleepData
import com.brisalor.robot.entity.SleepDetailData
import com.brisalor.robot.entity.UploadImg
import com.brisalor.robot.ui.login.HYUserManager
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body

class HomeViewModel : BaseViewModel<BaseModel>() {

    val deviceOnline = MutableLiveData<Boolean>()

    val deviceOnlineCheckResult = MutableLiveData<Boolean>()

    /**
     * Written by both healthData and babySleepData's sibling babyHealthData, so observers see
     * whichever response arrived last.
     */
    val healthAllInfo: MutableLiveData<HealthAllInfo> = MutableLiveData()

    val babySleepData: MutableLiveData<BaseResponse<SleepData>> = MutableLiveData()

    val agentResult: MutableLiveData<AgentResult> = MutableLiveData()

    val babyList: MutableLiveData<BabyListResponse> = MutableLiveData()

    val emotionData: MutableLiveData<BaseResponse<EmotionData>> = MutableLiveData()

    val albumDetailData: MutableLiveData<BaseResponse<DayAlbumDetail>> = MutableLiveData()

    val uploadPicResult: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    val editResult: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    val userInfoResult: MutableLiveData<HYUser> = MutableLiveData()

    val accountDeleteResult: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    /**
     * Receives healthDetail results for every rangeType except 5.
     */
    val healthDetailData: MutableLiveData<BaseResponse<HealthDetailData>> = MutableLiveData()

    val sleepDetailData: MutableLiveData<BaseResponse<SleepDetailData>> = MutableLiveData()

    /**
     * Receives healthDetail results only when rangeType is 5, so that range does not overwrite
     * healthDetailData.
     */
    val currentDetailData: MutableLiveData<BaseResponse<HealthDetailData>> = MutableLiveData()


    /**
     * Only delegates to the base class.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    fun agentInvoke(
        promptType: Int,
        text: String,
        uuid: String
    ) {
        viewModelScope.launch {
            val result = RemoteDataSource.invoke(promptType, text, uuid)
            // A null result posts nothing, so the previous agentResult value stays visible.
            result?.let { agentResult.postValue(it) }
        }
    }

    fun healthData() {
        viewModelScope.launch {
            val result = RemoteDataSource.healthData()
            result?.let { healthAllInfo.postValue(it) }
        }
    }

    fun babySleepData(babyId: Int) {
        viewModelScope.launch {
            val result = RemoteDataSource.babySleepData(babyId)
            result?.let { babySleepData.postValue(it) }
        }
    }

    /**
     * 获取绑定的baby手表设备列表
     */
    fun fetchBabyList() {
        viewModelScope.launch {
            val result = RemoteDataSource.getBabyList()
            result?.let { babyList.postValue(it) }
        }
    }

    /**
     * 获取成长相册table条目
     *  @param end 结束日期
     *  @param interval 日期跨度（结束日期与开始日期的间隔天数）
     **/
    fun getAlbumList(end: LocalDate, interval: Long, babyId: Int) {
        viewModelScope.launch {
            // 将结束日期转换为系统默认时区当天零点的毫秒时间戳
            val endDateTime = end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()


            // With interval 6, start is six days before end; both bounds are local midnights, so
            // the end bound marks the start of the end day, not its close.
            val start = end.minusDays(interval)
            val starDateTime = start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

            val result = RemoteDataSource.getAlbumList(starDateTime, endDateTime, babyId)
            // The album list response is posted to emotionData, not to a field with an album name.
            result?.let { emotionData.postValue(it) }
        }
    }

    /**
     *  获取每个日期table数据
     * @param pageSize 每次分页加载条数
     * @param babyId 宝贝id
     * @param cursor 游标（分页加载当前页游标）
     * @param dateTime 查询哪天的日期
     **/
    fun getAlbumDetail(pageSize: Int, babyId: Int, cursor: String, dateTime: Long) {
        viewModelScope.launch {
            val result = RemoteDataSource.getAlbumDetail(pageSize, babyId, cursor, dateTime)
            // Posts the result as returned, with no null check, unlike the other methods.
            albumDetailData.postValue(result)
        }
    }

    /**
     * 上传图片
     */
    fun uploadPic(babyId: Int, imgUrl: String, takeAt: Long) {
        viewModelScope.launch {
            // The request always carries exactly one image, built from takeAt and imgUrl.
            var tags: ArrayList<UploadImg> = ArrayList<UploadImg>()
            tags.add(UploadImg(takeAt, imgUrl))
            // 使用mapOf构造请求参数
            val data = mapOf(
                "baby_id" to babyId,
                "img_list" to tags
            )

            // 将请求参数转换为JSON字符串
            val gson = Gson()
            // Gson serializes the map as a JSON object with baby_id and an img_list array holding
            // the single UploadImg.
            val jsonString = gson.toJson(data)

            // 使用JSON字符串创建RequestBody
            val requestBody: RequestBody = jsonString.toRequestBody()
            val result = RemoteDataSource.uploadPic(requestBody)
            result?.let { uploadPicResult.postValue(it) }
        }
    }

    /**
     * 宝贝信息编辑
     */
    fun userInfoEdit(@Body body: RequestBody) {
        viewModelScope.launch {
            val result = RemoteDataSource.userInfoEdit(body)
            result?.let { editResult.postValue(it) }
        }
    }

    /**
     * 查询用户信息
     */
    fun getProfile() {
        viewModelScope.launch {
            val result = RemoteDataSource.getProfile()
            result?.let {
                // The shared user in HYUserManager is updated before the post, so it is already
                // current when userInfoResult observers run.
                HYUserManager.updateUser(it)
                userInfoResult.postValue(it)
            }
        }
    }

    /**
     * 注销账号
     */
    fun accountDelete() {
        viewModelScope.launch {
            val result = RemoteDataSource.accountDelete()
            result?.let { accountDeleteResult.postValue(it) }
        }
    }

    /**
     * 健康明细
     */
    fun healthDetail(@Body body: RequestBody, rangeType: Int) {
        viewModelScope.launch {
            val result = RemoteDataSource.healthDetail(body)
            result?.let {
                // Only the value 5 is routed to currentDetailData; any other rangeType, such as 1,
                // goes to healthDetailData.
                if (rangeType == 5) {
                    currentDetailData.postValue(it)
                } else {
                    healthDetailData.postValue(it)
                }
            }

        }
    }

    /**
     * 睡眠明细
     */
    fun sleepDetail(@Body body: RequestBody) {
        viewModelScope.launch {

            val result = RemoteDataSource.sleepDetail(body)
            result?.let { sleepDetailData.postValue(it) }

        }
    }


    fun babyHealthData(babyId: Int) {
        viewModelScope.launch {
            val result = RemoteDataSource.babyHealthData(babyId)

            result?.let {
                // Only code 0 counts as success; any other code, or a null result, leaves
                // healthAllInfo unchanged, and the unwrapped data, not the whole response, is
                // posted.
                if (it.code == 0) {
                    healthAllInfo.postValue(it.data)
                } // 请求成功

            }
        }
    }
}
