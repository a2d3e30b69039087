/*
 * Declares one public static integer constant, _all, fixed at zero.
 */
package com.caldador.eg.android;

public class BR {
	public static final int _all = 0;
}
