package resources;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

/** Styleable attribute arrays read by views that obtain them by position. */
public final class StyleableAttrs {
    /** 0 bottom left, 1 bottom right, 2 top left, 3 top right corner radius. */
    public static final int[] RADIUS_CARD_VIEW = R.styleable.RadiusCardView;

    private StyleableAttrs() {
    }
}
