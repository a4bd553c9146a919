package uz.ecma.ussd002.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telecom.TelecomManager
import android.widget.Toast
import uz.ecma.domain.repository.SimCardRepository

/** Dials a USSD code or a phone number through the phone's dialler. */
object RunUssd {

    /** The code is encoded, so that "#" reaches the dialler instead of ending the URI. */
    fun call(context: Context, code: String) {
        context.startActivity(intent(code))
    }

    /** Dials on the SIM in the given slot. */
    fun newCall(context: Context, code: String, slot: Int) {
        val intent = intent(code).putExtra(SLOT, slot)
        try {
            context.getSystemService(TelecomManager::class.java).callCapablePhoneAccounts.getOrNull(slot)
                ?.let { intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it) }
        } catch (e: SecurityException) {
        }
        context.startActivity(intent)
    }

    /**
     * Home's rule for an operator's code: on that operator's SIM when the SIM cards are known, a toast
     * when none is that operator's, else without choosing a slot.
     */
    fun activate(context: Context, simCards: SimCardRepository, operatorName: String, code: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && simCards.simCards.isNotEmpty()) {
            if (simCards.isHave(operatorName)) {
                newCall(context, code, simCards.getSlotNumber(operatorName))
            } else Toast.makeText(
                context,
                "Sizning telefoningizda $operatorName sim kartasi mavjud emas",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            call(context, code)
        }
    }

    private fun intent(code: String) = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(code)))

    const val SLOT = "com.android.phone.extra.slot"
}
