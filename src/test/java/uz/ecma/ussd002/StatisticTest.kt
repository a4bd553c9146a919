/*
 * Serves the phone's contacts, their numbers and the call log from static lists, so the statistic
 * screen reads fixed data. Each test sets the lists, registers PhoneBook under both the contacts
 * and call log authorities, starts MainActivity and switches to the statistic tab. The tests then
 * read the per-operator contact counts and the pie chart's labelled shares. A latch in PhoneBook
 * can hold the call log read, so a test can leave the screen while that read is still pending.
 */
package uz.ecma.ussd002

import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import lecho.lib.hellocharts.view.PieChartView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.ui.main.home.HomeScreen
import uz.ecma.ussd002.ui.main.statistic.StatisticScreen

/** The phone's contacts and call log, as the host would give them. */
class PhoneBook : ContentProvider() {
    /**
     * Shared by every PhoneBook instance, so the lists must be set before open registers the
     * providers.
     */
    companion object {
        var numbers = listOf<String>()
        /**
         * Each row holds a number, a type, a date in milliseconds and a duration in seconds, the
         * order of the call log cursor's columns that call builds.
         */
        var calls = listOf<Array<Any>>()

        /** The call log's rows are read only once it opens. */
        var callLogOpen = CountDownLatch(0)
    }

    /**
     * The last path segment picks the answer. "contacts" gives one row per number, with its index
     * as _ID and HAS_PHONE_NUMBER set to 1. "phones" takes that index from the first selection
     * argument. Every other uri gets the call log.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        when (uri.lastPathSegment) {
            "contacts" -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER))
                .apply { numbers.indices.forEach { addRow(arrayOf(it, 1)) } }
            "phones" -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER))
                .apply { addRow(arrayOf(numbers[args!![0].toInt()])) }
            else -> object : MatrixCursor(arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION)) {
                // Every cursor move waits on the latch; with the default CountDownLatch(0) it
                // returns at once.
                override fun onMove(oldPosition: Int, newPosition: Int) = callLogOpen.await().let { super.onMove(oldPosition, newPosition) }
            }.apply { calls.forEach { addRow(it) } }
        }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class StatisticTest {
    private val hourAgo = System.currentTimeMillis() - 3_600_000
    /**
     * Sixty days back; the tests rely on this lying outside the screen's starting range and on
     * hourAgo lying inside it.
     */
    private val twoMonthsAgo = System.currentTimeMillis() - 60L * 24 * 3_600_000

    /**
     * The same class is created under both authorities, so one set of lists answers both contacts
     * and call log queries.
     */
    private fun open(numbers: List<String>, calls: List<Array<Any>>): Pair<MainActivity, StatisticScreen> {
        PhoneBook.numbers = numbers
        PhoneBook.calls = calls
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
        Robolectric.buildContentProvider(PhoneBook::class.java).create(CallLog.AUTHORITY)
        val main = startMain()
        // Setting the selected item switches tabs as a tap on the statistic item would.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_statistic
        waitUntil { main.screen() is StatisticScreen }
        return main to main.screen() as StatisticScreen
    }

    private fun statistic(numbers: List<String>, calls: List<Array<Any>>): Pair<StatisticScreen, View> {
        val (_, screen) = open(numbers, calls)
        waitUntil { screen.view?.findViewById<View>(R.id.progress_statistic)?.visibility == View.GONE }
        return screen to screen.requireView()
    }

    private fun View.slices() = findViewById<PieChartView>(R.id.donut_chart).pieChartData.values.map { String(it.labelAsChars) }

    private fun call(number: String, type: Int, date: Long, seconds: Int) = arrayOf<Any>(number, type, date, seconds)

