/*
 * Shows short messages in a custom layout through one Toast that is created lazily and reused by
 * every call. Each call inflates a fresh layout, fills in the text, shows or hides the icon, and
 * installs the layout as the toast's view before showing it.
 */
package com.brisalor.robot.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.brisalor.robot.R

object ToastUtils {
    private var toast: Toast? = null

    @JvmStatic
    fun show(context: Context, resId: Int) {
        // Resolves the string resource and delegates to the text overload, which shows no icon.
        show(context, context.getString(resId))
    }

    @JvmStatic
    fun show(context: Context?, message: String) {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.custom_toast, null)

        val textView = layout.findViewById<TextView>(R.id.toast_text)
        val imageView = layout.findViewById<ImageView>(R.id.toast_icon)

        textView.text = message
        imageView.visibility = View.GONE

        if (toast == null) {
            // The toast holds the application context rather than the caller's, so the shared
            // instance does not keep the calling screen referenced.
            toast = Toast(context?.applicationContext)
        }

        toast?.apply {
            duration = Toast.LENGTH_SHORT
            view = layout
            // This overload shifts the toast 100 px vertically, while the icon overload uses
            // offset 0.
            setGravity(Gravity.CENTER_HORIZONTAL, 0, 100)
            show()
        }
    }

    fun show(context: Context?, message: String, iconRes: Int? = null, duration: Int = Toast.LENGTH_SHORT) {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.custom_toast, null)

        val textView = layout.findViewById<TextView>(R.id.toast_text)
        val imageView = layout.findViewById<ImageView>(R.id.toast_icon)

        textView.text = message

        if (iconRes != null) {
            imageView.setImageResource(iconRes)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }

        if (toast == null) {
            toast = Toast(context?.applicationContext)
        }

        toast?.apply {
            this.duration = duration
            view = layout
            setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
            show()
        }
    }

}
