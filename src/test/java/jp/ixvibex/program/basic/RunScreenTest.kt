/*
 * Starts RunActivity with the program in its "input" extra, lets the main looper run, then reads
 * the output view and any dialog. Output is one line per PRINT, and a run that ends shows the
 * interrupted toast. Pausing and resuming keeps the output as it was instead of running the
 * program again. INPUT asks in a dialog, and each kind of error shows an "Error" dialog with its
 * own message.
 */
package jp.ixvibex.program.basic

import android.content.Intent
import android.widget.TextView
import jp.ixvibex.program.basic.Screens.answer
import jp.ixvibex.program.basic.Screens.dialog
import jp.ixvibex.program.basic.Screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** RunActivity runs the program given as its "input" extra, as the README's start does. */
@RunWith(RobolectricTestRunner::class)
class RunScreenTest {

    /**
     * Kept so a test can drive the lifecycle after run returns.
     */
    private lateinit var controller: ActivityController<RunActivity>

    private fun run(source: String): RunActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RunActivity::class.java).putExtra("input", source)
        controller = Robolectric.buildActivity(RunActivity::class.java, intent)
        // Idling runs the posted work, so output and dialogs are in place before asserting.
        return controller.setup().get().also { Screens.idle() }
    }

    private fun output(activity: RunActivity) = activity.findViewById<TextView>(R.id.output).text.toString()

    @Test
    fun theProgramsOutputIsShownLineByLine() {
        val activity = run("10 A = 10\n20 B = A + 10\n30 PRINT \"B is \"\n40 PRINT B")
        assertEquals("B is \n20\n", output(activity))
        assertEquals(activity.getString(R.string.interrupted), ShadowToast.getTextOfLatestToast())
        // After pause and resume the text is unchanged, so the program's output is not appended a
        // second time.
        controller.pause().resume()
        Screens.idle()
        assertEquals("B is \n20\n", output(activity))
    }

    @Test
    fun inputAsksInADialogAndGoesOnWithTheTypedValue() {
        val activity = run("10 INPUT \"Please input your age\" A\n20 IF A < 20 THEN 30 ELSE 40\n30 PRINT \"Wow\"\n40 PRINT \"Thanks\"")
        val input = dialog()!!
        assertEquals(listOf("Please input your age", "OK"), texts(input.window!!.decorView))
        answer(input, "15")
        assertEquals("Wow\nThanks\n", output(activity))
        // "abc" typed for A makes A + 1 fail at run time, which gives the generic message.
        run("10 INPUT \"N?\" A\n20 B = A + 1")
        answer(dialog()!!, "abc")
        assertEquals(listOf("Error", "Something is wrong with the program.", "OK"), texts(dialog()!!.window!!.decorView))
    }

    @Test
    fun eachKindOfErrorShowsItsMessage() {
        // Compile and source errors prefix the offending line. A line number too large to parse
        // and a division by zero both get the generic message.
        val messages = mapOf(
            "10 PRINT" to "Compile error: 10 PRINT",
            "PRINT 1" to "Source problem: PRINT 1",
            "99999999999 PRINT 1" to "Something is wrong with the program.",
            "10 A = 1 / 0" to "Something is wrong with the program."
        )
        for ((source, message) in messages) {
            val activity = run(source)
            assertEquals(listOf("Error", message, "OK"), texts(dialog()!!.window!!.decorView))
            // Each case fails before anything prints.
            assertEquals("", output(activity))
            dialog()!!.dismiss()
        }
        // Every error dialog was dismissed, so none is left showing.
        assertNull(dialog())
    }
}
