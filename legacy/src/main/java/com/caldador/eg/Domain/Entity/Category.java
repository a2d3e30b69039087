package com.caldador.eg.Domain.Entity;

import java.io.Serializable;

/**
 * A category of a company saved by the old app version.
 */
public class Category implements Serializable {

    private String mName;

    public String getName() {
        return mName;
    }
}
