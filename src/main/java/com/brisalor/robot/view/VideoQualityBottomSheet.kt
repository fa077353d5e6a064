/*
 * Shows a bottom-sheet dialog where the user picks one of three video quality levels, with the
 * level passed to newInstance shown as selected. onCreate reads that level from the arguments.
 * onViewCreated builds the option rows, colours the selected one and wires up clicks. A tap sends
 * the chosen level as a result event and closes the sheet. onStart turns the Material sheet into a
 * full-width, non-draggable, fully expanded panel, and show and onDismiss report the sheet to
 * DialogManager by tag.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.cyrero.framework.dialog.DialogManager
import com.brisalor.robot.R
import com.brisalor.robot.databinding.DialogVideoQualityLayoutBinding
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.ws.VideoQuality

class VideoQualityBottomSheet : BaseBottomSheetFragment<DialogVideoQualityLayoutBinding>() {

    companion object {
        const val TAG = "video_quality_bottom_sheet"
        const val EVENT_QUALITY_SELECTED = "quality_selected"
        private const val ARG_SELECTED_QUALITY = "selected_quality"
        private const val SHEET_CORNER_RADIUS_DP = 26f

        /**
         * The level travels in the arguments bundle rather than a constructor, so it is still
         * there when the fragment is recreated.
         */
        fun newInstance(selectedQuality: Int): VideoQualityBottomSheet {
            return VideoQualityBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SELECTED_QUALITY, selectedQuality)
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogVideoQualityLayoutBinding = DialogVideoQualityLayoutBinding.inflate(inflater, container, false)

    private lateinit var options: List<QualityOption>
    private var selectedQuality: Int = VideoQuality.AUTO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to AUTO when there are no arguments or the key is missing.
        selectedQuality = arguments?.getInt(ARG_SELECTED_QUALITY, VideoQuality.AUTO) ?: VideoQuality.AUTO
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because the binding only exists once the view is created; updateSelectionUi
        // reads this lateinit list, so it must run after this assignment.
        options = listOf(
            QualityOption(binding.itemAuto.root, binding.itemAuto.tvLabel, binding.itemAuto.ivCheck, VideoQuality.AUTO, "自动"),
            QualityOption(binding.itemHd.root, binding.itemHd.tvLabel, binding.itemHd.ivCheck, VideoQuality.HD, "HD 超清1080P"),
            QualityOption(binding.itemStandard.root, binding.itemStandard.tvLabel, binding.itemStandard.ivCheck, VideoQuality.SD, "SD 标清")
        )

        options.forEach { option ->
            option.labelView.text = option.label
            option.root.setOnClickListener {
                onQualitySelected(option.quality)
            }
        }
        updateSelectionUi()

        binding.ivClose.setOnClickListener {
            dismissSafely()
        }

        applyRoundedOutline(binding.root)
    }

    /**
     * The local selection and colours are not updated; the level goes out through
     * EVENT_QUALITY_SELECTED and the sheet closes.
     */
    private fun onQualitySelected(quality: Int) {
        sendResult(EVENT_QUALITY_SELECTED, quality)
        dismissSafely()
    }

    /**
     * Returns if the fragment is not attached. Otherwise the dismissal is posted to the view's
     * queue so it runs after the current click finishes, or runs at once when there is no view.
     * Allowing state loss avoids an exception if state was already saved.
     */
    private fun dismissSafely() {
        if (!isAdded) return
        view?.post {
            dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
    }

    private fun updateSelectionUi() {
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.video_quality_selected)
        val unselectedColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        val selectedTextColor = ContextCompat.getColor(
            requireContext(),
            R.color.video_quality_selected_text
        )
        val unselectedTextColor = 0xFF1F1F1F.toInt()

        options.forEach { option ->
            val selected = option.quality == selectedQuality
            option.root.setBackgroundColor(if (selected) selectedColor else unselectedColor)
            option.labelView.setTextColor(if (selected) selectedTextColor else unselectedTextColor)
            option.checkView.isVisible = selected
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's internal views exist by then; it stops quietly if
        // the dialog is not a BottomSheetDialog.
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.window?.setDimAmount(0.4f)
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)?.apply {
            setPadding(0, 0, 0, 0)
        }
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val layoutParams = bottomSheet.layoutParams
        // Width and margins are only reset when the sheet sits in a CoordinatorLayout.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                leftMargin = 0
                rightMargin = 0
            }
        }
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // With dragging off, skipCollapsed set and the state expanded, the sheet opens fully and
        // can only close through a row, the close icon or outside input.
        behavior.apply {
            this.isDraggable = false
            this.skipCollapsed = true
            this.isFitToContents = true
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyRoundedOutline(targetView: View) {
        val radiusPx = AppUtils.dp2px(requireContext(), SHEET_CORNER_RADIUS_DP)
        targetView.clipToOutline = true
        targetView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Before layout the size is zero, so no outline is set; the posted
                // invalidateOutline below runs after layout and computes it.
                if (view.width == 0 || view.height == 0) return
                // Extend below the view so only the top corners appear rounded
                val extend = radiusPx
                // For example, if dp2px gives 78px for a 300px-tall view, the rectangle spans 0 to
                // 378. The rounded bottom corners then fall outside the clipped area.
                outline.setRoundRect(0, 0, view.width, view.height + extend, radiusPx.toFloat())
            }
        }
        targetView.post {
            targetView.invalidateOutline()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Registers this sheet under its tag after the framework show; onDismiss below is the
        // matching call.
        DialogManager.showUnique(this, tag, manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells DialogManager this tag is closed, pairing with showUnique in show.
        DialogManager.dismissed(tag)
    }

    private data class QualityOption(
        val root: RelativeLayout,
        val labelView: TextView,
        val checkView: ImageView,
        val quality: Int,
        val label: String
    )
}
