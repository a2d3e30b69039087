/*
 * Wraps the injected Gson instance for JSON conversion, so its configuration applies to every
 * call. The Type overloads keep generic type arguments that a plain Class loses.
 */
package com.caldador.eg.Core.Service.Network.WebService;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caldador.eg.Core.Service.Abstract.AbstractService;

import java.lang.reflect.Type;

public class GsonService extends AbstractService {

    private Gson mGson;

    public GsonService(Gson gson) {
        mGson = gson;
    }

    public String serializeJSON(Object instanceEntity) {
        return mGson.toJson(instanceEntity);
    }

    public String serializeJSON(Object instanceEntity, Type typeOfEntity) {
        return mGson.toJson(instanceEntity, typeOfEntity);
    }

    /**
     * Malformed input throws the unchecked JsonSyntaxException to the caller, since nothing here
     * catches it.
     */
    public <E> E deSerializeJSON(String stringJSON, Class<E> instanceEntity) throws JsonSyntaxException {
        return mGson.fromJson(stringJSON, instanceEntity);
    }

    public <E> E deSerializeJSON(String stringJSON, Type typeOfEntity) throws JsonSyntaxException {
        return mGson.fromJson(stringJSON, typeOfEntity);
    }
}
