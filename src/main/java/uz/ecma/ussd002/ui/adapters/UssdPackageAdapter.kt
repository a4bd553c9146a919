/*
 * Fills every item_package view for a UssdPackage in a single bind. The texts follow the given
 * language, the code is shown as sent, and both the title and the code take the colour.
 */
package uz.ecma.ussd002.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import uz.ecma.domain.models.UssdPackage
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter

/** Services, SMS packages and tariffs: name, description, price and code; a tap activates. */
class UssdPackageAdapter(
    private val color: Int,
    private val language: Language,
    val activate: (UssdPackage) -> Unit
) : SuperAdapter<UssdPackage>(
    item = R.layout.item_package,
    areItemSame = { item, newItem -> item.id == newItem.id },
    areContentSame = { item, newItem -> item == newItem }
) {
    // A missing translation shows as empty text, because each ByLang lookup returns null for it.
    override fun bind(t: UssdPackage, view: View, adapterPosition: Int) {
        view.findViewById<TextView>(R.id.package_title).text = t.nameByLang(language)
        view.findViewById<TextView>(R.id.package_info).text = t.descriptionByLang(language)
        view.findViewById<TextView>(R.id.package_price).text = t.priceByLang(language)
        view.findViewById<TextView>(R.id.package_code).text = t.ussdCode
        view.findViewById<TextView>(R.id.package_title).setTextColor(color)
        view.findViewById<TextView>(R.id.package_code).setTextColor(color)
        // activate receives the whole package. The listener is reset on each bind, so a recycled
        // card triggers the package it now shows.
        view.findViewById<CardView>(R.id.package_card).setOnClickListener { activate(t) }
    }
}
