/*
 * Bottom sheet for picking a height on a ruler. It shows the current value with its unit and sends
 * it under "height_selected" when confirmed. The ruler's listener keeps selected and the label in
 * step; confirm sends the value and dismisses, while cancel only dismisses. onStart forces the
 * sheet open and fixed. show and onDismiss pass the fragment's tag to DialogManager.
 */
package com.brisalor.robot.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.cyrero.framework.dialog.DialogManager
import com.brisalor.robot.databinding.DialogHeightWeightBinding
import com.brisalor.robot.utils.AppUtils

class HeightBottomSheet : BaseBottomSheetFragment<DialogHeightWeightBinding>() {

    /**
     * Starts at 10 and is shown with Float formatting, so the label first reads "10.0cm".
     */
    var selected = 10f
    var unit = "cm"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHeightWeightBinding {
        return DialogHeightWeightBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rulerWeight.setParam(
            AppUtils.dp2px(context, 10f),
            AppUtils.dp2px(context, 32f),
            AppUtils.dp2px(context, 24f),
            AppUtils.dp2px(context, 14f),
            AppUtils.dp2px(context, 9f),
            AppUtils.dp2px(context, 15f)
        )

        binding.rulerWeight.initViewParam(10f, 0.0f, 170.0f, 1)
        binding.title.text = "身高"
        // Set here because the listener only updates the label once the ruler value changes.
        binding.tvUserWeightValueTwo.text= "${selected}${unit}"
        binding.rulerWeight.setValueChangeListener {
            selected=it
            binding.tvUserWeightValueTwo.text= "$selected$unit"
        }
        binding.confirm.setOnClickListener {
            // Sends the last value the ruler reported, or the initial 10 if it never moved.
            sendResult("height_selected", selected)
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Either lookup can fail before the dialog is built; in that case the sheet keeps its
        // default behaviour.
        val dialog = dialog ?: return
        // This id comes from the Material library's R imported above, not the app's R, and names
        // the sheet container inside the dialog.
        val sheet = dialog.findViewById<View?>(R.id.design_bottom_sheet) ?: return
        val behaviour = BottomSheetBehavior.from(sheet)
        // With dragging off, the sheet cannot be swiped down, and it always opens fully expanded
        // rather than peeking.
        behaviour.isDraggable=false
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // 使用 DialogManager 确保唯一性
        DialogManager.showUnique(this, tag, manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Gives the same tag back to DialogManager, pairing with the showUnique call in show.
        super.onDismiss(dialog)
        // 记录移除
        DialogManager.dismissed(tag)
    }
}
