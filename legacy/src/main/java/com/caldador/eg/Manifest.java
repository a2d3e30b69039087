package com.caldador.eg;

/**
 * This is a class created to handle permissions
 * that are used through the app in one place.
 */
public final class Manifest {

    /**
     * Holds all user permissions
     */
    public static final class permission {
        /**
         * Uses the same com.caldador.eg prefix as Configuration.Application.APPLICATION_ID.
         */
        public static final String C2D_MESSAGE = "com.caldador.eg.permission.C2D_MESSAGE";
    }
}
