/*
 * Callback without arguments that reports whether a permission request succeeded or failed.
 */
package com.caldador.eg.Core.Listener;

public interface RequestPermissionCallback {
    void Success();
    void Failed();
}
