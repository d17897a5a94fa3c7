package app.measure;

public final class GuideStyleables {
    /**
     * Keep each array's order; styled attribute results are read by index in it.
     */
    public static final int[] ATTRS_FIRST = {com.measure.blood.pressure.bp.tracker.diary.R.attr.imageSrc};
    public static final int[] ATTRS_SECOND = {com.measure.blood.pressure.bp.tracker.diary.R.attr.firstFadeRate, com.measure.blood.pressure.bp.tracker.diary.R.attr.firstFadeRateEnd, com.measure.blood.pressure.bp.tracker.diary.R.attr.secondFadeRate, com.measure.blood.pressure.bp.tracker.diary.R.attr.secondFadeRateEnd};
}
