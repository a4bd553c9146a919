/*
 * Shows service categories in item_package with only the title filled and tinted. A tap on the
 * card hands the category to categoryListener.
 */
package uz.ecma.ussd002.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import uz.ecma.domain.models.ServiceCategory
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter

class ServiceCategoryAdapter(
    private val color: Int,
    private val language: Language,
    val categoryListener: (ServiceCategory) -> Unit
) : SuperAdapter<ServiceCategory>(
    item = R.layout.item_package,
    areItemSame = { item, newItem -> item.id == newItem.id },
    areContentSame = { item, newItem -> item == newItem }
) {
    override fun bind(t: ServiceCategory, view: View, adapterPosition: Int) {
        // Only the title is set, so the layout's info, price and code views keep what the layout
        // itself gives them.
        view.findViewById<TextView>(R.id.package_title).text = t.nameByLang(language)
        view.findViewById<TextView>(R.id.package_title).setTextColor(color)
        // Reset on each bind, so a recycled card reports the category it currently shows.
        view.findViewById<CardView>(R.id.package_card).setOnClickListener { categoryListener(t) }
    }
}
