/*
 * Checked exception with one fixed message, for a request for a service that does not exist.
 */
package com.caldador.eg.Core.Exception;

public class ServiceNotFound extends Exception {
    public ServiceNotFound(){
        super("Request a Service Does not exists");
    }
}
