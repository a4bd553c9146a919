/*
 * Drives the splash and introduction under Robolectric. A splash with a saved language opens
 * MainActivity and finishes, the introduction's position survives a recreation, and skip goes
 * straight to language choice. Each test advances the main looper before checking, since the
 * splash's moves only happen once the looper runs.
 */
package uz.ecma.ussd002

import android.os.Looper
import java.time.Duration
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
import uz.ecma.ussd002.ui.enter.language.LanguageScreen
import uz.ecma.ussd002.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class EnterFlowTest {
    private fun splash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the looper's tasks due within two seconds of its clock, so whatever the splash
        // schedules in that time happens before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return splash
    }

    @Test
    fun aSavedLanguageLeadsFromTheSplashToMain() {
        // Saved before the splash is built, so the splash finds a language already chosen.
        LanguagePrefRepository(org.robolectric.RuntimeEnvironment.getApplication()).saveLanguage(Language.RUS)
        val splash = splash()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theIntroductionPagesOutliveARecreation() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // One click before the recreation and three after reach LanguageScreen, four in all.
        controller.get().click(R.id.next_view)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val splash = controller.get()
        assertTrue(splash.window.decorView.texts().contains(splash.getString(R.string.statistic_main_text)))
        repeat(3) { splash.click(R.id.next_view) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.screen() is LanguageScreen)
    }

    @Test
    fun skipLeavesTheIntroductionForLanguageChoice() {
        val splash = splash()
        splash.click(R.id.pass_btn)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.screen() is LanguageScreen)
    }
}
