/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldador.eg.android;

public class DataBindingTriggerClass {
}
