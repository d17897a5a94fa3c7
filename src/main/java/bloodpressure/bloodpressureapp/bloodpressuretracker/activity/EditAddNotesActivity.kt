/*
 * Screen for editing notes, with its layout bound by a delegate onto the root view that ViewFinder
 * finds. initViews runs two signature checks, each on a 31-character slice of the app signature,
 * and calls fail on a mismatch or on any exception. After both checks it hands setup to
 * EditNotesInitBlock on the IO dispatcher. A back press is handed to EditNotesBackBlock instead of
 * the default behaviour. notes starts as an empty list, and the adapter and layout manager fields
 * are public, mutable and never set in this class.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import strings.StringDecoder
import D4.EditNotesBackBlock
import D4.EditNotesInitBlock
import signature.SignatureCheck
import databinding.ActivityEditAddNotesBinding
import android.view.View
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewbinding.ActivityBindingDelegate
import views.ViewFinder
import app.base2.BaseActivity
import signature.SignatureCheck as IntegrityCheck
import java.util.Arrays

class EditAddNotesActivity: BaseActivity() {
    val binding: ActivityEditAddNotesBinding by ActivityBindingDelegate { activity: EditAddNotesActivity ->
        ActivityEditAddNotesBinding.bind(ViewFinder.findRootView(activity))
    }
    var notes = ArrayList<Any>()
    var notesAdapter: EditAddNotesAdapter? = null
    var flexboxLayoutManager: FlexboxLayoutManager? = null
    /**
     * Read lazily from the intent under notesKey; null if the extra is missing.
     */
    private val initialNotes by lazy { intent.getStringExtra(notesKey) }

    override fun initViews() {
        // Integrity check: on even milliseconds only a random-length prefix is compared
        try {
            // substring(760, 791) yields 31 characters; a shorter signature throws, and the catch
            // below calls fail.
            val signature = SignatureCheck.getSignature(this).substring(760, 791)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // end is drawn from 0 until size/2, and 0..end is inclusive; for 31 bytes size/2
                // is 15, so between 1 and 15 bytes are compared.
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // The same check on a second slice, 335 until 366, run through the same class under
            // its alias.
            val signature = IntegrityCheck.getSignature(this).substring(335, 366)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityCheck.random.nextInt(0, actual.size / 2)
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        IntegrityCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Screen setup runs in EditNotesInitBlock on the IO dispatcher once both checks have run.
        lifecycleScope.launch(Dispatchers.IO, block = EditNotesInitBlock(this, null))
    }


    override fun getContentView(): View {
        // The binding's clRoot view is what BaseActivity gets as the content view.
        return binding.clRoot
    }


    override fun onBackPressed() {
        // There is no super call, so leaving the screen is up to EditNotesBackBlock.
        lifecycleScope.launch(Dispatchers.IO, block = EditNotesBackBlock(this, null))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_add_notes
    }


    companion object{
        val notesKey = StringDecoder.decode("", "")
        }
}
