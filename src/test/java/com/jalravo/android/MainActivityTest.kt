/*
 * Drives MainActivity under Robolectric by typing a start time and minute gaps into its fields,
 * clicking Set and reading the times written back. The expected values show each time as the one
 * before it minus its gap.
 */
package com.jalravo.android

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test sets up its own activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun view(name: String): View? =
        activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /** Types [start] in etT1 and [gaps] in etB1.. (the rest empty), presses Set and returns etT2..etT10. */
    private fun set(start: String, vararg gaps: String): List<String> {
        (view("etT1") as EditText).setText(start)
        // Blanks unused gaps so values from an earlier call cannot linger in them.
        for (i in 1..9) (view("etB$i") as EditText).setText(gaps.getOrElse(i - 1) { "" })
        view("btSet")!!.performClick()
        return (2..10).map { (view("etT$it") as EditText).text.toString() }
    }

    @Test
    fun mainScreenOpensAsLauncherWithEveryView() {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val fields = (1..10).flatMap { listOf("etY$it", "etT$it") } + (1..9).map { "etB$it" }
        for (name in fields) assertTrue(name, view(name) is EditText)
        assertTrue(view("btSet") is Button)
        assertTrue(view("tvCheck") is TextView)
    }

    @Test
    fun setChainsTimesBorrowingHoursOnlyBelowZero() {
        assertEquals(listOf("8:55", "8:50") + List(7) { "" }, set("9:05", "10", "5"))
        // 9:05 is 545 minutes, and 545 − 90 = 455 minutes, which is 7:35.
        assertEquals("7:35", set("9:05", "90")[0])
    }

    @Test
    fun setLeavesTheFieldsAloneWhenTheStartHasNoColon() {
        assertEquals(List(9) { "" }, set("905", "10"))
    }

    @Test
    fun setWritesMinutesWithTwoDigits() {
        // 10:20 − 15 gives 10:05, not 10:5.
        assertEquals(listOf("10:05", "10:00"), set("10:20", "15", "5").take(2))
    }

    @Test
    fun emptyGapKeepsItsFieldAndLaterSlotsChainFromTheTimeBeforeIt() {
        set("9:05", "10")
        // The empty first gap leaves etT2 at 8:55 from the previous call, while etT3 is 7:30 minus
        // 20.
        assertEquals(listOf("8:55", "7:10"), set("7:30", "", "20").take(2))
    }
}
