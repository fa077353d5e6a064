/*
 * Builds a health-detail query for one baby over a day, a seven-day week or a calendar month, and
 * publishes the server's response. loadHealthDetail works out the date range from rangeType and
 * selectedDate, turns it into epoch milliseconds in the device's default time zone, and sends the
 * values as a JSON body. The request runs in viewModelScope, and the result reaches observers of
 * healthDetailData through postValue.
 */
package com.brisalor.robot.ui.health.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HealthDetailData

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.coroutines.launch

import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 宝宝健康详情ViewModel
 */
class HealthReportViewModel : BaseViewModel<BaseModel>() {

    val healthDetailData = MutableLiveData<BaseResponse<HealthDetailData>>()

    /**
     * 查询宝宝详细健康数据
     * @param babyId 宝宝 ID
     * @param rangeType 1=日, 2=周, 其他=月
     * @param selectedDate 选中的日期
     */
    fun loadHealthDetail(babyId: Int, rangeType: Int, selectedDate: LocalDate) {
        viewModelScope.launch {
            val endDate = when (rangeType) {
                1 -> selectedDate
                2 -> selectedDate
                else -> selectedDate.withDayOfMonth(selectedDate.lengthOfMonth())
            }
            // Selecting the 10th with rangeType 2 gives the 4th through the 10th. Any value other
            // than 1 or 2 gives the 1st through the last day of that month.
            val startDate = when (rangeType) {
                1 -> selectedDate
                2 -> selectedDate.minusDays(6)
                else -> selectedDate.withDayOfMonth(1)
            }
            val zoneId = ZoneId.systemDefault()

            val startTimeMillis = startDate
                .atStartOfDay(zoneId)
                .toInstant()
                .toEpochMilli()

            // Midnight of the following day minus one millisecond makes the whole end day part of
            // the range.
            val endTimeMillis = endDate
                .plusDays(1)
                .atStartOfDay(zoneId)
                .toInstant()
                .toEpochMilli() - 1

            // healthType is always sent as 0, and rangeType is passed through unchanged.
            val params = mapOf(
                "baby_id" to babyId,
                "healthType" to 0,
                "startTime" to startTimeMillis,
                "endTime" to endTimeMillis,
                "rangeType" to rangeType
            )
            val json = Gson().toJson(params)
            val requestBody = json.toRequestBody()
            healthDetailData.postValue(RemoteDataSource.healthDetail(requestBody))

        }
    }
}
