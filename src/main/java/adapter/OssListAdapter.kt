/*
 * Lists library titles, one row per string, and setItems replaces the whole array and redraws
 * every row. The click function is set once on each row when it is inflated, not on every bind, so
 * a recycled row keeps the same listener. The handler receives only the clicked row's View.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.OssListItemBinding

/**
 * One row per library title; a click on a row goes to the listener.
 */
class OssListAdapter(
    private val inflater: LayoutInflater,
    private val listener: (View) -> Unit
) : RecyclerView.Adapter<OssListAdapter.Holder>() {

    class Holder(val binding: OssListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var items = emptyArray<String>()

    fun setItems(items: Array<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = OssListItemBinding.inflate(inflater, parent, false)
        binding.root.setOnClickListener(listener)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.title = items[position]
    }
}
