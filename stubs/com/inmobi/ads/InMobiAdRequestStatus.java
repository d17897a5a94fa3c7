// Stand-in for the InMobi SDK's ad request status, only as a type that app.dispatch3.InstallUrlCallback hands on.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
