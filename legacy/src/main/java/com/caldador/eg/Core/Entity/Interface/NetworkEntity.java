package com.caldador.eg.Core.Entity.Interface;

/**
 * Object can be used as a data exchange object with server api
 * 
 */
public interface NetworkEntity
{
}
