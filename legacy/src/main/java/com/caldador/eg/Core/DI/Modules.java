package com.caldador.eg.Core.DI;

/**
 * The modules the application's object graph is built from: the application module, which
 * includes all the others.
 */
public final class Modules {

    private Modules() {
    }

    public static Object[] list(com.caldador.eg.YellowApplication yellowApplication) {
        return new Object[]{new ApplicationModule(yellowApplication)};
    }
}
