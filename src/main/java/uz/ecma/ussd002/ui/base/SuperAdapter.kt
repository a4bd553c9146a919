/*
 * A ListAdapter base whose diff callback is built from two lambdas, so submitList can compute the
 * changes off the main thread. Every row inflates the one layout id stored in item, and
 * onBindViewHolder hands the current item and the row view to bind.
 */
package uz.ecma.ussd002.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list of one row layout; subclasses fill a row in bind. */
abstract class SuperAdapter<T : Any>(
    private val item: Int,
    areItemSame: (T, T) -> Boolean,
    areContentSame: (T, T) -> Boolean
) : ListAdapter<T, SuperAdapter.Holder>(object : DiffUtil.ItemCallback<T>() {
    /**
     * Decides identity (the subclasses compare ids), and only identical items then go on to
     * areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = areItemSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = areContentSame(oldItem, newItem)
}) {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    // attachToRoot is false because RecyclerView adds the row view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(item, parent, false))

    // getItem reads from the list most recently submitted.
    override fun onBindViewHolder(holder: Holder, position: Int) =
        bind(getItem(position), holder.itemView, holder.adapterPosition)

    abstract fun bind(t: T, view: View, adapterPosition: Int)
}
