/*
 * Fills an item_daqiqa card with a Daqiqa's name in the given language, its ussdCode and its
 * description, and colours the name and code. Tapping the card passes that Daqiqa to
 * daqiqaListener. Rows match by id and are unchanged when equal.
 */
package uz.ecma.ussd002.ui.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import uz.ecma.domain.models.Daqiqa
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter

class DaqiqaAdapter(
    private val background: Drawable,
    private val color: Int,
    private val language: Language,
    val daqiqaListener: (Daqiqa) -> Unit
) :
    SuperAdapter<Daqiqa>(
        item = R.layout.item_daqiqa,
        areItemSame = { item, newItem -> item.id == newItem.id },
        areContentSame = { item, newItem -> item == newItem }
    ) {
    override fun bind(t: Daqiqa, view: View, adapterPosition: Int) {
        view.findViewById<TextView>(R.id.titleDaqiqa).text = t.nameByLang(language)
        view.findViewById<TextView>(R.id.ussdDaqiqaCode).text = t.ussdCode
        // Trimming removes leading and trailing whitespace or blank lines, so they add no empty
        // space inside the card.
        view.findViewById<TextView>(R.id.infoDaqiqa).text = t.descriptionByLang(language)!!.trim()
        view.findViewById<TextView>(R.id.titleDaqiqa).setTextColor(color)
        view.findViewById<TextView>(R.id.ussdDaqiqaCode).setTextColor(color)
        view.findViewById<CardView>(R.id.daqiqa_item_card).setOnClickListener {
            daqiqaListener(t)
        }
    }
}
