package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * A search suggestion as the web service sends it.
 */
public class NetworkSearchAutoSuggestRecord extends SearchAutoSuggestRecord implements NetworkEntity {
}
