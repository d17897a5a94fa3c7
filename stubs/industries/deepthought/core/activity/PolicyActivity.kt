// Stand-in for the maker's policy page library (industries.deepthought.core.activity.PolicyActivity,
// not served): a page with a toolbar over a WebView that shows the address given in the "url" extra.
package industries.deepthought.core.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

open class PolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
        val url = intent.getStringExtra(EXTRA_URL)
        if (!url.isNullOrEmpty()) {
            findViewById<WebView>(R.id.policy_web)?.loadUrl(url)
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
