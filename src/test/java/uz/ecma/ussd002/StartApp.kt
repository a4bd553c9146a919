/*
 * Launches the app from its splash through the intro pages and the language screen to Home,
 * printing each screen's name and visible texts along the way. Robolectric records the started
 * MainActivity intent instead of launching it, so the test builds MainActivity by hand from that
 * intent. It then waits for Home's loading indicator to leave.
 */
package uz.ecma.ussd002

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.LanguagePrefRepository
import uz.ecma.ussd002.ui.enter.SplashActivity
import uz.ecma.ussd002.ui.enter.introduction.IntroductionPagerScreen
import uz.ecma.ussd002.ui.enter.language.LanguageScreen
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.ui.main.home.HomeScreen
import java.time.Duration

/**
 * The README's start: the host's part only. Launches SplashActivity as the launcher does, runs the
 * main looper through the app's own flow, taps as a user would, and prints each screen and its texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun show(activity: androidx.fragment.app.FragmentActivity) =
        println("${activity.screen().javaClass.simpleName}: ${activity.window.decorView.texts()}")

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        // Moves the main looper's clock on two seconds, so any step the splash posted with a delay
        // runs before the intro pager is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.screen() is IntroductionPagerScreen)
        // Four taps on the next view, with the looper idled after each so the navigation they
        // cause is committed before the next tap.
        repeat(4) {
            show(splash)
            splash.click(R.id.next_view)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(splash.screen() is LanguageScreen)
        show(splash)
        splash.click(R.id.buttonUzbekLotin)
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric keeps the intent the splash started rather than opening it, so it is read
        // here and handed to MainActivity below.
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(Language.ENGLISH, LanguagePrefRepository(splash).getLanguage())
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Home's progress view stops being visible only once the stub server's answer has been
        // handled.
        waitUntil { main.findViewById<android.view.View>(R.id.progress_home).visibility != android.view.View.VISIBLE }
        assertTrue(main.screen() is HomeScreen)
        show(main)
    }
}
