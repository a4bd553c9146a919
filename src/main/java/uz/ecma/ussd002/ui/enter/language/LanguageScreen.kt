/*
 * Lets the user pick an app language. Each of three buttons hands a Language value to
 * LanguageViewModel, which stores it and signals nextMain. The observer then ends the host
 * activity and opens MainActivity. The ViewModel comes from the injected ViewModelProvideFactory
 * through initViewModel, so both injected fields must be set before onViewCreate runs.
 */
package uz.ecma.ussd002.ui.enter.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

class LanguageScreen : BaseScreen(R.layout.fragment_language) {

    @Inject
    lateinit var language: Language

    lateinit var languageViewModel: LanguageViewModel

    @Inject
    lateinit var providerFactory: ViewModelProvideFactory


    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {

        languageViewModel =
            initViewModel(this, providerFactory, LanguageViewModel::class.java)


        languageViewModel.nextMain.observe(
            this, ::startMainActivity
        )

        requireView().findViewById<Button>(R.id.buttonUzbekLotin).setOnClickListener {
            languageViewModel.setLanguage(Language.ENGLISH)
        }

        requireView().findViewById<Button>(R.id.buttonUzbekKiril).setOnClickListener {
            languageViewModel.setLanguage(Language.UZBEK)
        }

        requireView().findViewById<Button>(R.id.buttonRus).setOnClickListener {
            languageViewModel.setLanguage(Language.RUS)
        }


    }

    /**
     * The cast throws unless the host is an AppCompatActivity; finishing it keeps it off the back
     * stack once MainActivity opens.
     */
    private fun startMainActivity(unit: Unit) {
        (context as AppCompatActivity).finish()
        startActivity(Intent(context, MainActivity::class.java))
    }
}
