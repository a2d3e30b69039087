package stubs.nativeconfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native library behind com.caldador.eg.yellow_native_library.NativeConfig
 * (libNativeConfig.so, not in the tree). Robolectric runs no app native code, so this shadow,
 * registered by the legacy app's robolectric.properties, answers each call with the value of a
 * setting the run provides (system properties nativeconfig.encryptionKey, nativeconfig.userName,
 * nativeconfig.password); the Yellow stand-in server reads the same settings.
 */
@Implements(className = "com.caldador.eg.yellow_native_library.NativeConfig")
public class ShadowNativeConfig {

    /** Skips System.loadLibrary: there is no library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init() {
    }

    @Implementation
    protected static byte[] getEncryptionKey(byte appFlavor) {
        String key = System.getProperty("nativeconfig.encryptionKey");
        return key == null ? null : key.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static String getUserName(byte appFlavor) {
        return System.getProperty("nativeconfig.userName");
    }

    @Implementation
    protected static String getPassword(byte appFlavor) {
        return System.getProperty("nativeconfig.password");
    }
}
