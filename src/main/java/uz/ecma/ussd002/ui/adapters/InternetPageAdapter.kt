/*
 * Gives ViewPager2 one InternetScreen page per NetworkCategory, built from that category's id.
 * Page count and order follow the list passed in, and each page is created only when ViewPager2
 * asks for its position.
 */
package uz.ecma.ussd002.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import uz.ecma.domain.models.NetworkCategory
import uz.ecma.ussd002.ui.main.internet.list.InternetScreen

class InternetPageAdapter(
    private val childFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val list: List<NetworkCategory>
) :
    FragmentStateAdapter(childFragmentManager, lifecycle) {
    override fun getItemCount(): Int = list.size
    override fun createFragment(position: Int): Fragment = InternetScreen(list[position].id)
}
