/*
 * A bottom-sheet dialog for picking a date with three NumberPickers (year, month, day) and an
 * optional upper limit. The pickers start at maxSelectableDate if it is set, otherwise at today.
 * The month and day ranges are narrowed so no date after that limit can be scrolled to. Changing
 * the year recomputes the month range and then the day range, and changing the month recomputes
 * only the day range. Confirm sends a DateTimeStruct with the time set to zero through
 * sendResult("date_selected") and closes the sheet. titleText and maxSelectableDate are read in
 * onViewCreated, so they must be assigned before the view is created.
 */
package com.brisalor.robot.view.datedialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.FragmentManager
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.cyrero.framework.dialog.DialogManager
import com.brisalor.robot.databinding.DialogDateBottomLayoutBinding
import java.time.LocalDate
import java.util.Calendar
import android.content.DialogInterface

class DatePickerBottomSheet  : BaseBottomSheetFragment<DialogDateBottomLayoutBinding>()  {
    var titleText: String = "筛选"

    var maxSelectableDate: LocalDate? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDateBottomLayoutBinding = DialogDateBottomLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = titleText

        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so adding 1 gives the 1..12 range that LocalDate.of
        // expects.
        val currentMonth = calendar[Calendar.MONTH] + 1
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        val initialDate = maxSelectableDate ?: LocalDate.of(currentYear, currentMonth, currentDay)

        // 调用扩展函数设置分割线样式
        binding.yearPicker.apply {
            setDividerStyle(Color.parseColor("#E5E6ED"), 2, 0f)
        }
        binding.monthPicker.apply {
            setDividerStyle(Color.parseColor("#E5E6ED"), 2, 0f)
        }
        binding.dayPicker.apply {
            setDividerStyle(Color.parseColor("#E5E6ED"), 2, 0f)
        }

        // 年份设置
        binding.yearPicker.apply {
            minValue = 1900
            // The lower bound is fixed at 1900, and the upper bound is the limit's year, or 2100
            // when there is no limit.
            maxValue = maxSelectableDate?.year ?: 2100
            value = initialDate.year
        }

        // 月份设置
        binding.monthPicker.apply {
            minValue = 1
            maxValue = 12
            value = initialDate.monthValue
        }

        // 禁止循环滚动
        binding.yearPicker.setWrapSelectorWheel(false)
        binding.monthPicker.setWrapSelectorWheel(false)

        // 初始化月份范围
        updateMonthRange()

        // 初始化日期范围
        updateDays()
        binding.dayPicker.apply {
            // The day is set only after updateDays has set the range to 1..maxDay, so the initial
            // day falls inside a valid range.
            value = initialDate.dayOfMonth
        }

        // 监听器
        binding.monthPicker.setOnValueChangedListener { _, _, _->
            updateDays()
        }
        // Months must be recomputed before days, because updateDays reads the month value that
        // updateMonthRange may lower. For example, with a limit of 2024-03-15, moving from 2025/11
        // to 2024 clamps the month to 3 and the days to 1..15.
        binding.yearPicker.setOnValueChangedListener { _, _, _ ->
            updateMonthRange()
            updateDays()
        }

        binding.confirm.setOnClickListener {
            val selectedYear = binding.yearPicker.value
            val selectedMonth = binding.monthPicker.value
            val selectedDay = binding.dayPicker.value
            // The picker ranges already keep the day within the month's length, so the constructor
            // checks in DateTimeStruct pass.
            val selectedDate = DateTimeStruct(year = selectedYear, month = selectedMonth, day = selectedDay, hour = 0, minute = 0, second = 0)
            sendResult("date_selected", selectedDate) // 传递结构体
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Besides the normal show, this instance and its tag are passed to DialogManager.showUnique,
     * and onDismiss later reports the same tag to DialogManager.dismissed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        DialogManager.showUnique(this@DatePickerBottomSheet, tag, manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogManager.dismissed(tag)
    }

    /**
     * The month range is capped at the limit's month only in the limit's year, otherwise it ends
     * at 12. displayedValues is cleared before maxValue changes because NumberPicker indexes that
     * array by value minus minValue, and an older, shorter array would be too small once the range
     * grows.
     */
    private fun updateMonthRange() {
        val currentYear = binding.yearPicker.value
        val maxMonth = if (maxSelectableDate != null && currentYear == maxSelectableDate!!.year) {
            maxSelectableDate!!.monthValue
        } else {
            12
        }
        // 先清除显示值数组
        binding.monthPicker.displayedValues = null

        // 重设最大值和当前值
        binding.monthPicker.maxValue = maxMonth
        if (binding.monthPicker.value > maxMonth) {
            binding.monthPicker.value = maxMonth
        }

        // 重设显示值数组
        val monthNames = (1..maxMonth).map { "${it}月" }.toTypedArray()
        // The label array has exactly maxMonth entries, one for each value in 1..maxMonth.
        binding.monthPicker.displayedValues = monthNames
    }

    /**
     * Months outside 1..12 fall through to 31, but the month picker never produces such a value.
     * For example, 2024/2 gives 29 and 1900/2 gives 28.
     */
    private fun getDaysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (isLeapYear(year)) 29 else 28
            else -> 31
        }
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    /**
     * The day range is the month's length, further capped at the limit's day when the year and
     * month match the limit. For example, with a limit of 2024-02-10, 2024/2 allows 1..10 while
     * 2023/2 allows 1..28.
     */
    fun updateDays() {
        val daysInMonth = getDaysInMonth(binding.yearPicker.value, binding.monthPicker.value)
        val maxDay = if (maxSelectableDate != null &&
            binding.yearPicker.value == maxSelectableDate!!.year &&
            binding.monthPicker.value == maxSelectableDate!!.monthValue) {
            minOf(daysInMonth, maxSelectableDate!!.dayOfMonth)
        } else {
            daysInMonth
        }
        // 重设前清除旧数据
        binding.dayPicker.displayedValues = null
        binding.dayPicker.minValue = 1
        binding.dayPicker.maxValue = maxDay

        // 确保当前值不越界
        if (binding.dayPicker.value > maxDay) {
            // This keeps an earlier selection valid, for example day 31 becomes 30 when switching
            // to April.
            binding.dayPicker.value = maxDay
        }

        // 设置显示值
        val dayNames = (1..maxDay).map { "${it}日" }.toTypedArray()
        binding.dayPicker.displayedValues = dayNames

        // 确保禁用循环滚动
        binding.dayPicker.setWrapSelectorWheel(false)
    }

    // 扩展函数声明
    fun NumberPicker.setDividerStyle(color: Int, height: Int = 2, cornerRadius: Float = 0f) {
        // The divider is styled by reflection on NumberPicker's private fields. Any exception is
        // only printed, leaving the default divider.
        try {
            val drawable = GradientDrawable().apply {
                setColor(color)
                setCornerRadius(cornerRadius)
            }
            // 反射设置分割线
            val fields = NumberPicker::class.java.declaredFields
            // Fields are matched by name, so if a name is absent on a given platform, that setting
            // is skipped silently.
            fields.forEach { field ->
                when (field.name) {
                    "mSelectionDivider" -> {
                        field.isAccessible = true
                        // The divider drawable is replaced with a solid GradientDrawable, and the
                        // height is written as-is to the int field without any dp conversion.
                        field[this] = drawable
                    }
                    "mSelectionDividerHeight" -> {
                        field.isAccessible = true
                        field.setInt(this, height)
                    }
                }
            }
            // 更新视图
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
