// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a mediation order mode): the three constants app/proto/ModeParser returns.
package ads_mobile_sdk;

public enum tg2 {
    UNKNOWN,
    FIFO,
    ECPM
}
