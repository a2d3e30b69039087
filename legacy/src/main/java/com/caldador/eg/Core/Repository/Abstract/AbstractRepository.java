/*
 * Empty common supertype that the repository bases here extend.
 */
package com.caldador.eg.Core.Repository.Abstract;

abstract public class AbstractRepository {
}
