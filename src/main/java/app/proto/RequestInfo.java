/*
 * A subclass of rk that adds no members or constructors of its own.
 */
package app.proto;

import ads_mobile_sdk.rk;

public final class RequestInfo extends rk {}
