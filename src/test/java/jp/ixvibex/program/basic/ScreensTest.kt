/*
 * Walks the app's pages through the Screens helpers, checking which fragment is shown after each
 * step. The first start shows the release notes and stores version 1, and later starts go straight
 * to the file list. Opening a file loads it into the editor, and back, up or preview save the
 * edit, with a failed save keeping the editor open. Preview runs the program or shows its error.
 * The menus lead to release notes, the licence list and the separate manual activity.
 */
package jp.ixvibex.program.basic

import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import java.io.File
import jp.ixvibex.program.basic.Screens.answer
import jp.ixvibex.program.basic.Screens.dialog
import jp.ixvibex.program.basic.Screens.filesDir
import jp.ixvibex.program.basic.Screens.rows
import jp.ixvibex.program.basic.Screens.shown
import jp.ixvibex.program.basic.Screens.start
import jp.ixvibex.program.basic.Screens.tap
import jp.ixvibex.program.basic.Screens.tapMenu
import jp.ixvibex.program.basic.Screens.tapUp
import jp.ixvibex.program.basic.Screens.texts
import jp.ixvibex.program.basic.Screens.writeFiles
import jp.ixvibex.program.basic.page.filelist.FileListFragment
import jp.ixvibex.program.basic.page.main.MainFragment
import jp.ixvibex.program.basic.page.oss.OSSFragment
import jp.ixvibex.program.basic.page.oss.OSSListFragment
import jp.ixvibex.program.basic.page.releasenote.ReleaseNoteFragment
import jp.ixvibex.program.basic.page.run.RunFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun firstStartShowsReleaseNotesThenUpShowsTheEmptyFileList() {
        // first = true leaves app_version unset, so the release notes open, and showing them
        // stores 1.
        val activity = start(first = true)
        assertTrue(shown(activity) is ReleaseNoteFragment)
        assertTrue(texts(activity.window.decorView).any { it.startsWith("Version 1.0") })
        assertEquals(1, activity.getSharedPreferences("appinfo", 0).getInt("app_version", 0))
        tapUp(activity.findViewById(R.id.menuBar))
        assertTrue(shown(activity) is FileListFragment)
        // An empty list shows a single row holding the no_files text.
        assertEquals(listOf(activity.getString(R.string.no_files)), rows(activity).map { it.text.toString() })
        // A later start finds version 1 stored and opens the file list directly.
        assertTrue(shown(start()) is FileListFragment)
    }

    @Test
    fun aFileOpensInTheEditorAndItsEditIsSavedOnBack() {
        // Rows are compared as a set because their order is not fixed here.
        val (first, _) = writeFiles("first", "second")
        val activity = start()
        val row = rows(activity).single { it.text == "first.txt" }
        assertEquals(setOf("first.txt", "second.txt"), rows(activity).map { it.text.toString() }.toSet())
        tap(row)
        assertTrue(shown(activity) is MainFragment)
        val editor = activity.findViewById<EditText>(R.id.editor)
        assertEquals("10 PRINT \"first\"", editor.text.toString())
        assertEquals("first.txt", activity.findViewById<Toolbar>(R.id.toolbar).title)
        editor.setText("10 PRINT 1\n20 PRINT 2")
        // Back writes the editor's text to the file and returns to the list.
        activity.onBackPressed()
        Screens.idle()
        assertEquals("10 PRINT 1\n20 PRINT 2", first.readText())
        assertTrue(shown(activity) is FileListFragment)
    }

    @Test
    fun theAddButtonMakesANamedFileAndAnEmptyNameDoesNothing() {
        val activity = start()
        tap(activity.findViewById(R.id.fab))
        // A name of spaces only opens no editor.
        answer(dialog()!!, "  ")
        assertTrue(shown(activity) is FileListFragment)
        tap(activity.findViewById(R.id.fab))
        answer(dialog()!!, "memo")
        assertTrue(shown(activity) is MainFragment)
        assertEquals("memo.txt", activity.findViewById<Toolbar>(R.id.toolbar).title)
        activity.findViewById<EditText>(R.id.editor).setText("10 END")
        // Up saves just as back does.
        tapUp(activity.findViewById(R.id.toolbar))
        assertEquals("10 END", File(filesDir, "memo.txt").readText())
        assertTrue(shown(activity) is FileListFragment)
    }

    @Test
    fun aSaveThatFailsKeepsTheEditorAndItsEditOpen() {
        val activity = start()
        tap(activity.findViewById(R.id.fab))
        // A name with a slash makes a path the save fails to write. Up and back both leave the
        // editor open, and preview stays there too, keeping the edit and showing save_failed.
        answer(dialog()!!, "notes/memo")
        activity.findViewById<EditText>(R.id.editor).setText("10 END")
        tapUp(activity.findViewById(R.id.toolbar))
        activity.onBackPressed()
        Screens.idle()
        tapMenu(activity, R.id.menuPreview)
        assertTrue(shown(activity) is MainFragment)
        assertEquals("10 END", activity.findViewById<EditText>(R.id.editor).text.toString())
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun previewSavesAndRunsTheProgramAndAnErrorsOkGoesBackToTheEditor() {
        val (file) = writeFiles("prog")
        val activity = start()
        tap(rows(activity)[0])
        activity.findViewById<EditText>(R.id.editor).setText("10 A = 2 + 3\n20 PRINT A")
        // Preview writes the editor text to the file before running it, and 2 + 3 prints 5.
        tapMenu(activity, R.id.menuPreview)
        assertEquals("10 A = 2 + 3\n20 PRINT A", file.readText())
        assertTrue(shown(activity) is RunFragment)
        assertEquals("5\n", activity.findViewById<android.widget.TextView>(R.id.output).text.toString())

        // Back from the run page returns to the editor.
        activity.onBackPressed()
        Screens.idle()
        activity.findViewById<EditText>(R.id.editor).setText("10 PRNT A")
        tapMenu(activity, R.id.menuPreview)
        val error = dialog()!!
        // The misspelt keyword shows the compile error, and OK returns to the editor.
        assertEquals(listOf("Error", "Compile error: 10 PRNT A", "OK"), texts(error.window!!.decorView))
        tap(error.findViewById(android.R.id.button1))
        assertTrue(shown(activity) is MainFragment)
    }

    @Test
    fun theMenusOpenReleaseNotesAndLicenceTexts() {
        val activity = start()
        tapMenu(activity, R.id.menuUpdate)
        assertTrue(shown(activity) is ReleaseNoteFragment)
        activity.onBackPressed()
        Screens.idle()
        tapMenu(activity, R.id.menuAbout)
        assertTrue(shown(activity) is OSSListFragment)
        val titles = activity.resources.getStringArray(R.array.oss_titles).toList()
        assertEquals(titles, rows(activity).map { it.text.toString() })
        // Row 1 shows titles[1] above the text of asset oss_1.txt, so a row's index picks its
        // asset file.
        tap(rows(activity)[1])
        assertTrue(shown(activity) is OSSFragment)
        val screen = texts(activity.window.decorView)
        assertEquals(titles[1], screen[0])
        assertEquals(activity.assets.open("oss_1.txt").reader().readText(), screen[1])
    }

    @Test
    fun theEditorsManualListsTheTopicsAndShowsEachOnesHelp() {
        writeFiles("prog")
        val activity = start()
        tap(rows(activity)[0])
        tapMenu(activity, R.id.menuManual)
        // The manual is a separate activity. Robolectric only records the started intent, so the
        // test builds ManualActivity from it.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(ManualActivity::class.java.name, intent.component!!.className)
        val manual = Robolectric.buildActivity(ManualActivity::class.java, intent).setup().get()
        // The list is the content root's first child and has 7 topics, with DATA-READ last.
        // Clicking it opens an AlertDialog whose help includes a READ example, and no other dialog
        // is showing.
        val list = manual.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(7, list.adapter.count)
        assertEquals("DATA-READ", list.adapter.getItem(6))
        shadowOf(list).performItemClick(6)
        val help = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(help).message.toString().contains("10 READ A B"))
        assertNull(dialog()?.takeIf { it !== help })
    }
}
