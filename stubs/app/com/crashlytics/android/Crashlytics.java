// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, not served by the Maven registry):
// the crash reporting kit handed to Fabric.with. It reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
