/*
 * Supplier used by the lazies; its kind chooses what to build. Kind 0 yields a new ConfigService,
 * and any other value yields an empty ArrayList. ConfigLocator passes 0, so its lazy holds a
 * ConfigService.
 */
package com.moloco.sdk.service_locator;

import com.android.module.hr.view.ResultDocumentationNewView;
import com.moloco.sdk.internal.services.config.ConfigService;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ConfigService();
            // Any kind other than 0, negative values included, lands here.
            default:
                {
                    // reading the field makes sure the view class is initialized
                    int i = ResultDocumentationNewView.$stable;
                    return new ArrayList<>();
                }
        }
    }
}
