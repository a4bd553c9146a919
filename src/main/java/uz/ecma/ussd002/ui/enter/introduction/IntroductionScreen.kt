package uz.ecma.ussd002.ui.enter.introduction

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.BaseScreen

/**
 * One intro page; image, main text and description are resource ids, kept in the arguments so that
 * a page the system makes again has them, and applied as given when the view is created.
 */
class IntroductionScreen() : BaseScreen(R.layout.item_introduction_pager) {
    constructor(image: Int, mainText: Int, additional: Int) : this() {
        arguments = bundleOf("image" to image, "mainText" to mainText, "additional" to additional)
    }

    val image get() = requireArguments().getInt("image")
    val mainText get() = requireArguments().getInt("mainText")
    val additional get() = requireArguments().getInt("additional")

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatImageView>(R.id.pager_image).setImageResource(image)
        view.findViewById<AppCompatTextView>(R.id.main_text).setText(mainText)
        view.findViewById<AppCompatTextView>(R.id.description).setText(additional)
    }
}
