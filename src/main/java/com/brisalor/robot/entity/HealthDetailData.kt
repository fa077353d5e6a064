/*
 * Bundles blood oxygen, heart rate and respiratory rate into one immutable value.
 */
package com.brisalor.robot.entity

data class HealthDetailData(
    val bloodOxygen: BloodOxygen,
    val heartRate: HeartRate,
    val respiratoryRate: RespiratoryRate
)
