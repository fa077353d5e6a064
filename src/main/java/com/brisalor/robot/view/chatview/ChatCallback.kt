/*
 * Receives the option text a user taps on a chat card.
 */
package com.brisalor.robot.view.chatview

interface ChatCallback {
    fun onCardOptionSelected(option: String)
}
