/*
 * Shows each Contact as a card with its ussdOrPhone value and its description in the given
 * language, with the description text coloured; rows match by id and count as unchanged when
 * equal.
 */
package uz.ecma.ussd002.ui.adapters

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import uz.ecma.domain.models.Contact
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter
import uz.ecma.ussd002.util.myLog

class ContactAdapter(private val color: Int, private val language: Language, val ussdListener: (Contact) -> Unit) :
    SuperAdapter<Contact>(
        item = R.layout.item_ussd_codes,
        areItemSame = { old, new -> old.id == new.id },
        areContentSame = { old, new -> old == new }
    ) {
    override fun bind(t: Contact, view: View, adapterPosition: Int) {

        myLog("contact id: ${t.id}", tag = "TTL")
        view.findViewById<TextView>(R.id.ussd_code).text = t.ussdOrPhone
        view.findViewById<TextView>(R.id.ussd_name).text = t.descriptionByLang(language)
        // The click handler is set again on every bind, so a recycled card drops the previous
        // row's handler and passes the Contact it now shows to ussdListener.
        view.findViewById<CardView>(R.id.cardUssdCods).setOnClickListener {
            ussdListener(t)
        }
        view.findViewById<TextView>(R.id.ussd_name).setTextColor(color)

    }
}
