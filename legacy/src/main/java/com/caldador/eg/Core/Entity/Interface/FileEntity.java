package com.caldador.eg.Core.Entity.Interface;

/**
 * Object is a part of local cache
 *
 */
public interface FileEntity
{
}
