package jp.ixvibex.program.basic.page.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import res.IdConstants
import res.MenuResources
import databinding.MainFragmentBinding
import jp.ixvibex.program.basic.MainActivity
import jp.ixvibex.program.basic.ManualActivity
import jp.ixvibex.program.basic.R
import common.BackPressable
import java.io.File
import java.io.IOException

/**
 * Editor for one file whose path comes in the "filePath" argument; the text is saved on back, on
 * the toolbar's up button and before preview.
 */
class MainFragment : Fragment(), BackPressable {

    companion object {
        private const val KEY_FILE_PATH = "filePath"
    }

    private lateinit var binding: MainFragmentBinding
    private lateinit var file: File
    private lateinit var analytics: FirebaseAnalytics

    private val menuListener = Toolbar.OnMenuItemClickListener { onMenuItemSelected(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path argument is required; a missing one throws.
        file = File(requireArguments().getString(KEY_FILE_PATH)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.title = file.name

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        binding.toolbar.apply {
            inflateMenu(MenuResources.menuMain)
            setOnMenuItemClickListener(menuListener)
        }

        return binding.root
    }

    /**
     * Returning false lets the default back handling still run after saving; when the save fails,
     * the back key is taken and the editor stays open.
     */
    override fun onBackPressed(): Boolean {
        return !saveFile()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        analytics = (activity as MainActivity).analytics
        analytics.setCurrentScreen(requireActivity(), "main", null)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

        loadFile()
    }

    private fun loadFile() {
        // Cleared first so a missing file or a directory leaves empty text.
        binding.content = ""
        if (file.exists().not()) {
            return
        }
        if (file.isDirectory) {
            return
        }

        try {
            file.bufferedReader().use {
                // Line endings become "\n" and a trailing newline is dropped: "a\nb\n" loads as
                // "a\nb".
                binding.content = it.readLines().joinToString("\n")
            }
        } catch (e: IOException) {
            // Null, so that nothing is saved over the file that could not be read.
            binding.content = null
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdConstants.menuPreview -> {
                openPreview()
            }
            IdConstants.menuManual -> {
                openManual()
            }
        }
        return true
    }

    private fun onNavigationClick(view: View) {
        if (saveFile()) fragmentManager?.popBackStack()
    }

    /** Returns false, after telling the user, when the file could not be written. */
    private fun saveFile(): Boolean {
        // Null content writes nothing, leaving the file untouched.
        val content = binding.content ?: return true
        try {
            // Creates or truncates the file.
            file.bufferedWriter().use {
                it.write(content)
            }
        } catch (e: IOException) {
            Toast.makeText(context, R.string.save_failed, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    private fun openPreview() {
        // Saved first so the file on disk matches the text being previewed; a failed save stays here.
        if (!saveFile()) return
        val action = MainActions.companion.createAction(binding.content ?: "")
        Navigation.findNavController(requireView()).navigate(action)
    }

    private fun openManual() {
        startActivity(Intent(activity, ManualActivity::class.java))
    }
}
