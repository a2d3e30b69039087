/*
 * Marker base for database services; it adds nothing to the shared service root.
 */
package com.caldador.eg.Core.Service.Abstract;

abstract public class AbstractDatabaseService extends AbstractService {

    protected AbstractDatabaseService() {

    }

}
