/*
 * Exercises deposits through a UPI chooser and withdrawals to wallet numbers or a bank account.
 * Each screen's toasts and fields are compared with the wallet the server reports. For a deposit,
 * the amount is typed and submitted, the chooser intent's UPI link is checked, and a reply is fed
 * back as the activity result. Several tests keep a different wallet in the preferences than on
 * the server, which separates the screen's own limit checks from the server's balance check.
 * networkThreads counts show that one withdraw screen starts its queue once and stops it on
 * destroy.
 */
package mh.matka

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import mh.matka.screen.BankAddActivity
import mh.matka.screen.DepositeFund
import mh.matka.screen.MainActivity
import mh.matka.screen.WithdrawFund
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Issue 5: deposit through UPI, withdrawal to UPI wallets and to a bank account.
class FundTest : AppTest() {

    /**
     * Asks app_setting.php directly, so the value is the server's wallet and not the copy in the
     * preferences.
     */
    private fun serverWallet(phone: String = "9000000001") =
        JSONObject(post("app_setting.php", "phone_number" to phone)).getJSONObject("data").getString("wallet")

    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The message page arrives after the screen opens, so this waits until the WebView's loaded
     * data contains the text.
     */
    private fun waitForPage(activity: Activity, text: String) {
        val webView = activity.findViewById<WebView>(R.id.webView)
        waitUntil("the message page") { shadowOf(webView).lastLoadDataWithBaseURL?.data?.contains(text) == true }
    }

    /** The chooser DepositeFund starts for an amount, and the UPI app's reply handed back. */
    private fun pay(activity: DepositeFund, amount: String, reply: String?, resultCode: Int = Activity.RESULT_OK) {
        activity.type(R.id.etAmount, amount)
        activity.click(R.id.btAddFund)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data!!
        assertEquals("upi", upi.scheme)
        assertEquals("pay", upi.authority)
        assertEquals("matka@upi", upi.getQueryParameter("pa"))
        assertEquals("Matka Games", upi.getQueryParameter("pn"))
        // The amount goes into the link with two decimals, so "3000" becomes "3000.00".
        assertEquals("$amount.00", upi.getQueryParameter("am"))
        assertEquals("INR", upi.getQueryParameter("cu"))
        // A null reply sends no data intent, as a cancelled payment does below.
        val data = reply?.let { Intent().putExtra("response", it) }
        // Hands the result to the activity as if the chooser had finished.
        shadowOf(activity).receiveResult(chooser, resultCode, data)
    }

    @Test
    fun depositCreditsTheWalletOnASuccessfulUpiReply() {
        loggedIn(wallet = 100)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.get().click(R.id.btAddFund)
        assertEquals(DepositeFund::class.java.name, shadowOf(home.get()).nextStartedActivity.component?.className)
        // Pausing and stopping the home lets the restart below run onResume again, which reloads
        // the settings.
        home.pause().stop()
        val activity = open(DepositeFund::class.java)
        // The balance shown is the stored wallet set by loggedIn(wallet = 100).
        assertEquals("100", activity.text(R.id.tvAvailbleBalance))
        waitForPage(activity, "Deposits are credited at once.")
        activity.click(R.id.rs500)
        assertEquals("500", activity.text(R.id.etAmount))
        // A preset fills the amount field, and the other-amount button clears it.
        activity.click(R.id.rsOther)
        assertEquals("", activity.text(R.id.etAmount))

        pay(activity, "3000", "txnId=1&Status=SUCCESS")
        waitForToast("Amount added to wallet")
        // 100 plus the 3000 deposit gives 3100.
        assertEquals("3100", serverWallet())
        assertEquals("", activity.text(R.id.etAmount))

        pay(activity, "300", "txnId=2&Status=PENDING")
        waitForToast("Deposit is pending")
        // A pending reply credits nothing, so the server wallet stays at 3100.
        assertEquals("3100", serverWallet())

        home.restart().start().resume()
        // onResume fetches the settings again, so the home's wallet text catches up with the
        // server's 3100.
        waitUntil("the home's wallet") { home.get().text(R.id.tvWallet) == "3100" }
        home.get().click(R.id.btWithdraw)
        assertEquals(WithdrawFund::class.java.name, shadowOf(home.get()).nextStartedActivity.component?.className)
        val withdraw = open(WithdrawFund::class.java)
        withdraw.type(R.id.etAmount, "1000")
        fillWallets(withdraw, "9000000011", "9000000012", "9000000013")
        withdraw.click(R.id.tvrequestWithdraw)
        waitForToast("Withdraw request submitted")
        // 3100 minus the 1000 withdrawal leaves 2100.
        assertEquals("2100", serverWallet())
    }

