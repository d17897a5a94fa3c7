/*
 * Opens the record editor screen, optionally carrying an existing record encoded into an intent
 * extra. On setup it runs two signature slice checks, one through IntegrityCheck and one through
 * SignatureGuard, and each calls its fail() on a mismatch or any exception. It then adds
 * EditRecordFragment with the extra and shows a banner in the binding's banner layout. Leaving the
 * screen goes through closeActivity, which may show an interstitial ad before finishing.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import ads.AdHelper
import ads.AdState
import ads.PrefsHolder
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.appcompat.property.a_2
import base.BaseViewBindingActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import codec.RecordCodec
import databinding.ActivityEditRecordNewBinding
import fragment.EditRecordFragment
import guard.SignatureGuard
import integrity.IntegrityCheck
import model.PickedRecord
import strings.StringDecoder
import java.util.Arrays

class EditRecordNewActivity : BaseViewBindingActivity() {

    companion object {
        /**
         * A null item adds no extra, so the fragment later reads null. The activity is launched
         * for a result with request code 233, which a caller's onActivityResult can match.
         */
        fun start(activity: Activity, item: PickedRecord?) {
            Intent(activity, EditRecordNewActivity::class.java).apply {
                item?.let {
                    putExtra(StringDecoder.decode("", ""), RecordCodec.encode(it))
                }
            }.let {
                activity.startActivityForResult(it, 233)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_record_new
    }

    /**
     * The binding is resolved through the a_2 property delegate from the activity's content view.
     */
    private val binding by a_2 { activity: ComponentActivity ->
        ActivityEditRecordNewBinding.bind(
            com.google.android.gms.internal.measurement.a_2.d("", "", activity, activity)
        )
    }

    override fun initContent() {
        // Compare a slice of the app signature with the expected value
        try {
            // substring(1878, 1909) takes 31 characters. A shorter signature throws here, and the
            // catch below turns that into fail().
            val signature = IntegrityCheck.getSignature(this).substring(1878, 1909)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the clock picks between a partial prefix comparison and a full
            // Arrays.equals comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // end falls in [0, size/2), and the loop is inclusive. With 31 bytes, end is
                // 0..14, so between 1 and 15 leading bytes are compared.
                val end = IntegrityCheck.random.nextInt(0, actual.size / 2)
                // 134217728 is 0x8000000, so the xor below is zero only if no mismatch was found.
                // A mismatch sets 16, and 16 xor 0x8000000 is nonzero, which leads to fail().
                var result = 134217728
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        try {
            val signature = SignatureGuard.getSignature(this).substring(1430, 1461)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                var result = 134217728
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // Adding is skipped when findFragment already returns one, so the container does not get a
        // second copy.
        if (findFragment(EditRecordFragment::class.java) == null) {
            loadRootFragment(
                R.id.fl_container,
                EditRecordFragment.newInstance(false, intent.getStringExtra(StringDecoder.decode("", "")))
            )
        }
        AdHelper.instance.show(
            this,
            binding.bannerLayout
        )
    }

    /**
     * Back presses go through closeActivity so the interstitial rule applies there too.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdHelper.instance.release(this)
    }

    /**
     * If the interstitial state is not accepted, it only finishes. Otherwise it shows the ad,
     * resets PrefsHolder.adCounter to 0 and then finishes.
     */
    fun closeActivity() {
        val adState = AdState.interstitialAd
        if (!adState.isAccepted()) {
            finish()
            return
        }
        adState.show(this)
        PrefsHolder.adCounter = 0
        finish()
    }
}
