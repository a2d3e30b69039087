/*
 * Base domain entity that adds a public empty flag, false by default, to AbstractEntity.
 */
package com.caldador.eg.Domain.Entity.Abstracts;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

public class Entity extends AbstractEntity
{
    public boolean empty = false;
}
