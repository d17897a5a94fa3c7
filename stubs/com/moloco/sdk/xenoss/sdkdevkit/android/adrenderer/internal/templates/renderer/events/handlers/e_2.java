// Stand-in for a Moloco ads SDK internal (obfuscated): a list of event handlers, each with the keywords it
// answers to, that app/ads2/DeferredComputation (default kind) groups by keyword.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import java.util.List;

public final class e_2 {
    public final List<Entry> a;

    public e_2(List<Entry> a) {
        this.a = a;
    }

    public interface Entry {
        List<String> a();
    }
}
