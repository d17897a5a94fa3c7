/*
 * Holds the attribute arrays for two custom styleables. The first has a single image source
 * attribute; the second has start and end fade rates for a first and a second fade.
 */
package app.measure;

public final class GuideStyleables {
    public static final int[] ATTRS_FIRST = {bloodpressure.bloodpressureapp.bloodpressuretracker.R.attr.imageSrc};
    /**
     * obtainStyledAttributes reads each attribute by its index in the array, so these entries must
     * keep their order.
     */
    public static final int[] ATTRS_SECOND = {bloodpressure.bloodpressureapp.bloodpressuretracker.R.attr.firstFadeRate, bloodpressure.bloodpressureapp.bloodpressuretracker.R.attr.firstFadeRateEnd, bloodpressure.bloodpressureapp.bloodpressuretracker.R.attr.secondFadeRate, bloodpressure.bloodpressureapp.bloodpressuretracker.R.attr.secondFadeRateEnd};
}
