/*
 * Lists every BloodPressureLevel in declaration order, and each row shows a dot tinted with the
 * level's color plus the level's title and description. The layout is aj when forceEnglish is set
 * and ai otherwise. Texts come out in English only when forceEnglish is set and
 * LanguageUtils.isChineseChina() is true; otherwise they use the context's own locale.
 */
package com.android.module.framework.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Locale
import app.util5.BloodPressureLevel
import util.LanguageUtils
import app.util5.TextUtils2

class TypeDialogAdapter(private val context: Context, forceEnglish: Boolean) :
    BaseQuickAdapter<BloodPressureLevel, BaseViewHolder>(
        if (forceEnglish) R.layout.aj else R.layout.ai,
        BloodPressureLevel.values().toList()
    ) {

    private val forceEnglish: Boolean
    init {
        this.forceEnglish = forceEnglish

        val spaceView = Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.of)
            )
        }
    }
    override fun convert(
        helper: BaseViewHolder,
        item: BloodPressureLevel?
    ) {
        val bloodPressureLevel = item ?: return
        val dialogDot = helper.getView<ImageView>(R.id.oi)
        // Tint a mutable copy of the dot drawable with the level's color.
        val color = bloodPressureLevel.colorPair.first.toInt()
        var drawable: Drawable? = null
        val source = ResourcesCompat.getDrawable(context.resources, R.drawable.type_dialog_dot, null)
        if (source != null) {
            // A new drawable from the constant state, followed by mutate(), gives this row its own
            // state, so its tint does not change other users of type_dialog_dot.
            drawable = (source.constantState?.newDrawable() ?: source).mutate()
            DrawableCompat.setTint(drawable, ResourcesCompat.getColor(context.resources, color, null))
        }
        dialogDot.setImageDrawable(drawable)
        if (forceEnglish && LanguageUtils.isChineseChina()) {
            helper.getView<TextView>(R.id.vp).text =
                TextUtils2.getLocalizedString(context, bloodPressureLevel.titleRes, Locale("en"))
            helper.getView<TextView>(R.id.v5).text =
                TextUtils2.getLocalizedString(context, bloodPressureLevel.descRes, Locale("en"))
        } else {
            helper.getView<TextView>(R.id.vp).text = context.getString(bloodPressureLevel.titleRes)
            // getText keeps any styled spans in the description string, while the title goes
            // through getString as plain text.
            helper.getView<TextView>(R.id.v5).text = context.getText(bloodPressureLevel.descRes)
        }
    }
}
