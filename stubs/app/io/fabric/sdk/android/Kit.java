// Stand-in for Fabric (io.fabric.sdk.android:fabric, not served by the Maven registry): a service that
// Fabric.with starts. Crash reporting is an outside service, so kits here do nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
