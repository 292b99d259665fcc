/*
 * Lists the titles from the oss_titles string array and opens a detail screen for the tapped row.
 * onCreateView sets up a vertical RecyclerView, and onActivityCreated fills the adapter with the
 * titles. A row click turns the clicked view into its adapter position, then picks a title and an
 * asset file name for that position. Finally it navigates with an action built from those two
 * values.
 */
package jp.ixvibex.program.basic.page.oss

import adapter.OssListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.RecyclerFragmentBinding
import jp.ixvibex.program.basic.MainActivity
import jp.ixvibex.program.basic.R

class OSSListFragment : Fragment() {

    companion object

    private lateinit var binding: RecyclerFragmentBinding
    private var adapter: OssListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            toolbar.setTitle(R.string.oss_title)
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The rows always come from a bundled array, so the empty-state text stays hidden.
            emptyText.visibility = View.GONE
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).analytics.setCurrentScreen(requireActivity(), "ossList", null)
        adapter = OssListAdapter(requireActivity().layoutInflater, this::onRowClick)
        val gl = resources.getStringArray(R.array.oss_titles)
        adapter!!.setItems(gl)
        binding.recyclerView.adapter = adapter
    }

    private fun onRowClick(v: View) {
        // The adapter position indexes the same oss_titles array the adapter was filled from, so
        // the title matches the row.
        val pos = binding.recyclerView.getChildAdapterPosition(v)
        openDetail(pos)
    }

    private fun openDetail(pos: Int) {
        val titles = resources.getStringArray(R.array.oss_titles)
        val title = titles[pos]
        // Only position 1 has its own file. Every other position, such as 0 or 2, opens oss_0.txt.
        val file = when (pos) {
            1 -> "oss_1.txt"
            else -> "oss_0.txt"
        }
        val action = OssActions.factory.create(title, file)
        Navigation.findNavController(requireView()).navigate(action)
    }

}
