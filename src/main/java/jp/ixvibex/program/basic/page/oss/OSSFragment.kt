/*
 * Shows a title and the full text of one bundled asset file. onCreate takes the title and file
 * name from the fragment arguments, onCreateView inflates the binding, and onActivityCreated reads
 * the asset as UTF-8 and binds both values.
 */
package jp.ixvibex.program.basic.page.oss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.OssDetailFragmentBinding
import java.io.InputStreamReader
import jp.ixvibex.program.basic.MainActivity

class OSSFragment : Fragment() {

    /**
     * Argument keys. Both must be present, because onCreate unwraps them with !!.
     */
    companion object {
        const val PARAM_TITLE = "title"
        const val PARAM_FILE = "file"
    }

    private lateinit var binding: OssDetailFragmentBinding
    private lateinit var title: String
    private lateinit var file: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OssDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).analytics.setCurrentScreen(requireActivity(), "ossDetail", null)
        // Runs after onCreate and onCreateView, so file, title and binding are already set. use
        // closes the asset stream once the whole text has been read.
        resources.assets.open(file).use {
            binding.title = title
            binding.body = InputStreamReader(it, Charsets.UTF_8).buffered().readText()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, title and file stay uninitialized, and reading them in
        // onActivityCreated throws.
        arguments?.run {
            title = getString(PARAM_TITLE)!!
            file = getString(PARAM_FILE)!!
        }
    }

}
