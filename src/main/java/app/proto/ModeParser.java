/*
 * Maps an int to tg2: 0 gives UNKNOWN, 2 gives ECPM, and every other value, including 1 and
 * negatives, gives FIFO.
 */
package app.proto;

import ads_mobile_sdk.tg2;

public final class ModeParser {

    public static tg2 parseMode(int value) {
        switch (value) {
            case 0:
                return tg2.UNKNOWN;
            case 2:
                return tg2.ECPM;
            default:
                return tg2.FIFO;
        }
    }
}