    /**
     * The asserted counts show that only one of the two 97 numbers counts for Mobiuz and that the
     * 33 number counts for none of the five. Shares leave out the missed call, the zero-length
     * call and the two-month-old one: 60 s of 90 s is 66.7% and 30 s is 33.3%.
     */
    @Test
    fun contactsAreCountedByPrefixAndCallTimeSharedByOperatorInTheRange() {
        val (_, view) = statistic(
            listOf("+998971234567", "931234567", "+998941234567", "901234567", "+998991234567", "981234567", "+998 97 1234567", "331234567"),
            listOf(
                call("+998971234567", CallLog.Calls.OUTGOING_TYPE, hourAgo, 60),
                call("931234567", CallLog.Calls.INCOMING_TYPE, hourAgo, 30),
                call("901234567", CallLog.Calls.MISSED_TYPE, hourAgo, 100),
                call("981234567", CallLog.Calls.OUTGOING_TYPE, hourAgo, 0),
                call("991234567", CallLog.Calls.OUTGOING_TYPE, twoMonthsAgo, 90)
            )
        )
        val counts = listOf(R.id.mobiuz_count, R.id.ucell_count, R.id.beeline_count, R.id.uzmobile_count, R.id.perfectum_count)
        waitUntil { view.findViewById<TextView>(R.id.mobiuz_count).text.isNotEmpty() }
        assertEquals(listOf("1", "2", "1", "1", "1"), counts.map { view.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("Mobiuz\n66.7%", "Ucell\n33.3%"), view.slices())
        assertEquals(View.GONE, view.findViewById<View>(R.id.no_info).visibility)

        view.findViewById<View>(R.id.start_date).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // One day before the old call, so that call falls inside the range whatever its time of
        // day. Uzmobile's 90 s then joins: 60/180 is 33.3%, 90/180 is 50.0% and 30/180 is 16.7%.
        val start = Calendar.getInstance().apply { timeInMillis = twoMonthsAgo - 24 * 3_600_000 }
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        waitUntil { view.slices().size == 3 }
        assertEquals(listOf("Mobiuz\n33.3%", "Uzmobile\n50.0%", "Ucell\n16.7%"), view.slices())
    }

    @Test
    fun contactsAreCountedOnceWhenTheViewIsMadeAgain() {
        val (screen, view) = statistic(listOf("+998971234567"), emptyList())
        waitUntil { view.findViewById<TextView>(R.id.mobiuz_count).text.isNotEmpty() }
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        val again = screen.requireView().findViewById<TextView>(R.id.mobiuz_count)
        waitUntil { again.text.isNotEmpty() }
        assertEquals("1", again.text.toString())
    }

    @Test
    fun leavingBeforeTheCallLogIsReadTouchesNothingOfTheScreen() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // Holds the call log cursor until the test has gone back to Home, after the screen's view
        // is gone.
        PhoneBook.callLogOpen = CountDownLatch(1)
        try {
            val (main, screen) = open(emptyList(), listOf(call("+998971234567", CallLog.Calls.OUTGOING_TYPE, hourAgo, 60)))
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
            waitUntil { main.screen() is HomeScreen }
            PhoneBook.callLogOpen.countDown()
            // The screen's job has no children once the work started for the call log read has
            // ended.
            waitUntil { screen.job.children.none() }
        } finally {
            // Released again here so that a failed wait cannot leave the reader blocked.
            PhoneBook.callLogOpen.countDown()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aRangeWithoutCallsShowsNoInfo() {
        // The only call is two months old and lies outside the starting range, so no_info shows
        // and the chart has no slices.
        val (_, view) = statistic(listOf("901234567"), listOf(call("901234567", CallLog.Calls.OUTGOING_TYPE, twoMonthsAgo, 50)))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.no_info).visibility)
        assertEquals(emptyList<String>(), view.slices())
    }

    @Test
    fun sharesAreRoundedHalfUpToOneDecimal() {
        val (screen, view) = statistic(emptyList(), emptyList())
        screen.sortCallDuration("+998971234567", 1)
        screen.sortCallDuration("941234567", 15)
        screen.solvePercent()
        assertEquals(listOf("Mobiuz\n6.3%", "Ucell\n93.8%"), view.slices())
    }
}
