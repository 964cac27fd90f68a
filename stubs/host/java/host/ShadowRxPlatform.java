package host;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's runtime where RxJava 1 asks it for the API level: RxJava reads
 * Build.VERSION through the system class loader, whose copy on the JVM is not Robolectric's.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Gives Robolectric's emulated SDK level, which RxJava's own lookup misses.
        return Build.VERSION.SDK_INT;
    }
}
