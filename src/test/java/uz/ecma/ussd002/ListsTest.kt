/*
 * Opens each list from Home or the bottom navigation on the stub server's data. It checks that
 * rows belong to the current operator or category and that taps dial the right code. A controller
 * is built per test, since JUnit makes a new instance for each test method, and main is a getter
 * because a recreation replaces the activity. The helpers click and let the main looper idle, and
 * wait for a list's rows before reading them.
 */
package uz.ecma.ussd002

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.ecma.ussd002.ui.main.MainActivity

/** The lists that Home's buttons and the bottom navigation open, on the stub server's data. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val controller = startMainController()
    private val main: MainActivity get() = controller.get()

    /**
     * Runs the main looper's pending tasks, so clicks and navigation take effect before the next
     * check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(button: Int): Fragment {
        main.click(button)
        idle()
        return main.screen()
    }

    private fun back() {
        main.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun rowsOf(screen: Fragment, list: Int = R.id.list): List<View> {
        val recycler = screen.requireView().findViewById<RecyclerView>(list)
        // Rows arrive after the load finishes, so the helper waits for at least one item before
        // reading them.
        waitUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        return recycler.rows()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Takes the intent off Robolectric's queue, so each call sees the next dial.
     * schemeSpecificPart is decoded, so it reads *104*100# rather than ending in %23.
     */
    private fun dialled() = shadowOf(main).nextStartedActivity.data!!.schemeSpecificPart

    /** For operators 1 and 2 in turn: the screen lists just that operator's items, and a tap dials the tapped one. */
    private fun eachOperatorsOwn(button: Int, code: Int, card: Int, codes: (Int) -> List<String>) {
        for (operator in 1..2) {
            main.toOperator(operator)
            val rows = rowsOf(open(button))
            // Codes are built from the operator: for SMS, operator 1 gives *104*100# and operator
            // 2 gives *204*100#.
            assertEquals(codes(operator), rows.map { it.text(code) })
            rows[0].findViewById<View>(card).performClick()
            assertEquals(codes(operator)[0], dialled())
            // Back to Home, so the next operator's button click opens a fresh screen.
            back()
        }
    }

    /**
     * Each operator has a real code and a dash row, so operator 2 lists *20# and -.
     */
    @Test
    fun ussdCodesAreTheCurrentOperatorsAndATapDials() =
        eachOperatorsOwn(R.id.ussd_view, R.id.ussd_code, R.id.cardUssdCods) { listOf("*${it}0#", "-") }

    @Test
    fun smsPackagesAreTheCurrentOperatorsAndATapActivates() =
        eachOperatorsOwn(R.id.sms_view, R.id.package_code, R.id.package_card) { listOf("*${it}04*100#") }

    @Test
    fun tariffsAreTheCurrentOperatorsAndATapDialsTheSwitchCode() =
        eachOperatorsOwn(R.id.tariff_view, R.id.package_code, R.id.package_card) { listOf("*${it}05*1#") }

    @Test
    fun contactsOpenADialogThatDialsUnlessTheCodeIsADash() {
        for (operator in 1..2) {
            main.toOperator(operator)
            val rows = rowsOf(open(R.id.operator_btn), R.id.recyclerViewOperator)
            assertEquals(listOf("*${operator}0#", "-"), rows.map { it.text(R.id.ussd_code) })
            rows[0].findViewById<View>(R.id.cardUssdCods).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog title pairs the operator's name with a code, and its positive button
            // dials the tapped row's code.
            assertEquals(if (operator == 1) "Mobiuz: *10#" else "Ucell: *20#", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals("*${operator}0#", dialled())
            back()
        }
        // The loop ended on operator 2, so this opens Ucell's list again and taps its dash row.
        val rows = rowsOf(open(R.id.operator_btn), R.id.recyclerViewOperator)
        rows[1].findViewById<View>(R.id.cardUssdCods).performClick()
        val dash = ShadowDialog.getLatestDialog() as AlertDialog
        // A dash cannot be dialled: the dialog hides its positive button and leaves only the
        // negative one.
        assertEquals(View.GONE, dash.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        assertEquals(View.VISIBLE, dash.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }

    /** Each tab's page lists its own category's packages; a tap on a page dials that package. */
    private fun tabsOfOwnPackages(button: Int, title: Int, card: Int, expected: List<Pair<String, String>>) {
        val screen = open(button)
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.pager)
        waitUntil { pager.adapter?.itemCount == 2 }
        assertEquals(listOf("Kunlik", "Oylik"), (0..1).map { screen.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(it)!!.text })
        expected.forEachIndexed { page, (name, code) ->
            pager.currentItem = page
            idle()
            // ViewPager2's fragment pages carry the tag f plus the item id, so finding f0 and f1
            // by position relies on item ids matching positions.
            val rows = rowsOf(screen.childFragmentManager.findFragmentByTag("f$page")!!)
            assertEquals(listOf(name), rows.map { it.text(title) })
            rows[0].findViewById<View>(card).performClick()
            assertEquals(code, dialled())
        }
        // The system makes the pages again from their saved state, as after a rotation.
        controller.recreate()
        idle()
        // The loop left the pager on page 1, so f1 exists after the recreation, and its rows come
        // from the category id restored from its arguments.
        val page = main.screen().childFragmentManager.findFragmentByTag("f1")!!
        assertEquals(listOf(expected[1].first), rowsOf(page).map { it.text(title) })
    }

    @Test
    fun internetCategoriesAreTabsOfTheirOwnPackages() = tabsOfOwnPackages(
        R.id.internet_view, R.id.package_name, R.id.new_network_item_card,
        listOf("Kunlik 500 MB" to "*111*500#", "Oylik 5000 MB" to "*121*5000#")
    )

    @Test
    fun minuteCategoriesAreTabsOfTheirOwnPackages() = tabsOfOwnPackages(
        R.id.daqiqa_view, R.id.titleDaqiqa, R.id.daqiqa_item_card,
        listOf("Kunlik 50 daqiqa" to "*112*50#", "Oylik 500 daqiqa" to "*122*500#")
    )

    /**
     * With the server unreachable, the toast's text is only checked to start with java.net., so
     * any java.net failure passes. The list must also stay empty.
     */
    @Test
    fun aListThatFailsToLoadShowsTheErrorAsAToastAndStopsItsProgress() = unreachableServer {
        val screen = open(R.id.sms_view)
        // The progress hides when the load ends, so waiting for it waits for the failure.
        waitUntil { screen.requireView().findViewById<View>(R.id.progress).visibility == View.GONE }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.net."))
        assertEquals(0, screen.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
    }

    @Test
    fun serviceCategoriesOpenTheirOwnServices() {
        // Category 0's only service code is *113# and category 1's is *123#.
        for (category in 0..1) {
            val categories = rowsOf(open(R.id.xizmatlar_view))
            assertEquals(listOf("Qulay xizmatlar", "Ko'ngilochar"), categories.map { it.text(R.id.package_title) })
            categories[category].findViewById<View>(R.id.package_card).performClick()
            idle()
            val services = rowsOf(main.screen())
            assertEquals(listOf("*1${category + 1}3#"), services.map { it.text(R.id.package_code) })
            services[0].findViewById<View>(R.id.package_card).performClick()
            assertEquals("*1${category + 1}3#", dialled())
            // Two backs: one to the categories and one to Home, so the next round's click on
            // xizmatlar_view finds its button.
            back()
            back()
        }
    }

    @Test
    fun newsAndPromotionsAreTheCurrentOperatorsTabs() {
        main.toOperator(2)
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
            .selectedItemId = R.id.navigation_news
        idle()
        val screen = main.screen()
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tab)
        val tabText = { i: Int -> tabs.getTabAt(i)!!.customView!!.findViewById<AppCompatTextView>(R.id.tab_text) }
        assertEquals(listOf("Yangiliklar", "Aksiyalar"), (0..1).map { tabText(it).text.toString() })
        val white = main.getColor(R.color.white)
        // The selected tab's text is white and an unselected one takes the operator's colour,
        // checked both ways round after the switch.
        assertEquals(white, tabText(0).currentTextColor)
        assertEquals(listOf("Ucell yangiligi"), rowsOf(screen.childFragmentManager.fragments[0]).map { it.text(R.id.package_title) })
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(white, tabText(1).currentTextColor)
        assertEquals(main.getColor(R.color.ucell), tabText(0).currentTextColor)
        assertEquals(listOf("Ucell aksiyasi"), rowsOf(screen.childFragmentManager.fragments[1]).map { it.text(R.id.package_title) })
    }
}
