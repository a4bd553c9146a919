/*
 * Shows the splash view while SplashViewModel decides where to go. nextMain finishes the host
 * activity and opens MainActivity, and nextLang moves the navigation graph to the language screen.
 */
package uz.ecma.ussd002.ui.enter.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.enter.SplashActivity
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

class SplashScreen : BaseScreen(R.layout.fragment_splash) {

    lateinit var viewModel: SplashViewModel

    @Inject
    lateinit var viewModelProvideFactory: ViewModelProvideFactory

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {


        // ViewModelProvider keeps one SplashViewModel for this fragment, so its init routing runs
        // once, not again each time the view is recreated.
        viewModel = ViewModelProvider(this, viewModelProvideFactory)[SplashViewModel::class.java]

        viewModel.nextMain.observe(
            viewLifecycleOwner, ::startMainActivity
        )

        viewModel.nextLang.observe(
            viewLifecycleOwner, ::startLanguageScreen
        )

    }

    /**
     * The cast throws unless the host is a SplashActivity.
     */
    private fun startMainActivity(unit: Unit) {
        (context as SplashActivity).finish()
        startActivity(Intent(context, MainActivity::class.java))
    }

    private fun startLanguageScreen(unit: Unit) {
        findNavController().navigate(R.id.action_splashScreen_to_languageScreen)

    }
}
