/*
 * Hosts the main screens. onCreate inflates the layout, connects the bottom navigation to the
 * NavHostFragment's controller, and on a fresh start asks once for the call, phone-state, contacts
 * and call-log permissions. Screens call changeUI with an operator's colour to tint the toolbar,
 * status bar and bottom bar, and call setToolbarName to change the title.
 */
package uz.ecma.ussd002.ui.main

import android.Manifest
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import uz.ecma.domain.models.Operator
import uz.ecma.ussd002.R

/** Hosts the main navigation graph under a toolbar, with home, news and statistic at the bottom. */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; calling changeUI or setToolbarName before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var navView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        navView = findViewById(R.id.nav_view)
        // Runs after setContentView has created the fragment. The cast requires nav_host_fragment
        // to be a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        NavigationUI.setupWithNavController(navView, navHost.navController)
        // Skipped on recreation such as rotation, so the dialog appears only once. No result
        // handler exists here, so a grant takes effect the next time a permission is read; until
        // READ_PHONE_STATE is granted, SimCardRepository's list stays empty.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_CALL_LOG
                ),
                0
            )
        }
    }

    /** Takes the chosen operator's colour and name. */
    fun changeUI(color: Int, operator: Operator) {
        toolbar.setBackgroundColor(color)
        // Operator.name is nullable, and a null name leaves the toolbar without a title.
        toolbar.title = operator.name
        window.statusBarColor = color
        // Checked items take the operator colour and all others gray. The empty state array
        // matches any state, so it must come last.
        val states = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(color, ContextCompat.getColor(this, R.color.gray))
        )
        navView.itemIconTintList = states
        navView.itemTextColor = states
    }

    fun setToolbarName(name: Int) {
        // name is a string resource id, not text.
        toolbar.setTitle(name)
    }
}
