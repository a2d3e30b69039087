/*
 * Qualifier that separates the EntityEncryptionService bound in YellowWebServiceModule from other
 * bindings of that type.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface YellowEntityEncryption {
}
