/*
 * Helpers the screen tests share: writing program files into the app's external files folder,
 * starting MainActivity, tapping, and reading texts and dialogs. Every action ends by idling the
 * main looper, so posted work such as navigation and dialogs is done before a test asserts. start
 * records the release notes as seen unless asked for a first start.
 */
package jp.ixvibex.program.basic

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the screen tests do as a user would: start the app, look at the screen, tap. */
object Screens {

    /**
     * The folder writeFiles fills and the tests read saved files from; !! fails if it is
     * unavailable.
     */
    val filesDir: File get() = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!

    /** Makes program files named name.txt, each printing its name. */
    fun writeFiles(vararg names: String) = names.map { File(filesDir, "$it.txt").apply { writeText("10 PRINT \"$it\"") } }

    /** Starts MainActivity; unless first, the release notes count as seen, so the file list shows. */
    fun start(first: Boolean = false): MainActivity {
        if (!first) {
            // Commits synchronously, so the stored app_version 1 is in place before the activity
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("appinfo", 0).edit().putInt("app_version", 1).commit()
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The page on screen is the nav host's primary navigation fragment.
     */
    fun shown(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    fun tapMenu(activity: MainActivity, itemId: Int) {
        // Acts as if the user chose the toolbar menu item with this id.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(itemId, 0)
        idle()
    }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** Taps the toolbar's up button. */
    fun tapUp(toolbar: Toolbar) = tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })

    fun rows(activity: MainActivity): List<TextView> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates its row views only when laid out, so it is measured and laid out
        // at a fixed size first. Every row is expected to be a TextView.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /**
     * Only the latest dialog counts, and only while showing; a dismissed one gives null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Depth-first in child order, skipping empty texts; unlike AppStart, visibility is not
     * checked.
     */
    fun texts(view: View): List<String> = when {
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first EditText depth-first. runCatching turns a branch without one into null,
     * and firstNotNullOf throws if no child has one.
     */
    fun editText(view: View): EditText = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { editText(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    /** Types into the dialog's field and taps its positive button. */
    fun answer(dialog: Dialog, text: String) {
        editText(dialog.window!!.decorView).setText(text)
        tap(dialog.findViewById(android.R.id.button1))
    }
}
