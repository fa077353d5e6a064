/*
 * Shows a non-draggable bottom sheet for picking a weight on a ruler, mirroring each ruler change
 * into selected and a label. Confirm passes selected to sendResult under "weight_selected" and
 * dismisses; cancel only dismisses. show and onDismiss also report the fragment tag to
 * DialogManager.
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

class WeightBottomSheet: BaseBottomSheetFragment<DialogHeightWeightBinding>() {
    /**
     * Appended to the label text only; the sent value carries no unit.
     */
    var unit: String = "kg"
    /**
     * Sets the first label text; every ruler change overwrites it, and confirm sends its latest
     * value.
     */
    var selected: Float = 10f

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogHeightWeightBinding = DialogHeightWeightBinding.inflate(inflater, container, false)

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
        binding.rulerWeight.initViewParam(10f, 0f, 100f, 1)
        binding.title.text = "体重"
        // Float formatting shows decimals: with selected 10 and unit kg the label reads "10.0kg".
        binding.tvUserWeightValueTwo.text = "$selected$unit"
        binding.rulerWeight.setValueChangeListener {
            // 刷新控件
            selected = it
            binding.tvUserWeightValueTwo.text = "$it$unit"
        }
        binding.confirm.setOnClickListener {
            sendResult("weight_selected", selected)
            this.dismiss()
        }
        binding.cancel.setOnClickListener { this.dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Either lookup may find nothing, and then the sheet keeps its default behaviour.
        val dialog = dialog ?: return
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // With dragging off, a swipe on the sheet can neither collapse nor hide it.
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The fragment is shown first, then handed to DialogManager under the same tag.
        DialogManager.showUnique(this, tag, manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports this fragment's tag, which is null if it was shown without one.
        DialogManager.dismissed(tag)
    }
}
