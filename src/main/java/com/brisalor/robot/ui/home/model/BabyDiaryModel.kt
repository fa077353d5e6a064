/*
 * Loads a cursor-paged baby album list, fetches one day's album detail and uploads a single photo,
 * posting each non-null server response to its own LiveData. Only the list keeps paging state:
 * cursor and hasMore advance only when a response has code 0. The isLoading flag drops overlapping
 * list loads. A refresh requested during a load sets refreshWhenDone, which reloads page one once
 * the current load ends.
 */
package com.brisalor.robot.ui.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BabyAlbumList2gResponse
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DayAlbumDetail
import com.brisalor.robot.entity.UploadImg
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 宝宝相册列表 ViewModel
 * 加载中标志 → isLoading
 * 刷新 / 加载更多
 * effectiveCursor / effectiveHasMore 更新翻页状态
 */
class BabyDiaryModel : BaseViewModel<BaseModel>() {

    private companion object {
        @Deprecated("可根据屏幕分辨率调整")
        const val PAGE_SIZE = 20
    }

    // ---------- LiveData ----------

    /** 相册列表结果事件 */
    val albumListResult = MutableLiveData<AlbumListPageEvent>()

    /** 相册详情 */
    val albumDetailData = MutableLiveData<BaseResponse<DayAlbumDetail>>()

    /** 照片上传结果 */
    val uploadPicResult = MutableLiveData<BaseResponse<Any>>()

    data class AlbumListPageEvent(
        val response: BabyAlbumList2gResponse,
        val isFirstPage: Boolean
    )

    // ---------- 翻页状态 ----------

    private var cursor: String = ""
    private var hasMore: Boolean = true

    // 加载中标志，防并发
    private var isLoading = false
    private var refreshWhenDone = false

    // ---------- 公开接口 ----------

    /**
     * 加载相册列表
     * @param isFirstPage true=重置翻页；false=追加加载
     */
    fun loadAlbumList(isFirstPage: Boolean = true) {
        // While a load is running, any new call is dropped. Append calls are also dropped once the
        // server reports no more pages, but first-page calls ignore hasMore.
        if (isLoading) return
        if (!isFirstPage && !hasMore) return

        viewModelScope.launch {
            isLoading = true
            // The first page sends an empty cursor to start from the top, and later pages send the
            // cursor saved from the last successful response.
            val response = RemoteDataSource.getAlbumList2g(
                pageSize = PAGE_SIZE,
                cursor = if (isFirstPage) "" else cursor
            )
            // The flag is cleared before the result is checked, so a null response also unlocks
            // loading, and nothing is posted for it.
            isLoading = false

            response?.let {
                // 更新翻页状态
                if (it.code == 0) {
                    // A non-zero code still posts the event but keeps the old paging state, so the
                    // next append repeats the same cursor.
                    cursor = it.effectiveCursor()
                    hasMore = it.effectiveHasMore()
                }
                // 投递结果事件
                albumListResult.postValue(AlbumListPageEvent(it, isFirstPage))
            }

            // 加载期间收到刷新请求，完成后重新加载第一页
            if (refreshWhenDone) { refreshWhenDone = false; loadAlbumList(true) }
        }
    }

    /**
     * 刷新第一页（重置 cursor 从头加载）
     * 如果正在加载中，延迟到加载完成后执行
     */
    fun refreshFirstPage() {
        // Only one pending refresh is remembered, however many calls arrive during a load.
        if (isLoading) { refreshWhenDone = true; return }
        loadAlbumList(true)
    }

    /**
     * 获取相册详情
     */
    fun getAlbumDetail(pageSize: Int, babyId: Int, cursor: String, dateTime: Long) {
        viewModelScope.launch {
            val response = RemoteDataSource.getAlbumDetail(
                pageSize = pageSize,
                babyId = babyId,
                cursor = cursor,
                dateTime = dateTime
            )
            response?.let { albumDetailData.postValue(it) }
        }
    }

    /**
     * 上传照片
     */
    fun uploadPic(babyId: Int, imgUrl: String, takeAt: Long) {
        viewModelScope.launch {
            val imgList = listOf(UploadImg(takeAt, imgUrl))
            // The body becomes a JSON object with keys baby_id and img_list, and the list holds a
            // single UploadImg.
            val params = mapOf("baby_id" to babyId, "img_list" to imgList)
            val jsonStr = Gson().toJson(params)
            val body = jsonStr.toRequestBody()
            val response = RemoteDataSource.uploadPic(body)
            response?.let { uploadPicResult.postValue(it) }
        }
    }
}
