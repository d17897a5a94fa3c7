/*
 * Binds blood-pressure levels into list rows for a dialog, one row per entry of the list it is
 * given (every level by default). Each row gets the level's icon, title and range text. The text
 * comes either from the current context or from a fixed Locale, depending on isEn and a language
 * check. When needEnd is set, a 20dp spacer footer is added, the row's side spacers and chevron
 * are hidden, and clicks on the row root are forwarded through the adapter's child-click
 * mechanism.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

import strings.StringDecoder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import language.LanguageCheck

import level.BloodPressureLevel

import java.util.Locale

import locale.LocaleUtil

/**
 * The isEn flag is read here, before construction, to choose the row layout, and is read again in
 * convert for the text source, so both must agree.
 */
class TypeDialogAdapter(
    private val context: Context,
    private val needEnd: Boolean = false,
    private val isEn: Boolean = false,
    typeDataList: List<BloodPressureLevel> = BloodPressureLevel.entries
) : BaseQuickAdapter<BloodPressureLevel, BaseViewHolder>(
    if (isEn) R.layout.item_type_en else R.layout.item_type,
    typeDataList
) {
    init {
        // The Space is always built, but it only becomes a footer when needEnd is true.
        val view = Space(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.dp_20)
        )
        if (needEnd) {
            addFooterView(view)
        }
    }

    override fun convert(holder: BaseViewHolder, item: BloodPressureLevel?) {
        // A null item leaves the recycled row exactly as it was last bound.
        item?.run {
            holder.getView<ImageView>(R.id.iv_round).setImageDrawable(getIcon(context))
            // Context strings are used for non-English rows, or for English rows when the check
            // key is enabled; otherwise the English branch below loads text for a fixed Locale.
            if (!isEn || LanguageCheck.isEnabled(LocaleUtil.LOCALE_CHECK_KEY)) {
                holder.getView<TextView>(R.id.tv_type).text = context.getString(getTitleRes())
                // getText keeps any styled spans in the range resource, while getString on the
                // title yields plain text.
                holder.getView<TextView>(R.id.tv_range).text = context.getText(getRangeRes())
            } else {
                // A new Locale is built from the decoded string on every bind, and LocaleUtil
                // resolves the resource against it.
                holder.getView<TextView>(R.id.tv_type).setText(
                    LocaleUtil.getLocalizedText(
                        Locale(StringDecoder.decode("", "")),
                        getTitleRes(),
                        context
                    )
                )
                holder.getView<TextView>(R.id.tv_range).setText(
                    LocaleUtil.getLocalizedText(
                        Locale(StringDecoder.decode("", "")),
                        getRangeRes(),
                        context
                    )
                )
            }
            // Rows in needEnd mode drop their decoration and become clickable through cl_root.
            // Other rows register no click here.
            if (needEnd) {
                holder.setGone(R.id.s_start, true)
                holder.setGone(R.id.s_end, true)
                holder.setGone(R.id.iv_chevron, true)
                holder.addOnClickListener(R.id.cl_root)
            }
        }
    }
}
