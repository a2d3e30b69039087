/*
 * Empty common root of the database and file mapper types; it declares no members.
 */
package com.caldador.eg.Core.Mapper.Abstract;

public abstract class AbstractMapper{}
