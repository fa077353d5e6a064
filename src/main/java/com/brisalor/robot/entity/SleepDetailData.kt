package com.brisalor.robot.entity

/**
 * Bundles a detailed sleep list, stage data for awake, light, deep and rem, and four
 * SleepAdditionalData metrics.
 */
data class SleepDetailData(
    val sleepDataList: List<DetailSleepData>,
    val awake: SleepStageData,
    val light: SleepStageData,
    val deep: SleepStageData,
    val rem: SleepStageData,
    val HRV: SleepAdditionalData,
    val bloodOxygen: SleepAdditionalData,
    val heartRate: SleepAdditionalData,
    val respiratoryRate: SleepAdditionalData

)
