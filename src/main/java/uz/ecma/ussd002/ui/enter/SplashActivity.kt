package uz.ecma.ussd002.ui.enter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import uz.ecma.ussd002.R

/** Hosts the enter flow: splash, introduction pages and language choice. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
