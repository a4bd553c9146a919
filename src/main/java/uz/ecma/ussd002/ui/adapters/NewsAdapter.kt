/*
 * Shows News rows in the shared item_package layout: title and text in the given language, the
 * date in the price view, and the title tinted with the given colour.
 */
package uz.ecma.ussd002.ui.adapters

import android.view.View
import android.widget.TextView
import uz.ecma.domain.models.News
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter

/**
 * Rows match by id, and a row is rebound when any field differs under data-class equality.
 */
class NewsAdapter(private val color: Int, private val language: Language) : SuperAdapter<News>(
    item = R.layout.item_package,
    areItemSame = { item, newItem -> item.id == newItem.id },
    areContentSame = { item, newItem -> item == newItem }
) {
    override fun bind(t: News, view: View, adapterPosition: Int) {
        view.findViewById<TextView>(R.id.package_title).text = t.titleByLang(language)
        view.findViewById<TextView>(R.id.package_info).text = t.textByLang(language)
        // The date string is shown exactly as the server sent it, with no parsing or formatting.
        view.findViewById<TextView>(R.id.package_price).text = t.date
        view.findViewById<TextView>(R.id.package_title).setTextColor(color)
    }
}
