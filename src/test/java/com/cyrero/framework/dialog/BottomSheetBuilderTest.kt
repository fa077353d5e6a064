/*
 * Checks BottomSheetBuilder and DialogManager.showUnique using a DatePickerBottomSheet in a bare
 * FragmentActivity. One test covers the dialog settings the builder applies and the result handed
 * back on confirm. Both tests check that a second show under the same tag adds no fragment.
 */
package com.cyrero.framework.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.brisalor.robot.R
import com.brisalor.robot.view.datedialog.DatePickerBottomSheet
import com.brisalor.robot.view.datedialog.DateTimeStruct
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** A screen's sheet shown through BottomSheetBuilder as the screens chain it, answered and closed. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetBuilderTest {

    @Test
    fun builderShowsSheetAsConfiguredAndHandsBackItsResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // The latest date the picker allows, a leap day.
        val sheet = DatePickerBottomSheet().apply { maxSelectableDate = LocalDate.of(2024, 2, 29) }
        var result: Pair<String, Any?>? = null
        val builder = BottomSheetBuilder(sheet)
            .theme(R.style.CustomBottomSheetDialog)
            .peekHeight(300)
            .expanded()
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .hideable(true)
            .onResult { type, data -> result = type to data }
        builder.show(fm, "date")
        // Idling after each show commits the fragment, so the second show finds it already added.
        shadowOf(Looper.getMainLooper()).idle()
        builder.show(fm, "date") // already added: no second sheet
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = sheet.dialog as BottomSheetDialog
        assertTrue(dialog.isShowing)
        assertEquals(1, fm.fragments.size)
        // expanded() and peekHeight(300) reach the dialog's behavior.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.behavior.state)
        assertEquals(300, dialog.behavior.peekHeight)

        sheet.requireView().findViewById<View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming without changes hands back maxSelectableDate with zero time fields; the
        // dialog then closes and the fragment is removed.
        assertEquals("date_selected" to DateTimeStruct(2024, 2, 29, 0, 0, 0), result)
        assertFalse(dialog.isShowing)
        assertNull(fm.findFragmentByTag("date"))
    }

    @Test
    fun uniqueSheetStaysTheOnlyOneUnderItsTagWhileItShows() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        // Idles after each call so the first sheet is committed before the second call.
        repeat(2) {
            DialogManager.showUnique(DatePickerBottomSheet(), "unique_date", fm)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, fm.fragments.size)
    }
}
