/*
 * Counts the device's contacts and sums call-log talk time for five mobile operators, sorting each
 * number by its dialling prefix, then shows the counts as text and the call-time shares as a donut
 * chart. onViewCreate sets a default range of one month ending now, then starts contact counting
 * and call-log summing on the IO dispatcher. Each of these posts its results back to the main
 * thread. Picking a new start or end date reruns only the call-log pass. Every coroutine is tied
 * to one Job, which onDestroy cancels.
 */
package uz.ecma.ussd002.ui.main.statistic

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.main.MainActivity

/**
 * The counter and duration fields are written by IO coroutines and read by the main-thread
 * coroutines that each pass launches once its loop has finished.
 */
class StatisticScreen() : BaseScreen(R.layout.fragment_statistic) {
    internal lateinit var countMobiuz: AppCompatTextView
    internal lateinit var countUzmobile: AppCompatTextView
    internal lateinit var countUcell: AppCompatTextView
    internal lateinit var countBeeline: AppCompatTextView
    internal lateinit var countPerfectum: AppCompatTextView
    /**
     * Contact counts per operator, filled by sortNumber during getContactList.
     */
    internal var mobiuzNumber: Int = 0
    internal var uzmobileNumber: Int = 0
    internal var ucellNumber: Int = 0
    internal var beelineNumber: Int = 0
    internal var perfectumNumber: Int = 0
    /**
     * Total call seconds per operator within the chosen range, filled by sortCallDuration and
     * turned into shares by solvePercent.
     */
    private var mobiuzDuration: Int = 0
    private var uzmobileDuration: Int = 0
    private var ucellDuration: Int = 0
    private var beelineDuration: Int = 0
    private var perfectumDuration: Int = 0
    /**
     * Shares of total call time, rounded to one decimal; a zero share leaves that operator out of
     * the chart.
     */
    private var mobiuzPercent: Float = 0f
    private var uzmobilePercent: Float = 0f
    private var ucellPercent: Float = 0f
    private var beelinePercent: Float = 0f
    private var perfectumPercent: Float = 0f
    private lateinit var start: String
    private lateinit var end: String
    private lateinit var startCal: Calendar
    private lateinit var endCal: Calendar
    private lateinit var startDate: AppCompatTextView
    private lateinit var endDate: AppCompatTextView
    private lateinit var pieChartView: PieChartView
    private lateinit var noInfo: AppCompatTextView
    private lateinit var progress: ProgressBar
    /**
     * Every scope in this screen is built as a dispatcher plus this job, so cancelling it also
     * stops the nested main-thread launches.
     */
    val job: CompletableJob = Job()
    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarName(R.string.call_statistic)
        countMobiuz = view.findViewById(R.id.mobiuz_count)
        countUzmobile = view.findViewById(R.id.uzmobile_count)
        countUcell = view.findViewById(R.id.ucell_count)
        countBeeline = view.findViewById(R.id.beeline_count)
        countPerfectum = view.findViewById(R.id.perfectum_count)
        pieChartView = view.findViewById(R.id.donut_chart)
        startDate = view.findViewById(R.id.start_date)
        endDate = view.findViewById(R.id.end_date)
        noInfo = view.findViewById(R.id.no_info)
        progress = view.findViewById(R.id.progress_statistic)
        // The progress bar shows until solvePercent hides it; the chart and the no-data text start
        // hidden.
        progress.visibility = View.VISIBLE
        pieChartView.visibility = View.GONE
        noInfo.visibility = View.GONE
        val now = System.currentTimeMillis()
        val calendarFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
        end = calendarFormat.format(now)
        startCal = Calendar.getInstance()
        endCal = Calendar.getInstance()
        // Both calendars begin at the current moment; only startCal is moved back, so the end
        // bound keeps today's time of day.
        startCal.time = Date(System.currentTimeMillis())
        endCal.time = Date(System.currentTimeMillis())
        // The default range starts one month before today
        var year = startCal.get(Calendar.YEAR)
        val month = startCal.get(Calendar.MONTH)
        val day = startCal.get(Calendar.DAY_OF_MONTH)
        val newMonth: Int
        // Calendar months run from 0 to 11, so January (0) wraps to December (11) of the previous
        // year, and any other month just drops by one.
        if (month == 0) {
            year -= 1
            newMonth = 11
        } else {
            newMonth = month - 1
        }
        // Day 1 first, so that changing the month can't overflow; the day is then kept within the
        // new month, so that 31 March steps back to 28 February in a non-leap year.
        startCal.set(Calendar.DAY_OF_MONTH, 1)
        startCal.set(Calendar.YEAR, year)
        startCal.set(Calendar.MONTH, newMonth)
        startCal.set(Calendar.DAY_OF_MONTH, minOf(day, startCal.getActualMaximum(Calendar.DAY_OF_MONTH)))
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        start = dateFormat.format(startCal.time)
        startDate.text = start
        endDate.text = end
        // Both passes run at once on separate coroutines and update separate fields, so their
        // order doesn't matter.
        getContactList()
        getCallDetails()
        // The argument 1 edits the start bound and 2 edits the end bound; dateTextDialog checks
        // for these two values.
        startDate.setOnClickListener { v -> dateTextDialog(1) }
        endDate.setOnClickListener { v -> dateTextDialog(2) }
    }

    /**
     * Queries every contact, then for each contact that has a phone number runs a second query for
     * that contact's numbers. Every number found is passed to sortNumber, so a contact with two
     * matching numbers is counted twice.
     */
    private fun getContactList() {
        // Counters are reset because this runs again whenever the view is made again; without the
        // reset, contacts would be counted twice.
        mobiuzNumber = 0
        uzmobileNumber = 0
        ucellNumber = 0
        beelineNumber = 0
        perfectumNumber = 0
        // Taken on the calling thread, which needs the fragment to be attached; the resolver is
        // then used from the IO coroutine.
        val contentResolver = activity!!.contentResolver
        CoroutineScope(Dispatchers.IO + job).launch {
            val cur = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null)
            // A null cursor or an empty result skips the loop, and all counts stay at zero.
            if ((cur?.count ?: 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                    if (cur.getInt(cur.getColumnIndex(
                                    ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        val pCur = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(id), null)
                        while (pCur!!.moveToNext()) {
                            val phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            sortNumber(phoneNo)
                        }
                        pCur.close()
                    }
                }
            }
            cur?.close()
            // Text views may only be changed on the main thread, so the counts are handed back
            // there once both cursors are closed.
            CoroutineScope(Dispatchers.Main + job).launch {
                countMobiuz.text = "" + mobiuzNumber
                countUzmobile.text = "" + uzmobileNumber
                countUcell.text = "" + ucellNumber
                countBeeline.text = "" + beelineNumber
                countPerfectum.text = "" + perfectumNumber
            }
        }
    }

    // Counts a contact number for its operator by prefix
    internal fun sortNumber(phoneNo: String) {
        // The first prefix that matches wins. With a plus sign, a number needs the full +998
        // country code; without one, only the two-digit operator code is checked. So
        // "+998931234567" and "931234567" both go to ucellNumber. A number that matches no branch
        // is not counted at all.
        if (phoneNo.startsWith("+")) {
            if (phoneNo.startsWith("+99893") || phoneNo.startsWith("+99894")) {
                ++ucellNumber
            } else if (phoneNo.startsWith("+99890") || phoneNo.startsWith("+99891")) {
                ++beelineNumber
            } else if (phoneNo.startsWith("+99897")) {
                ++mobiuzNumber
            } else if (phoneNo.startsWith("+99899") || phoneNo.startsWith("+99895")) {
                ++uzmobileNumber
            } else if (phoneNo.startsWith("+99898")) {
                ++perfectumNumber
            }
        } else {
            if (phoneNo.startsWith("93") || phoneNo.startsWith("94")) {
                ++ucellNumber
            } else if (phoneNo.startsWith("90") || phoneNo.startsWith("91")) {
                ++beelineNumber
            } else if (phoneNo.startsWith("97")) {
                ++mobiuzNumber
            } else if (phoneNo.startsWith("99") || phoneNo.startsWith("95")) {
                ++uzmobileNumber
            } else if (phoneNo.startsWith("98")) {
                ++perfectumNumber
            }
        }
    }

    // Adds a call's duration to its operator's total by prefix
    internal fun sortCallDuration(phoneNo: String, callDuration: Int) {
        // Uses the same prefix table as sortNumber, so a number goes to the same operator in both
        // passes; callers pass the call length in seconds.
        if (phoneNo.startsWith("+")) {
            if (phoneNo.startsWith("+99893") || phoneNo.startsWith("+99894")) {
                ucellDuration += callDuration
            } else if (phoneNo.startsWith("+99890") || phoneNo.startsWith("+99891")) {
                beelineDuration += callDuration
            } else if (phoneNo.startsWith("+99897")) {
                mobiuzDuration += callDuration
            } else if (phoneNo.startsWith("+99899") || phoneNo.startsWith("+99895")) {
                uzmobileDuration += callDuration
            } else if (phoneNo.startsWith("+99898")) {
                perfectumDuration += callDuration
            }
        } else {
            if (phoneNo.startsWith("93") || phoneNo.startsWith("94")) {
                ucellDuration += callDuration
            } else if (phoneNo.startsWith("90") || phoneNo.startsWith("91")) {
                beelineDuration += callDuration
            } else if (phoneNo.startsWith("97")) {
                mobiuzDuration += callDuration
            } else if (phoneNo.startsWith("99") || phoneNo.startsWith("95")) {
                uzmobileDuration += callDuration
            } else if (phoneNo.startsWith("98")) {
                perfectumDuration += callDuration
            }
        }
    }

    /**
     * Zeroes the totals, so each rerun after a date pick starts fresh. It then walks the whole
     * call log, keeping calls that are not missed, have a non-zero duration and fall within the
     * range. Their seconds are summed per operator, and solvePercent then runs on the main thread.
     */
    private fun getCallDetails() {
        mobiuzDuration = 0
        ucellDuration = 0
        beelineDuration = 0
        uzmobileDuration = 0
        perfectumDuration = 0
        // The query takes no selection or sort, so the cursor holds every call-log row and all
        // filtering happens in the loop. It is made on the calling thread and read on the IO
        // thread.
        val managedCursor = activity!!.managedQuery(CallLog.Calls.CONTENT_URI, null,
                null, null, null)
        CoroutineScope(Dispatchers.IO + job).launch {
            val number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER)
            val type = managedCursor.getColumnIndex(CallLog.Calls.TYPE)
            val date = managedCursor.getColumnIndex(CallLog.Calls.DATE)
            val duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION)
            while (managedCursor.moveToNext()) {
                val callType = managedCursor.getString(type)
                // Missed calls are skipped by type, and the check below also drops any other call
                // that lasted zero seconds.
                if (Integer.parseInt(callType) != CallLog.Calls.MISSED_TYPE) {
                    val callDuration = managedCursor.getString(duration)
                    if (callDuration == "0") {
                        continue
                    }
                    val callDate = managedCursor.getString(date)
                    val phNumber = managedCursor.getString(number)
                    // DATE holds epoch milliseconds, so it can be compared directly with the
                    // calendar times below.
                    val dateCall = Date(java.lang.Long.valueOf(callDate))
                    val calendar = Calendar.getInstance()
                    calendar.time = dateCall
                    // When start and end are (almost) the same moment, count from the start of that day
                    if (startCal.time.time - endCal.time.time < 5000) {
                        // Subtracting the hours, minutes and seconds of startCal, in milliseconds,
                        // gives that day's midnight but keeps its milliseconds. For example,
                        // 14:30:15.250 minus (14·3600 + 30·60 + 15)·1000 ms becomes 00:00:00.250
                        // of the same day.
                        val time = startCal.time.time - ((startCal.get(Calendar.HOUR_OF_DAY) * 3600)
                                + (startCal.get(Calendar.MINUTE) * 60) + startCal.get(Calendar.SECOND)) * 1000
                        // Both bounds are inclusive. endCal keeps the time of day it was created
                        // with until an end date is picked, which then counts to its last moment.
                        if (calendar.time.time >= time && calendar.time.time <= endCal.time.time)
                            sortCallDuration(phNumber, Integer.parseInt(callDuration))
                    } else {
                        if (calendar.time.time >= startCal.time.time && calendar.time.time <= endCal.time.time)
                            sortCallDuration(phNumber, Integer.parseInt(callDuration))
                    }
                }
            }
            // solvePercent changes views, so it has to run on the main thread after the loop has
            // finished.
            CoroutineScope(Dispatchers.Main + job).launch {
                solvePercent()
            }

        }
    }

    /** Nothing started for this screen may touch it once it is gone. */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Turns the five totals into one-decimal percentages, builds one slice per operator with a
     * non-zero share, and then shows either the chart or the no-data text.
     */
    internal fun solvePercent() {
        // All durations are zero when the sum is zero, so dividing by 1 yields 0% instead of NaN
        val sum = (mobiuzDuration + uzmobileDuration + ucellDuration + beelineDuration + perfectumDuration).coerceAtLeast(1)
        // Locale.US makes the decimal mark a dot, so the formatted text parses back with toFloat.
        // A value no higher than 100.0 never gets a grouping separator.
        val formatter = NumberFormat.getInstance(Locale.US)
        formatter.maximumFractionDigits = 1
        formatter.minimumFractionDigits = 1
        formatter.roundingMode = RoundingMode.HALF_UP
        // For example, with totals of 1 and 2 seconds the sum is 3, so 100/3 = 33.333… formats as
        // "33.3" and becomes 33.3f; the other becomes 66.7f.
        mobiuzPercent = formatter.format(((mobiuzDuration * 100f).toDouble() / sum)).toFloat()
        ucellPercent = formatter.format(((ucellDuration * 100f).toDouble() / sum)).toFloat()
        beelinePercent = formatter.format(((beelineDuration * 100f).toDouble() / sum)).toFloat()
        uzmobilePercent = formatter.format(((uzmobileDuration * 100f).toDouble() / sum)).toFloat()
        perfectumPercent = formatter.format(((perfectumDuration * 100f).toDouble() / sum)).toFloat()
        val slices = ArrayList<SliceValue>()
        // Slices are added in a fixed order (Mobiuz, Uzmobile, Ucell, Perfectum, Beeline), which
        // sets their order around the chart.
        if (mobiuzPercent != 0f)
            slices.add(SliceValue(mobiuzPercent, Color.parseColor("#f00000"))
                    .setLabel("Mobiuz\n" + mobiuzPercent + "%"))
        if (uzmobilePercent != 0f)
            slices.add(SliceValue(uzmobilePercent, Color.parseColor("#1584c7"))
                    .setLabel("Uzmobile\n" + uzmobilePercent + "%"))
        if (ucellPercent != 0f)
            slices.add(SliceValue(ucellPercent, Color.parseColor("#6e3ddf"))
                    .setLabel("Ucell\n" + ucellPercent + "%"))
        if (perfectumPercent != 0f)
            slices.add(SliceValue(perfectumPercent, Color.parseColor("#FF5E12"))
                    .setLabel("Perfectum\n" + perfectumPercent + "%"))
        if (beelinePercent != 0f)
            slices.add(SliceValue(beelinePercent, Color.parseColor("#fd9113"))
                    .setLabel("Beeline\n" + beelinePercent + "%"))

        val pieChartData = PieChartData(slices)
        pieChartData.setHasLabels(true)
        pieChartData.setValueLabelTextSize(14)
        // The centre circle carries two lines of text, the first from call_time and the second
        // from in_percent, both at size 16 in black.
        pieChartData.setHasCenterCircle(true).setCenterText1(getString(R.string.call_time))
        pieChartData.setCenterText1FontSize(16)
        pieChartData.setCenterText1Color(Color.BLACK)
        pieChartData.setHasCenterCircle(true).setCenterText2(getString(R.string.in_percent))
        pieChartData.setCenterText2FontSize(16)
        pieChartData.setCenterText2Color(Color.BLACK)

        // The data is set even when there are no slices, so an empty chart replaces any earlier
        // one.
        pieChartView.setPieChartData(pieChartData)
        // When every share is zero, the chart stays visible with no slices and the no-data text is
        // shown over it.
        if (mobiuzPercent == 0f && uzmobilePercent == 0f && ucellPercent == 0f && perfectumPercent == 0f && beelinePercent == 0f) {
            pieChartView.visibility = View.VISIBLE
            noInfo.visibility = View.VISIBLE
            progress.visibility = View.GONE
        } else {
            noInfo.visibility = View.GONE
            progress.visibility = View.GONE
            // The fade targets only the chart and runs within the full_view scroll container,
            // which needs the fragment's view to still exist.
            val fadeIn = Fade()
            fadeIn.setDuration(900L)
            fadeIn.addTarget(R.id.donut_chart)
            TransitionManager.beginDelayedTransition(view!!.findViewById<NestedScrollView>(R.id.full_view),
                    fadeIn)
            pieChartView.visibility = View.VISIBLE
        }

    }

    /**
     * Opens a date picker that starts on the current start or end date. The start bound keeps its
     * time of day, while the end bound is moved to 23:59:59.999 so that calls on the picked day
     * are counted. Either pick reruns getCallDetails; contact counts are not recomputed.
     */
    private fun dateTextDialog(time: Int) {
        // The chosen calendar is read only to fill in the picker's starting year, month and day.
        val cal = if (time == 1) startCal else endCal
        var year = cal.get(Calendar.YEAR)
        var month = cal.get(Calendar.MONTH)
        var day = cal.get(Calendar.DAY_OF_MONTH)


        // The listener's year, monthOfYear and dayOfMonth shadow the locals above, so the values
        // written back come from the picker.
        val d = DatePickerDialog(context!!,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val sdf = SimpleDateFormat(
                            "dd.MM.yyyy", Locale.US)
                    if (time == 1) {
                        startCal.set(Calendar.YEAR, year)
                        startCal.set(Calendar.MONTH, monthOfYear)
                        startCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        start = sdf.format(startCal.time)
                        startDate.text = start
                    } else if (time == 2) {
                        endCal.set(Calendar.YEAR, year)
                        endCal.set(Calendar.MONTH, monthOfYear)
                        endCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        // For example, picking the 5th of a month sets endCal to 23:59:59.999 on
                        // that day, so a call at 22:00 that day still satisfies the upper bound.
                        endCal.set(Calendar.HOUR_OF_DAY, 23)
                        endCal.set(Calendar.MINUTE, 59)
                        endCal.set(Calendar.SECOND, 59)
                        endCal.set(Calendar.MILLISECOND, 999)
                        end = sdf.format(endCal.time)
                        endDate.text = end
                    }
                    // It runs after either edit and recomputes the totals against both the new and
                    // the unchanged bound.
                    getCallDetails()
                }, year, month, day)
        d.show()
    }
}
