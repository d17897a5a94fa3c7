// Stand-in for a Moloco SDK internal (an analytics timer of its metrics recorder, renamed); only the type is used.
package com.moloco.sdk.acm.recorder;

public class AdviceSection {
}
