package uz.ecma.domain.repository

import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import javax.inject.Inject

/** The phone's active SIM cards; a SIM belongs to an operator whose name is its carrier's name. */
class SimCardRepository @Inject constructor(private val context: Context) {

    /** Empty until the phone-state permission is granted. */
    val simCards: List<SubscriptionInfo>
        get() = try {
            context.getSystemService(SubscriptionManager::class.java).activeSubscriptionInfoList.orEmpty()
        } catch (e: SecurityException) {
            emptyList()
        }

    fun isHave(operatorName: String) = simCards.any { it.isOf(operatorName) }

    fun getSlotNumber(operatorName: String) = simCards.first { it.isOf(operatorName) }.simSlotIndex

    private fun SubscriptionInfo.isOf(operatorName: String) =
        carrierName?.toString().equals(operatorName, ignoreCase = true)
}
