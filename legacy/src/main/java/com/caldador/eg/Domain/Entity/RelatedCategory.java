/*
 * Pairs two Category objects; instances are kept in a company's related-categories list.
 */
package com.caldador.eg.Domain.Entity;

import com.caldador.eg.Domain.Entity.Abstracts.Entity;

import java.io.Serializable;

public class RelatedCategory extends Entity implements Serializable {

    private Category mCategory1;
    private Category mCategory2;

    /**
     * There is no no-argument constructor, so both categories are supplied at creation; either may
     * be null, because nothing checks them.
     */
    public RelatedCategory(Category category1, Category category2){
        mCategory1 = category1;
        mCategory2 = category2;
    }

    public Category getCategory1() {
        return mCategory1;
    }

    public void setCategory1(Category category1) {
        mCategory1 = category1;
    }

    public Category getCategory2() {
        return mCategory2;
    }

    public void setCategory2(Category category2) {
        mCategory2 = category2;
    }
}
