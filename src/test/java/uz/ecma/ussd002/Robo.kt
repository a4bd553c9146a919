package uz.ecma.ussd002

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, with the stub server's answers coming in, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The screen the activity's navigation host shows. */
fun FragmentActivity.screen(): Fragment {
    val host = supportFragmentManager.fragments.first { it is NavHostFragment }
    return host.childFragmentManager.fragments.last()
}

/** The texts of the shown views, in layout order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE || !isShown -> emptyList()
    this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** Lays out a list's rows so they can be read and tapped. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** MainActivity as the enter flow opens it, once Home shows the stub server's operators; its controller recreates it. */
fun startMainController(): org.robolectric.android.controller.ActivityController<uz.ecma.ussd002.ui.main.MainActivity> {
    java.net.ProxySelector.setDefault(Server)
    val controller = org.robolectric.Robolectric.buildActivity(uz.ecma.ussd002.ui.main.MainActivity::class.java).setup()
    waitUntil { controller.get().findViewById<View>(R.id.progress_home).visibility == View.GONE }
    shadowOf(controller.get()).clearNextStartedActivities()
    return controller
}

fun startMain(): uz.ecma.ussd002.ui.main.MainActivity = startMainController().get()

/** Moves Home's pager on to the operator with this id, as the next button does. */
fun Activity.toOperator(id: Int) {
    val pager = findViewById<androidx.viewpager.widget.ViewPager>(R.id.operator_pager)
    while (pager.currentItem != id - 1) click(R.id.next_btn)
    waitUntil { (findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar).title == pager.adapter!!.getPageTitle(id - 1) }
}

/** Sends every connection through its proxy: none, or one that stands in for the server. */
object Server : java.net.ProxySelector() {
    var proxy: java.net.Proxy = java.net.Proxy.NO_PROXY

    /** Asked by the HTTP client for each route, and by the JVM for each socket it opens. */
    override fun select(uri: java.net.URI) = listOf(proxy)

    override fun connectFailed(uri: java.net.URI, address: java.net.SocketAddress, e: java.io.IOException) {}
}

/** Runs the block with every connection sent through this proxy; an HTTP client built before or in it asks Server. */
private fun through(proxy: java.net.Proxy, block: () -> Unit) {
    java.net.ProxySelector.setDefault(Server)
    Server.proxy = proxy
    try {
        block()
    } finally {
        Server.proxy = java.net.Proxy.NO_PROXY
    }
}

/** Runs the block with the server unreachable: a SOCKS proxy that is not there, as if the server had stopped. */
fun unreachableServer(block: () -> Unit) =
    through(java.net.Proxy(java.net.Proxy.Type.SOCKS, java.net.InetSocketAddress("127.0.0.1", 1)), block)

/** Runs the block with a server on this machine in the app's server's place, giving each request this raw HTTP answer. */
fun serverAnswering(answer: String, block: () -> Unit) {
    val socket = java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
    kotlin.concurrent.thread(isDaemon = true) {
        while (true) {
            val client = runCatching { socket.accept() }.getOrNull() ?: break
            client.use {
                val request = it.getInputStream().bufferedReader()
                while (!request.readLine().isNullOrEmpty()) continue
                it.getOutputStream().write(answer.toByteArray())
            }
        }
    }
    socket.use { through(java.net.Proxy(java.net.Proxy.Type.HTTP, it.localSocketAddress), block) }
}
