package uz.ecma.ussd002.ui.enter.introduction

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.BaseScreen

/**
 * One intro page; image, main text and description are resource ids, applied as given when the
 * view is created.
 */
class IntroductionScreen(
  val image: Int, val mainText: Int, val additional: Int,
) : BaseScreen(R.layout.item_introduction_pager) {

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatImageView>(R.id.pager_image).setImageResource(image)
        view.findViewById<AppCompatTextView>(R.id.main_text).setText(mainText)
        view.findViewById<AppCompatTextView>(R.id.description).setText(additional)
    }
}
