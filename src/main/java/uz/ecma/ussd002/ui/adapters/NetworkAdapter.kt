/*
 * Binds each Network to a new_network_item row, showing its name, size, price and period in the
 * given language. It paints the three icons, the activate label background and the line view in
 * the given colour. Tapping the row's root layout logs the tap, then passes that Network to
 * falollashtirish. Rows match by id and are unchanged when equal.
 */
package uz.ecma.ussd002.ui.adapters

import android.content.res.ColorStateList
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import uz.ecma.domain.models.Network
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.SuperAdapter
import uz.ecma.ussd002.util.myLog

class NetworkAdapter(
    private val color: Int,
    private val language: Language,
    var falollashtirish: ((Network) -> Unit),
) : SuperAdapter<Network>(
    item = R.layout.new_network_item,
    areItemSame = { item, newItem -> item.id == newItem.id },
    areContentSame = { item, newItem -> item == newItem }
) {
    override fun bind(t: Network, view: View, adapterPosition: Int) {
        view.findViewById<AppCompatTextView>(R.id.package_name).text = t.nameByLang(language)
        view.findViewById<AppCompatTextView>(R.id.mb_text).text = t.hajmiByLang(language)
        view.findViewById<AppCompatTextView>(R.id.price_text).text = t.priceByLang(language)
        view.findViewById<AppCompatTextView>(R.id.date_text).text = t.muddatByLang(language)

        // set icon color

        val iconTint = ColorStateList(
            arrayOf(
                intArrayOf()
            ),
            intArrayOf(
                color
            )
        )

        // The tint list has a single state set that is empty, and an empty set matches every view
        // state. So each icon shows the given colour whether it is pressed, enabled or in any
        // other state.
        view.findViewById<AppCompatImageView>(R.id.mb_icon).supportImageTintList = iconTint
        view.findViewById<AppCompatImageView>(R.id.price_icon).supportImageTintList = iconTint
        view.findViewById<AppCompatImageView>(R.id.date_icon).supportImageTintList = iconTint

        // set icon color //
        view.findViewById<ConstraintLayout>(R.id.new_network_item_card).setOnClickListener {
            myLog("buttonNetworkItem")
            falollashtirish(t)
        }
        view.findViewById<AppCompatTextView>(R.id.activateButtonInternet)
            .setBackgroundColor(color)
        view.findViewById<AppCompatImageView>(R.id.line).setBackgroundColor(color)
        // ScrollingMovementMethod lets the size text scroll inside its view when it is longer than
        // the space it has, so it is not cut off.
        view.findViewById<AppCompatTextView>(R.id.mb_text).movementMethod = ScrollingMovementMethod()
    }
}
