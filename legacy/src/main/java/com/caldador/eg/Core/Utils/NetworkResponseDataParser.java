/*
 * Converts raw response bytes into TYPE; HttpClient calls the charset overload, passing the
 * charset taken from Content-Type.
 */
package com.caldador.eg.Core.Utils;

public interface NetworkResponseDataParser<TYPE> {

    public TYPE parse(byte[] rawResponse, String encodingCharset) throws Exception;

    public TYPE parse(byte[] rawResponse) throws Exception;

}
