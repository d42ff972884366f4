// Stand-in for Fabric (io.fabric.sdk.android:fabric, not served by the Maven registry). Fabric starts
// reporting kits such as Crashlytics, which send to an outside service; this stand-in starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
