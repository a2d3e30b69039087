package com.caldador.eg.Core.Entity.Interface;

/**
 * Object can be part of internal database
 *
 */
public interface DatabaseEntity
{

}
