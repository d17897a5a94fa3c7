package round

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * Gives a view a rounded, solid background: corner radius (or half the height) and colour come from
 * the DJRoundView attributes and can be changed later. With autoUpdate on, each change is drawn at
 * once; otherwise applyChanges draws them. The owning view calls updateRound after each layout so a
 * half-height radius follows its size.
 */
class RoundDelegate(val view: View, attrs: AttributeSet?) {
    var radius = 0f
    var halfRadius = false
    private var solidColor = 0
    var bgEnabled = false
    var autoUpdate = true

    init {
        if (attrs != null) {
            val a = view.context.obtainStyledAttributes(attrs, R.styleable.DJRoundView)
            radius = a.getDimension(R.styleable.DJRoundView_djr_radius, 0f)
            halfRadius = a.getBoolean(R.styleable.DJRoundView_djr_half_radius, false)
            if (a.hasValue(R.styleable.DJRoundView_djr_bg_color)) {
                solidColor = a.getColor(R.styleable.DJRoundView_djr_bg_color, 0)
                bgEnabled = true
            }
            a.recycle()
        }
        updateRound()
    }

    fun setBackgroundColor(color: Int) {
        solidColor = color
        bgEnabled = true
        if (autoUpdate) update()
    }

    fun setSolidColor(color: Int) = setBackgroundColor(color)

    fun setBgColor(color: Int) = setBackgroundColor(color)

    fun applyChanges() = update()

    fun update() = updateRound()

    fun updateRound() {
        if (!bgEnabled) return
        val drawable = GradientDrawable()
        drawable.setColor(solidColor)
        drawable.cornerRadius = if (halfRadius) view.height / 2f else radius
        view.background = drawable
    }
}
