// Stand-in for a Moloco SDK internal (the init request's app and device info); only the type is used.
package com.moloco.sdk.internal.services;

public class InitRequestInfo {
}
