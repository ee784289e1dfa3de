// Host stand-in for what Retrofit sees of the Android runtime: it picks its Android platform, which calls back on the
// main thread, only on a VM named "Dalvik"; on the JVM it would call back on OkHttp's threads, which the app never
// meets on a device (MapActivity builds Handlers in its callbacks). A Robolectric shadow of Retrofit's own class.
package stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected static Object findPlatform() throws ReflectiveOperationException {
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
