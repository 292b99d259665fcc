/*
 * Shows an array of files as a list with one row per file, each row showing the file's name.
 * setFiles swaps in a whole new array and redraws every row. One listener is set on each row when
 * it is inflated, and getItem maps a position back to its File.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.FileListItemBinding
import java.io.File

/**
 * One row per file, showing its name; a click on a row goes to the listener.
 */
class FileListAdapter(
    private val inflater: LayoutInflater,
    private val listener: View.OnClickListener
) : RecyclerView.Adapter<FileListAdapter.Holder>() {

    class Holder(val binding: FileListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts empty, so the list has no rows until setFiles is called.
     */
    private var files = emptyArray<File>()

    fun setFiles(files: Array<File>) {
        this.files = files
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = files[position]

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = FileListItemBinding.inflate(inflater, parent, false)
        binding.root.setOnClickListener(listener)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.name = files[position].name
    }
}
