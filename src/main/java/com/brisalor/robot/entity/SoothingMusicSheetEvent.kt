/*
 * Load result: either a ready item list or a failure message, so a when over it covers both.
 */
package com.brisalor.robot.entity

sealed class SoothingMusicSheetEvent {
    data class Ready(val items: List<SoothingMusicItem>) : SoothingMusicSheetEvent()
    data class Failed(val message: String) : SoothingMusicSheetEvent()
}
