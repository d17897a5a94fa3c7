/*
 * Renders an article as a list of pairs, where the first value is a layout kind code and the
 * second is the text for that kind. A single item layout holds views for every kind, and convert
 * toggles the views for the item's kind. getItemViewType gives each data position its own view
 * type, so a holder is only reused at the same position, and visibility changes are never undone.
 * A blank footer view is appended at construction. Text alignment and direction follow
 * applyTextDirection, which depends on the RTL locale and the isEnglish flag.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import android.app.Activity
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import strings.StringDecoder
import language.LanguageUtils
import locale.LocaleUtils

class KnowledgeDetailAdapter(
    val activity: Activity,
    datas: List<Pair<Int, String>>,
    val isEnglish: Boolean
) : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_knowledge_detail, datas) {

    init {
        setHasStableIds(true)


        // If the adapter is not yet attached, recyclerView is null. The footer is then inflated
        // without a parent, so layout_ attributes on its root are not applied.
        val blankFooter = LayoutInflater.from(activity).inflate(
            R.layout.knoledge_detail_blank_footer,
            recyclerView?.parent as ViewGroup?,
            false
        )
        addFooterView(blankFooter)

    }




    // Đặt gravity và hướng chữ theo ngôn ngữ hiển thị
    fun TextView.applyTextDirection() {
        // Right alignment with RTL direction is used only when the locale is RTL and isEnglish is
        // true. For example, an RTL locale with isEnglish false still gets left alignment and LTR.
        val rtlLang = LocaleUtils.isRtl(activity)
        if (rtlLang && isEnglish) {
            gravity = Gravity.RIGHT
            textDirection = View.TEXT_DIRECTION_RTL
        } else {
            gravity = Gravity.LEFT
            textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    override fun convert(helper: BaseViewHolder, item: Pair<Int, String>?) {
        if (item == null) return

        // Kind codes 0, 2, 3, 4, 5, 6 and 7 are handled. Any other code, including 1, binds
        // nothing and leaves the layout as inflated.
        when (item.first) {
            0 -> {
                // For kind 0, an empty string toggles the top view instead of filling the
                // condition text.
                if (item.second.isEmpty()) {
                    helper.setGone(R.id.rcv_top, true)
                } else {
                    helper.setGone(R.id.rcv_title, true)
                    val tvCondition = helper.getView<TextView>(R.id.ac_tv_condition)
                    helper.setText(R.id.ac_tv_condition, item.second)
                    tvCondition.applyTextDirection()
                }
            }

            2 -> {
                helper.setGone(R.id.cl_content_1, true)


                // The extra bottom, spacer and content views are toggled only when this row sits
                // at layout position 1 or 2. Layout position counts header views.
                if (helper.layoutPosition == 1 || helper.layoutPosition == 2) {
                    helper.setGone(R.id.rcv_last_bottom, false)
                    helper.setGone(R.id.s_content_1, false)
                    helper.setGone(R.id.rcv_content_1, false)
                }

                // The bold marker is put on the opposite side under the same condition
                // applyTextDirection uses, so the marker follows the text direction.
                if (isEnglish && LocaleUtils.isRtl(activity)) {
                    helper.setGone(R.id.v_bold_content_1_left, false)
                    helper.setGone(R.id.v_bold_content_1_right, true)
                } else {
                    helper.setGone(R.id.v_bold_content_1_left, true)
                    helper.setGone(R.id.v_bold_content_1_right, false)
                }

                helper.setText(R.id.tv_bold_content_1, item.second)
                val tvContent1 = helper.getView<TextView>(R.id.tv_bold_content_1)
                tvContent1.applyTextDirection()
            }

            3 -> {
                // Kinds 3 and 4 follow the same pattern as each other, each using its own bold
                // TextView.
                helper.setGone(R.id.tv_bold_content_2, true)
                helper.setText(R.id.tv_bold_content_2, item.second)
                val boldContent2 = helper.getView<TextView>(R.id.tv_bold_content_2)
                boldContent2.applyTextDirection()
            }

            4 -> {
                helper.setGone(R.id.tv_bold_content_3, true)
                helper.setText(R.id.tv_bold_content_3, item.second)
                val boldContent3 = helper.getView<TextView>(R.id.tv_bold_content_3)
                boldContent3.applyTextDirection()
            }

            5 -> {
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                // The v_content view is toggled only for the row at layout position 1.
                if (helper.layoutPosition == 1) helper.setGone(R.id.v_content, true)
                helper.setGone(R.id.tv_content, true)
                val htmlText = item.second
                // The string is parsed as HTML. On API 24 and later the mode-taking overload is
                // used with legacy mode, and older versions use the single-argument call.
                helper.setText(R.id.tv_content,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
                    else
                        @Suppress("DEPRECATION")
                        Html.fromHtml(htmlText)
                )
                tvContent.applyTextDirection()
            }

            6 -> {
                // Kind 6 picks its view by comparing the whole string: a single newline shows a
                // spacer, and the other two branches compare against decoded constants.
                when (item.second) {
                    "\n" -> {
                        helper.setGone(R.id.v_newline, true)
                    }

                    StringDecoder.decode("", "") -> {
                        val clRv = helper.getView<ConstraintLayout>(R.id.cl_rv)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        // A nested TypeDialogAdapter is created on each bind of this row and given
                        // !isEnglish.
                        val adapter = TypeDialogAdapter(activity, false, !isEnglish)
                        rv.adapter = adapter
                        clRv.visibility = View.VISIBLE
                    }

                    StringDecoder.decode("", "") -> {
                        // The current locale's language is named in its own language, for example
                        // français for a French locale, and inserted into the tooltip text.
                        val device = LanguageUtils.currentLocale
                        helper.setText(R.id.tv_translate, activity.getString(R.string.translate_at_tooltip, device.getDisplayLanguage(device)))
                        // Only one of the two tip cards is toggled, chosen by isEnglish. That card
                        // is registered for child clicks, so taps reach the adapter's
                        // item-child-click listener.
                        if (isEnglish) {
                            helper.setGone(R.id.cv_knowledge_tip_english, true)
                            helper.addOnClickListener(R.id.cv_knowledge_tip_english)
                        } else {
                            helper.setGone(R.id.cv_knowledge_tip_translate, true)
                            helper.addOnClickListener(R.id.cv_knowledge_tip_translate)
                        }
                    }
                }
            }

            7 -> {
                helper.setGone(R.id.cl_newline_content, true)
                helper.setText(R.id.tv_newline_content, item.second)
                val tvNewline = helper.getView<TextView>(R.id.tv_newline_content)
                tvNewline.applyTextDirection()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val superType = super.getItemViewType(position)
        // The footer keeps the library's FOOTER_VIEW type so that it gets the footer holder. Every
        // other row uses its position as its type, so position 3 gets type 3.
        return if (superType == BaseQuickAdapter.FOOTER_VIEW) superType else position
    }
}
