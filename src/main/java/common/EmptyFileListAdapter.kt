/*
 * Fills a list with one fixed row showing the no-files string, for use when there is nothing else
 * to show.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.FileListItemBinding
import jp.ixvibex.program.basic.R

/**
 * One row saying that there are no files yet.
 */
class EmptyFileListAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FileListItemBinding.inflate(inflater, parent, false)
        binding.name = parent.context.getString(R.string.no_files)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    /**
     * Nothing to bind: the only row's text was set when the row was inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount() = 1
}