    @Test
    fun depositRefusesBadAmountsAndFailedOrCancelledPayments() {
        loggedIn()
        val activity = open(DepositeFund::class.java)
        // Empty and eleven-digit amounts both count as invalid. 299 and 20001 fall just outside
        // the 300 to 20000 range, and none of them starts a chooser.
        for ((amount, message) in listOf("" to "Enter valid amount", "299" to "Minimum deposit is 300", "20001" to "Maximum deposit is 20000", "99999999999" to "Enter valid amount")) {
            activity.type(R.id.etAmount, amount)
            activity.click(R.id.btAddFund)
            assertEquals(message, toast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        pay(activity, "500", "txnId=1&Status=FAILURE")
        // Both outcomes are read from the latest toast without waiting.
        assertEquals("Transaction failed", ShadowToast.getTextOfLatestToast())
        pay(activity, "500", null, Activity.RESULT_CANCELED)
        assertEquals("Transaction canceled", ShadowToast.getTextOfLatestToast())
        // Neither payment credited anything, so the server wallet is still 0.
        assertEquals("0", serverWallet())
    }

    private fun fillWallets(activity: Activity, paytm: String, phonepe: String, gpay: String) {
        activity.type(R.id.etSource, paytm)
        activity.type(R.id.etPhonePay, phonepe)
        activity.type(R.id.etGPay, gpay)
    }

    @Test
    fun withdrawToUpiWalletsDebitsTheWallet() {
        loggedIn(wallet = 2000)
        // Counts network threads before the screen exists, so the difference below is the number
        // of threads the screen started.
        val threads = networkThreads()
        val screen = Robolectric.buildActivity(WithdrawFund::class.java).setup()
        val activity = screen.get()
        waitForPage(activity, "Withdrawals are paid within 24 hours.")
        val perScreen = networkThreads() - threads
        // Pause and resume cycles must not start more threads than the first setup did.
        screen.pause().resume().pause().resume()
        assertEquals(perScreen, networkThreads() - threads)
        activity.type(R.id.etAmount, "800")
        fillWallets(activity, "9000000011", "9000000012", "9000000013")
        activity.click(R.id.tvrequestWithdraw)
        waitForToast("Withdraw request submitted")
        // 2000 minus 800 leaves 1200, and the amount field is then cleared.
        assertEquals("1200", serverWallet())
        assertEquals("", activity.text(R.id.etAmount))

        activity.click(R.id.imBank)
        assertEquals(BankAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.click(R.id.tvWithdrawBank)
        assertEquals(BankAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        screen.pause().stop().destroy()
        // Destroying the screen must stop its queue, bringing the thread count back to the
        // starting value.
        waitUntil("the withdraw screen's queue to stop") { networkThreads() == threads }
    }

    @Test
    fun withdrawChecksEachFieldInOrder() {
        loggedIn(wallet = 20000)
        // The stored wallet of 12000 is lower than the server's 20000, so "12001" is refused by
        // the screen's own check.
        prefs().edit().putString("wallet", "12000").commit()
        val activity = open(WithdrawFund::class.java)
        // Rows follow the screen's check order: amount validity, stored wallet, minimum 500,
        // maximum 10000, then each of the three wallet numbers.
        for ((fields, message) in listOf(
            listOf("", "1", "2", "3") to "Enter Valid Amount",
            listOf("99999999999", "1", "2", "3") to "Enter Valid Amount",
            listOf("12001", "1", "2", "3") to "wallet ineffective",
            listOf("499", "1", "2", "3") to "Minimum Withdraw Amount should be greater than 500",
            listOf("10001", "1", "2", "3") to "Withdraw Amount should be less than 10000",
            listOf("600", "", "2", "3") to "Enter paytm pe number",
            listOf("600", "1", "", "3") to "Enter phone pe number",
            listOf("600", "1", "2", "") to "Enter gPay number"
        )) {
            activity.type(R.id.etAmount, fields[0])
            fillWallets(activity, fields[1], fields[2], fields[3])
            activity.click(R.id.tvrequestWithdraw)
            assertEquals(message, toast())
        }
        // None of the refused requests changed the server wallet.
        assertEquals("20000", serverWallet())
    }

    @Test
    fun withdrawAboveTheServerWalletIsRefused() {
        loggedIn(wallet = 600)
        // Here the stored 5000 passes the local check for 1000, but the server's 600 makes the
        // reply refuse it.
        prefs().edit().putString("wallet", "5000").commit()
        val activity = open(WithdrawFund::class.java)
        activity.type(R.id.etAmount, "1000")
        fillWallets(activity, "1", "2", "3")
        activity.click(R.id.tvrequestWithdraw)
        waitForToast("Insufficient wallet balance")
        // A refused withdrawal keeps the typed amount.
        assertEquals("1000", activity.text(R.id.etAmount))
        assertEquals("600", serverWallet())
    }

    /**
     * zip pairs the values with the fields in order, so fewer values leave the later fields
     * untouched.
     */
    private fun fillBank(activity: Activity, vararg values: String) {
        listOf(R.id.etBankName, R.id.etBankAccount, R.id.etBankIfsc, R.id.etBankHolderName, R.id.etAmount)
            .zip(values).forEach { (id, value) -> activity.type(id, value) }
    }

    @Test
    fun bankWithdrawalDebitsTheWalletAndClearsTheForm() {
        loggedIn(wallet = 3000)
        val activity = open(BankAddActivity::class.java)
        assertEquals("3000", activity.text(R.id.tvAvailbleBalance))
        waitForPage(activity, "Withdrawals are paid within 24 hours.")
        fillBank(activity, "State Bank", "1234567890", "SBIN0001", "Ravi", "1000")
        activity.click(R.id.tvrequestWithdraw)
        waitForToast("Withdraw request submitted")
        // 3000 minus 1000 leaves 2000, and every field is cleared afterwards.
        assertEquals("2000", serverWallet())
        for (id in listOf(R.id.etBankName, R.id.etBankAccount, R.id.etBankIfsc, R.id.etBankHolderName, R.id.etAmount)) {
            assertEquals("", activity.text(id))
        }
    }

    @Test
    fun bankWithdrawalChecksEachFieldInOrder() {
        loggedIn(wallet = 20000)
        prefs().edit().putString("wallet", "12000").commit()
        val activity = open(BankAddActivity::class.java)
        // The bank fields are checked first, in form order. The same amount checks as on the
        // wallet screen follow, against the stored 12000.
        for ((fields, message) in listOf(
            listOf("", "1", "I", "H", "600") to "Enter Bank Name",
            listOf("B", "", "I", "H", "600") to "Enter Bank Account Number",
            listOf("B", "1", "", "H", "600") to "Enter Bank IFSC Number",
            listOf("B", "1", "I", "", "600") to "Enter Bank Holder Name",
            listOf("B", "1", "I", "H", "") to "Enter Valid Amount",
            listOf("B", "1", "I", "H", "99999999999") to "Enter Valid Amount",
            listOf("B", "1", "I", "H", "12001") to "wallet ineffective",
            listOf("B", "1", "I", "H", "499") to "Minimum Withdraw Amount should be greater than 500",
            listOf("B", "1", "I", "H", "10001") to "Withdraw Amount should be less than 10000"
        )) {
            fillBank(activity, *fields.toTypedArray())
            activity.click(R.id.tvrequestWithdraw)
            assertEquals(message, toast())
        }
        assertTrue(serverWallet() == "20000")
    }
}
