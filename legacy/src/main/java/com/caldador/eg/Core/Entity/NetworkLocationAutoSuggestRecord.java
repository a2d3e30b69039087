package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * A place suggestion as the web service sends it.
 */
public class NetworkLocationAutoSuggestRecord extends LocationAutoSuggestRecord implements NetworkEntity {
}
