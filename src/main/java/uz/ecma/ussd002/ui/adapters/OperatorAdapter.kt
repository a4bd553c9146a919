/*
 * Binds Contact rows into item_ussd_codes. A tap on the card passes the whole contact to
 * contactListener.
 */
package uz.ecma.ussd002.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import uz.ecma.domain.models.Contact
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter

/** The operator's contacts: code and description, in the screen's own colours. */
class OperatorAdapter(private val language: Language, val contactListener: (Contact) -> Unit) :
    SuperAdapter<Contact>(
        item = R.layout.item_ussd_codes,
        areItemSame = { old, new -> old.id == new.id },
        areContentSame = { old, new -> old == new }
    ) {
    override fun bind(t: Contact, view: View, adapterPosition: Int) {
        view.findViewById<TextView>(R.id.ussd_code).text = t.ussdOrPhone
        // Null when the contact has no description in this language; a TextView given null shows
        // empty text.
        view.findViewById<TextView>(R.id.ussd_name).text = t.descriptionByLang(language)
        // Set on every bind, which replaces the listener left by the recycled row's previous
        // contact.
        view.findViewById<CardView>(R.id.cardUssdCods).setOnClickListener { contactListener(t) }
    }
}
