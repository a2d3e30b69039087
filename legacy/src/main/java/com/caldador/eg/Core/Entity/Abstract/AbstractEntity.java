package com.caldador.eg.Core.Entity.Abstract;

/**
 * Entity is a object that could be saved or fetched somewhere
 */
public abstract class AbstractEntity
{
}
