/*
 * Checks Home in MainActivity under Robolectric. It covers the five operator pages with their
 * toolbar colours and wrapping next and prev buttons, and balance and internet checks dialled
 * through RunUssd. It also covers the error dialog for an unreachable or unreadable server, and
 * that the chosen operator survives a recreation. toOperator takes positions from 1, as the
 * pager's currentItem of 1 after toOperator(2) shows.
 */
package uz.ecma.ussd002

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.util.RunUssd

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun toolbarColor(main: MainActivity) = (main.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color

    @Test
    fun operatorsArePagesInTheirColoursAndNextAndPrevWrapRound() {
        val main = startMain()
        val pager = main.findViewById<ViewPager>(R.id.operator_pager)
        assertEquals(listOf("Mobiuz", "Ucell", "Beeline", "Uzmobile", "Perfectum"), (0 until 5).map { pager.adapter!!.getPageTitle(it) })
        assertEquals(ContextCompat.getColor(context, R.color.mobiuz), toolbarColor(main))
        main.toOperator(5)
        assertEquals(ContextCompat.getColor(context, R.color.perfectum), toolbarColor(main))
        // After toOperator(5) the pager stands on its last page, 4, so next wraps to 0 and prev
        // from 0 wraps back to 4.
        main.click(R.id.next_btn)
        assertEquals(0, pager.currentItem)
        main.click(R.id.prev_btn)
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun checkBalanceDialsTheOperatorsCodeOnItsSim() {
        val main = startMain()
        main.toOperator(2)
        main.click(R.id.check_balance_btn)
        // Before any subscription is set up, the decoded number is *107#, while the raw URI ends
        // in %23 because Uri.encode encodes the hash.
        val call = shadowOf(main).nextStartedActivity
        assertEquals("*107#", call.data!!.schemeSpecificPart)
        assertTrue(call.data.toString().endsWith("%23"))

        val sims = shadowOf(context.getSystemService(SubscriptionManager::class.java))
        // Mobiuz is in slot 0 and Ucell in slot 1. The current operator is Ucell, so the internet
        // check carries slot 1 under RunUssd.SLOT.
        sims.setActiveSubscriptionInfoList(listOf(sim("Mobiuz", 0), sim("Ucell", 1)))
        main.click(R.id.check_internet_btn)
        val onSim = shadowOf(main).nextStartedActivity
        assertEquals("*108#", onSim.data!!.schemeSpecificPart)
        assertEquals(1, onSim.getIntExtra(RunUssd.SLOT, -1))

        main.toOperator(3)
        main.click(R.id.check_balance_btn)
        // nextStartedActivity takes each intent off the queue, so the two earlier calls are gone
        // and null means this tap started nothing. The known SIMs hold no Beeline, hence the
        // toast.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Sizning telefoningizda Beeline sim kartasi mavjud emas", ShadowToast.getTextOfLatestToast())
    }

    private fun sim(carrier: String, slot: Int) =
        SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setCarrierName(carrier).setSimSlotIndex(slot).buildSubscriptionInfo()

    private fun errorDialogClosesTheApp() {
        // Each call builds a new MainActivity, so the refusing-server test runs the whole check
        // twice.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog appears only after the failed load, so the test waits for it rather than
        // checking at once.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.upload_datas_error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_home).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { main.isFinishing }
    }

    @Test
    fun aServerThatCannotBeReachedGivesTheErrorDialogWhoseOkClosesTheApp() = unreachableServer { errorDialogClosesTheApp() }

    @Test
    fun aServerThatRefusesOrAnswersWhatCannotBeReadGivesTheErrorDialogToo() {
        // An empty 500 reply: a failure by status alone, with no body to read.
        serverAnswering("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n") { errorDialogClosesTheApp() }
        // A gzip body too short for its header fails with an exception that has no message.
        serverAnswering("HTTP/1.1 200 OK\r\nContent-Encoding: gzip\r\nContent-Length: 1\r\nConnection: close\r\n\r\n-") { errorDialogClosesTheApp() }
    }

    @Test
    fun theOperatorPagesAndTheChosenOperatorOutliveARecreation() {
        val controller = startMainController()
        // Position 2 is Ucell, so after the recreation the pager should stand on index 1 with
        // Ucell's title and colour.
        controller.get().toOperator(2)
        controller.recreate()
        val main = controller.get()
        waitUntil { main.findViewById<Toolbar>(R.id.toolbar).title == "Ucell" }
        assertEquals(1, main.findViewById<ViewPager>(R.id.operator_pager).currentItem)
        assertEquals(ContextCompat.getColor(context, R.color.ucell), toolbarColor(main))
    }
}
