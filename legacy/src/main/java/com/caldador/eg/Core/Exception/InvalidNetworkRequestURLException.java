/*
 * Checked exception for a rejected network request URL, with a fixed default message or a message
 * the caller supplies.
 */
package com.caldador.eg.Core.Exception;

public class InvalidNetworkRequestURLException extends Exception {
    public InvalidNetworkRequestURLException(){
        super("Given Invalid Url value for NetworkRequest Class");
    }
    public InvalidNetworkRequestURLException(String message){
        super(message);
    }
}
