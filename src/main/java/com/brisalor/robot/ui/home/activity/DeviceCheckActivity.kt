/*
 * Shows a device check screen where a checkbox gates the next button and a link inside one step's
 * text opens the device-adding flow. onCreateData sets the title, builds the link, matches the
 * button to the checkbox's current state and then to each change. The next button only closes the
 * screen. Only the status bar inset is applied, as toolbar padding.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityDeviceCheckBinding
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.utils.ImmersiveHelper

class DeviceCheckActivity : BaseBindActivity<ActivityDeviceCheckBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeviceCheckActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_device_check

    override fun onCreateData(bundle: Bundle?) {
        ImmersiveHelper.enableImmersive(this)

        setupInsets()

        mBinding?.apply {

            toolBar.textTitle.text = getString(R.string.device_check_title)
            toolBar.textTitle.visibility = View.VISIBLE

            bindReconnectLink()

            // Applied once before the listener is set, so the button matches the checkbox's
            // initial state.
            updateNextEnabled(cbNetworkChecked.isChecked)
            cbNetworkChecked.setOnCheckedChangeListener { _, isChecked ->
                updateNextEnabled(isChecked)
            }

            btnNext.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Makes just the link phrase inside the step text clickable: if the phrase starts at index 10
     * and is 4 characters long, the span covers 10 up to 14.
     */
    private fun bindReconnectLink() {
        val tvReconnect = mBinding?.tvReconnect ?: return
        val text = getString(R.string.device_check_step2_item2)
        val linkText = getString(R.string.device_check_reconnect)
        val start = text.indexOf(linkText)
        // When the phrase is not in the text, the text view keeps its layout text and nothing is
        // clickable.
        if (start < 0) return
        val spannable = SpannableString(text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AddDeviceGlideOneActivity.startActivity(this@DeviceCheckActivity)
            }

            // Colours and underlines only the span's range, leaving the rest of the text as styled
            // in the layout.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#7E79FF")
                ds.isUnderlineText = true
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvReconnect.text = spannable
        // LinkMovementMethod is needed for taps to reach the ClickableSpan; the transparent
        // highlight hides the press background on the link.
        tvReconnect.movementMethod = LinkMovementMethod.getInstance()
        tvReconnect.highlightColor = Color.TRANSPARENT
    }

    /**
     * Sets enabled and clickable together and swaps the background drawable, so the button looks
     * and acts disabled until the checkbox is ticked.
     */
    private fun updateNextEnabled(enabled: Boolean) {
        val btnNext = mBinding?.btnNext ?: return
        btnNext.isEnabled = enabled
        btnNext.isClickable = enabled
        btnNext.setBackgroundResource(
            if (enabled) R.drawable.btn_login_clickable_bg else R.drawable.btn_login_unclickable_bg
        )
    }

    private fun setupInsets() {
        val content = window.decorView.findViewById<View>(android.R.id.content)

        // The toolbar is padded by the status bar height; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, statusBarInsets.top, 0, 0)
            insets
        }

        ViewCompat.requestApplyInsets(content)
    }
}
