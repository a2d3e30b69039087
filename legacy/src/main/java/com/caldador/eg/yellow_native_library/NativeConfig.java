/*
 * Loads a native library on class initialization and exposes native getters for an encryption key,
 * user name and password chosen by a flavor byte.
 */
package com.caldador.eg.yellow_native_library;

public class NativeConfig {
    /**
     * Flavor codes meant for the getters' appFlavor argument.
     */
    public static final byte EGYPT_FLAVOR = 0;
    public static final byte DALEELI_FLAVOR = 1;
    public static final byte LOCALSEARCH_FLAVOR = 2;
    public static final byte UAE_CONTRACTORS_FLAVOR = 3;

    static {
        System.loadLibrary("NativeConfig");
        // Runs once after loading, before any native getter can be called.
        init();
    }
    public native static void init();
    public native static byte[] getEncryptionKey(byte appFlavor);
    public native static String getUserName(byte appFlavor);
    public native static String getPassword(byte appFlavor);

}
