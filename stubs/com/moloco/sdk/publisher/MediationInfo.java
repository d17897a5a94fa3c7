// Stand-in for the Moloco SDK's MediationInfo (the mediation platform's name); only the type is used.
package com.moloco.sdk.publisher;

public class MediationInfo {
}
