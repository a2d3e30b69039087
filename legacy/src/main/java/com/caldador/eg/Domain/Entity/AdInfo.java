package com.caldador.eg.Domain.Entity;

import java.io.Serializable;

/**
 * Part of a company saved by the old app version; kept so that saved companies can be read back.
 */
public class AdInfo implements Serializable {
}
