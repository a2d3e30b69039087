/*
 * Empty root that every service here extends; its constructor is protected.
 */
package com.caldador.eg.Core.Service.Abstract;

abstract public class AbstractService {

    protected AbstractService() {

    }

}
