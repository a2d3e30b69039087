/*
 * Checked exception for a third-party SDK or library used before it is initialized, with a default
 * message or one the caller supplies.
 */
package com.caldador.eg.Core.Exception;

public class ThirdPartyNotInitializedException extends Exception {
    public ThirdPartyNotInitializedException(){
        super("You must Initialize Third Party Sdk/Library before used it");
    }
    public ThirdPartyNotInitializedException(String message){
        super(message);
    }
}
