/*
 * Acts as a plain function value that receives the chosen music URLs and forwards the whole list
 * to the view model.
 */
package com.brisalor.robot.ui.chat.activity

// SoothingMusicSelectionLambda：舒缓音乐底部弹窗的选择回调，播放所选音乐。
internal class SoothingMusicSelectionLambda(
    private val activity: ChatHomeActivity
) : (List<String>) -> Unit {
    override fun invoke(selectedMusicUrls: List<String>) {
        activity.mViewModel.playSoothingMusic(selectedMusicUrls)
    }
}
