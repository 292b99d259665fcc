/*
 * Lists the files in the app's external files directory and opens the editor for a tapped file or
 * for a newly named one, requiring a "pro" purchase to add a file once five or more are listed. On
 * activity creation it first compares a stored version number with the installed version code and
 * may redirect to the update screen. Adding goes through a dialog, whose result comes back to
 * onActivityResult under a request code and leads either to createFile or to the billing flow. The
 * newFileCreated flag links createFile to onActivityCreated, so the list is reread when the user
 * returns.
 */
package jp.ixvibex.program.basic.page.filelist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import res.IdConstants
import res.MenuResources
import databinding.RecyclerFragmentBinding
import jp.ixvibex.program.basic.MainActivity
import purchase.PurchaseDialogFragment
import kotlinx.coroutines.launch
import common.EmptyFileListAdapter
import adapter.FileListAdapter
import java.io.File

class FileListFragment : Fragment() {
    private lateinit var binding: RecyclerFragmentBinding
    /**
     * Stays null until a non-empty directory has been loaded, so while the empty-list adapter is
     * shown, showAddDialog counts zero files.
     */
    private var adapter: FileListAdapter? = null
    /**
     * When set, onActivityCreated rebuilds the list instead of reattaching the old adapter.
     */
    private var newFileCreated = false
    private lateinit var analytics: FirebaseAnalytics

    companion object {
        /**
         * The codes route each dialog's or billing flow's result to its branch in
         * onActivityResult.
         */
        private const val REQUEST_CODE_ADD = 1000
        private const val REQUEST_CODE_PURCHASE_ADD = 1001
        private const val REQUEST_CODE_PURCHASE_PRO = 1002
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.apply {
            inflateMenu(MenuResources.menuFileList)
            setOnMenuItemClickListener(menuListener)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)

        binding.fab.setOnClickListener { view -> onAddClicked(view) }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        analytics = (activity as MainActivity).analytics
        analytics.setCurrentScreen(requireActivity(), "fileList", null)
        // A missing saved version reads as 0, so it is below any positive version code and leads
        // to the update screen.
        if (requireActivity().getSharedPreferences("appinfo", Context.MODE_PRIVATE).getInt("app_version", 0) < getAppVersionCode()) {
            // 保存済みのバージョンが現在より古い場合
            Navigation.findNavController(requireView()).navigate(IdConstants.actionUpdate)
            // Returning here skips loading the list, since the screen is being left.
            return
        }

        if (newFileCreated || adapter == null) {
            loadFiles()
        } else {
            // Reattaching the kept adapter after the view is recreated shows the list without
            // rereading the directory.
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ADD -> {
                if (resultCode != Activity.RESULT_OK) return
                // The name dialog's result must carry the name in EXTRA_TEXT; a missing intent or
                // extra throws here.
                val name = data!!.getStringExtra(Intent.EXTRA_TEXT)!!
                createFile(name)
            }
            REQUEST_CODE_PURCHASE_ADD -> {
                if (resultCode != Activity.RESULT_OK) return
                // Confirming the purchase dialog starts billing, whose result comes back under
                // REQUEST_CODE_PURCHASE_PRO.
                launchPurchase()
            }
            REQUEST_CODE_PURCHASE_PRO -> {
                handlePurchaseResult(resultCode, data)
            }
        }
    }

    private fun handlePurchaseResult(resultCode: Int, data: Intent?) {
        val activity = activity as? MainActivity ?: return
        // A null parse result ends the handler without any change.
        val purchaseResult = activity.billingHelper.parsePurchaseResult(resultCode, data)
                ?: return
        // Only the product id "pro" unlocks the pro state.
        if (purchaseResult.productId == "pro") {
            activity.setPro(true)
        }
    }

    private fun getAppVersionCode(): Int {
        val info = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        return info.versionCode
    }

    private fun onAddClicked(view: View) {
        showAddDialog()
    }

    private val itemClickListener = View.OnClickListener { view ->
        onFileClicked(view)
    }

    private fun onFileClicked(view: View) {
        // The tapped row's view is mapped back to its adapter position to find the file.
        val position = binding.recyclerView.getChildAdapterPosition(view)
        val file = adapter!!.getItem(position)
        val action = FileListActions.companion.createAction(file.absolutePath)
        Navigation.findNavController(view).navigate(action)
    }

    private val menuListener = Toolbar.OnMenuItemClickListener { onMenuItemSelected(it) }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdConstants.menuUpdate -> {
                Navigation.findNavController(requireView()).navigate(IdConstants.actionUpdate)
            }
            IdConstants.menuAbout -> {
                Navigation.findNavController(requireView()).navigate(IdConstants.actionAbout)
            }
        }
        // Returns true for every item, including ids this method does not handle.
        return true
    }

    private fun showAddDialog() {
        val adapter = adapter
        // With 4 files the name dialog opens directly; with 5 or more, non-pro users get the
        // purchase dialog first.
        val dialog = if (adapter == null || adapter.itemCount < 5) {
            // 5件未満は購入不要
            InputNameDialogFragment.companion.newInstance(this, REQUEST_CODE_ADD)
        } else {
            // If the host is not MainActivity, no dialog is shown.
            val activity = activity as? MainActivity ?: return
            if (!activity.isPro) {
                // 購入ボタンを表示したダイアログ
                PurchaseDialogFragment.newInstance(this, REQUEST_CODE_PURCHASE_ADD)
            } else {
                // 本来の入力ダイアログ
                InputNameDialogFragment.companion.newInstance(this, REQUEST_CODE_ADD)
            }
        }
        dialog.show(parentFragmentManager, "")
    }

    private fun launchPurchase() {
        val activity = activity as? MainActivity ?: return
        lifecycleScope.launch {
            activity.billingHelper.launchPurchaseFlow(this@FileListFragment, REQUEST_CODE_PURCHASE_PRO, "pro")
        }
    }

    private fun loadFiles() {
        val dir = context?.getExternalFilesDir(null) ?: return
        // A null listing, for example when the directory cannot be read, throws here.
        val files = dir.listFiles()!!
        if (files.isEmpty()) {
            binding.recyclerView.adapter = EmptyFileListAdapter(requireActivity().layoutInflater)
        } else {
            adapter = FileListAdapter(requireActivity().layoutInflater, itemClickListener).also {
                it.setFiles(files)
                binding.recyclerView.adapter = it
            }
        }
    }

    private fun createFile(name: String) {
        val fileName = name.trim()
        if (fileName.isEmpty()) return
        // "notes" becomes "notes.txt", while "a.txt" is kept as it is.
        val fullName = fileName.takeIf { it.endsWith(".txt") } ?: "$fileName.txt"
        val context = context ?: return
        val dir = context.getExternalFilesDir(null) ?: run {
            Log.v("newFile", "folder not found")
            return
        }
        // Only the path is built; nothing is written to disk here.
        val file = File(dir, fullName)

        // Set before navigating, so that coming back to this screen reloads the list and shows the
        // new file.
        newFileCreated = true
        Navigation.findNavController(requireView())
                .navigate(FileListActions.companion.createAction(file.absolutePath))
    }
}
