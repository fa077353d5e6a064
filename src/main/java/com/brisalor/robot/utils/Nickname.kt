package com.brisalor.robot.utils

import android.text.InputFilter
import android.widget.EditText

/** Caps nicknames (the user's, a baby's, a family member's) at [MAX_LENGTH] characters. */
class NicknameInputFilter : InputFilter.LengthFilter(MAX_LENGTH) {
    companion object {
        const val MAX_LENGTH = 10

        fun truncate(name: String?): String = name.orEmpty().take(MAX_LENGTH)
    }
}

fun EditText.applyNicknameLengthFilter() {
    filters = filters + NicknameInputFilter()
}

/** Shows a nickname from the server, cut to the length the input accepts, with the cursor at its end. */
fun EditText.setNicknameFromRemote(name: String?) {
    val text = NicknameInputFilter.truncate(name)
    setText(text)
    setSelection(text.length)
}
