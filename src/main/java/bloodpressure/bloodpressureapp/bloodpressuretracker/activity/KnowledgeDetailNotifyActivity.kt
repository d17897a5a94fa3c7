/*
 * Shows a knowledge article opened as its own screen. The flow runs in three steps: setupAdapter
 * picks the article from the launch intent, initViews starts KnowledgeDetailInitCoroutine on the
 * IO dispatcher, and refreshData decides where to go next.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import app.ui.actions.KnowledgeDetailInitCoroutine
import app.alarm.KnowledgeItem
import app.alarm.UserPrefs
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import com.android.module.framework.ui.BaseKnowledgeDetailActivity
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class KnowledgeDetailNotifyActivity : BaseKnowledgeDetailActivity() {

    override fun setupAdapter() {
        try {
            val launchIntent = intent
            // A missing extra yields null and falls back to KNOWLEDGE_1; a failing cast is caught
            // below and leaves defaultType as it was.
            val item = launchIntent?.getSerializableExtra(StringDecoder.decode("", "")) as KnowledgeItem?
            defaultType = item ?: KnowledgeItem.KNOWLEDGE_1
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        super.initViews()
        lifecycleScope.launch(Dispatchers.IO, block = KnowledgeDetailInitCoroutine(this@KnowledgeDetailNotifyActivity))
    }

    override fun refreshData() {
        // Below another activity, finishing just returns to it; as task root, it opens
        // MainActivity with a flag of 1, or GuideLanguageActivity before the guide has been shown.
        if (!isTaskRoot) {
            finish()
        } else if (UserPrefs.isGuildShowed2()) {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra(StringDecoder.decode("", ""), 1)
            startActivity(mainIntent)
            finish()
        } else {
            startActivity<GuideLanguageActivity>()
            finish()
        }
    }
}
