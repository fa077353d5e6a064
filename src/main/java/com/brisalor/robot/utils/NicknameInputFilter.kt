package com.brisalor.robot.utils

import android.text.InputFilter
import android.widget.EditText

/** The length limit of nicknames and baby names, for typing and for names the server sends. */
object NicknameInputFilter : InputFilter.LengthFilter(10) {

    /** [name] cut to the limit; null gives "". */
    fun truncate(name: String?): String = name.orEmpty().take(max)
}

/** Adds the nickname length limit to this input, keeping its other filters. */
fun EditText.applyNicknameLengthFilter() {
    filters = filters + NicknameInputFilter
}

/** Shows a name from the server within the nickname limit, with the cursor at its end. */
fun EditText.setNicknameFromRemote(name: String?) {
    setText(NicknameInputFilter.truncate(name))
    setSelection(text.length)
}
