// Stand-in for the Moloco SDK's init API call; it answers null.
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.AdviceSection;
import com.moloco.sdk.publisher.MediationInfo;
import kotlin.coroutines.Continuation;

public class InitApiImpl {
    public Object invoke(String appKey, MediationInfo mediationInfo, AdviceSection adviceSection, Continuation<?> continuation) {
        return null;
    }
}
