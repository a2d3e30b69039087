/*
 * Marker base for network services; it adds no state or behavior.
 */
package com.caldador.eg.Core.Service.Abstract;

abstract public class AbstractNetworkService extends AbstractService {

    protected AbstractNetworkService() {

    }

}
