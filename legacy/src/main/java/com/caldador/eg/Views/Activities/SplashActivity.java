/*
 * Splash screen that adds nothing to AbstractSplashActivity's inherited behavior.
 */
package com.caldador.eg.Views.Activities;

public class SplashActivity extends AbstractSplashActivity{
}
