/*
 * Shows a bottom-sheet volume slider whose value is reported as events while the user drags and
 * again when the drag ends. newInstance carries the starting volume in the fragment arguments,
 * which onCreate reads before onViewCreated seeds the SeekBar. onViewCreated also wires the close
 * button, top-rounded clipping and navigation-bar padding. onStart restyles the Material dialog's
 * own views so that rounded root shows as a full-width, fully expanded, non-draggable sheet. show
 * and onDismiss report the fragment to DialogManager by tag.
 */
package com.brisalor.robot.view

import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.cyrero.framework.dialog.DialogManager
import com.brisalor.robot.databinding.DialogDeviceVolumeLayoutBinding
import com.brisalor.robot.utils.AppUtils

class DeviceVolumeBottomSheet : BaseBottomSheetFragment<DialogDeviceVolumeLayoutBinding>() {

    companion object {
        const val TAG = "device_volume_bottom_sheet"
        const val DEFAULT_VOLUME = 100
        /**
         * Keys handed to sendResult: CHANGED for each user-driven progress step, COMMITTED when a
         * touch drag ends.
         */
        const val EVENT_VOLUME_CHANGED = "volume_changed"
        const val EVENT_VOLUME_COMMITTED = "volume_committed"

        private const val ARG_INITIAL_VOLUME = "initial_volume"
        private const val SHEET_CORNER_RADIUS_DP = 26f

        /**
         * Arguments survive fragment re-creation, unlike constructor parameters, so the volume
         * travels in a Bundle.
         */
        fun newInstance(initialVolume: Int): DeviceVolumeBottomSheet {
            return DeviceVolumeBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_INITIAL_VOLUME, initialVolume)
                }
            }
        }
    }

    private var initialVolume: Int = DEFAULT_VOLUME

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogDeviceVolumeLayoutBinding {
        return DialogDeviceVolumeLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 100 both when the key is absent and when there are no arguments at all.
        initialVolume = arguments?.getInt(ARG_INITIAL_VOLUME, DEFAULT_VOLUME) ?: DEFAULT_VOLUME
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clamped into 0..100, so 150 becomes 100 and -5 becomes 0.
        binding.seekVolume.progress = initialVolume.coerceIn(0, 100)
        binding.seekVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is false for changes made in code, so only drags produce CHANGED
                // events.
                if (fromUser) {
                    sendResult(EVENT_VOLUME_CHANGED, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Falls back to initialVolume, which is not clamped, only when the SeekBar
                // reference is null.
                sendResult(EVENT_VOLUME_COMMITTED, seekBar?.progress ?: initialVolume)
            }
        })
        binding.ivClose.setOnClickListener { dismiss() }

        applyRoundedOutline(binding.root)
        applyNavigationBarInset()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and Material's internal sheet views exist by then;
        // any other dialog type is left untouched.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        bottomSheetDialog.window?.setDimAmount(0.4f)
        // R here is the Material library's resource class, so these ids name the dialog's own
        // wrapper and sheet views, not views in the app layout.
        bottomSheetDialog.findViewById<FrameLayout?>(R.id.container)?.setPadding(0, 0, 0, 0)
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        // Made transparent so only the root's clipped, rounded outline is visible.
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            leftMargin = 0
            rightMargin = 0
        }
        // Turning off dragging and skipping the collapsed state keep the sheet fully open at its
        // content height; it cannot be swiped down.
        BottomSheetBehavior.from(bottomSheet).apply {
            isDraggable = false
            skipCollapsed = true
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyRoundedOutline(view: View) {
        val radiusPx = AppUtils.dp2px(requireContext(), SHEET_CORNER_RADIUS_DP)
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // Skipped before layout; the posted invalidateOutline below recomputes the outline
                // once the view has a size.
                if (v.width == 0 || v.height == 0) return
                // Extend below the bottom edge so only the top corners appear rounded
                outline.setRoundRect(0, 0, v.width, v.height + radiusPx, radiusPx.toFloat())
            }
        }
        // Posted so the outline is rebuilt after the first layout gives the view its size.
        view.post { view.invalidateOutline() }
    }

    private fun applyNavigationBarInset() {
        // The 34dp base is kept and the navigation bar inset is added on top of it, not used in
        // its place.
        val basePaddingBottom = AppUtils.dp2px(requireContext(), 34f)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val bottomInset = basePaddingBottom + systemBars.bottom
            view.updatePadding(bottom = bottomInset)
            // The new padding changes the view height, and the outline is built from that height,
            // so it is rebuilt after the next layout.
            view.post { view.invalidateOutline() }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // Asks for a fresh inset dispatch so the listener runs even if insets were dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Registers this instance with DialogManager under the same tag once the show transaction
        // has been issued.
        DialogManager.showUnique(this, tag, manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports the tag to DialogManager, matching the registration made in show.
        DialogManager.dismissed(tag)
    }
}
