/*
 * Base for create, read, update and delete mappers of a web service that takes encrypted data.
 * Subclasses build requests from getRequestUrl and getDefaultQueryParameters. They pass parameter
 * maps through encryptParameters and entity bodies through encryptBody before sending. The base
 * URL comes from a system property when it is set, and otherwise from the configured scheme and
 * host.
 */
package com.caldador.eg.Core.Mapper.Abstract;

import android.content.Context;

import com.caldador.eg.Configuration;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Mapper of the Yellow web service. Parameter values and entity bodies travel encrypted; every
 * request carries the app's credentials. The base URL is the setting yellow.url, by default the
 * service's own host.
 */
public abstract class AbstractYellowWebServiceMapper<T extends AbstractEntity & NetworkEntity> extends AbstractWebServiceMapper {
    protected AESEncryptionService mAesEncryptionService;
    protected EntityEncryptionService mEntityEncryptionService;

    public AbstractYellowWebServiceMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, AESEncryptionService aesEncryptionService, EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService);
        mAesEncryptionService = aesEncryptionService;
        mEntityEncryptionService = entityEncryptionService;
    }

    public abstract void findById(int id, Map<String, Object> criteria, NetworkResponseListener<T> listener);

    public abstract void findBy(Map<String, Object> criteria, NetworkResponseListener<T[]> listener);

    public abstract void create(T entity, Map<String, Object> criteria, NetworkResponseListener<T> listener);

    public abstract void update(int id, T entity, Map<String, Object> criteria, NetworkResponseListener<T> listener);

    public abstract void delete(int id, Map<String, Object> criteria, NetworkResponseListener<T> listener);

    @Override
    protected String getRequestUrl() {
        // A single slash joins base and path, so getUrlPath should not start with a slash or the
        // URL gets a double slash.
        return System.getProperty("yellow.url", Configuration.YellowWebService.SCHEME + "://" + Configuration.YellowWebService.BASE_URL) + "/" + getUrlPath();
    }

    @Override
    protected Map<String, String> getDefaultQueryParameters() {
        // Credentials go on every request through the default parameters; the map is new on each
        // call, so subclasses may add more keys.
        Map<String, String> parameters = super.getDefaultQueryParameters();
        parameters.put("username", Configuration.YellowWebService.USERNAME);
        parameters.put("password", Configuration.YellowWebService.PASSWORD);
        return parameters;
    }

    /**
     * The same keys with encrypted values; null gives an empty map.
     */
    protected Map<String, String> encryptParameters(Map<String, String> parameters) {
        // A separate map leaves the caller's map unchanged. Keys stay plain while values are
        // encrypted, e.g. {username: u} becomes {username: encrypt(u)}.
        Map<String, String> encrypted = new HashMap<>();
        if (parameters != null) {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                // Each value is encrypted on its own, and a null value is passed to encrypt as it
                // is.
                encrypted.put(parameter.getKey(), mAesEncryptionService.encrypt(parameter.getValue()));
            }
        }
        return encrypted;
    }

    /**
     * The entity as JSON with encrypted values, in UTF-8.
     */
    protected byte[] encryptBody(T entity) throws UnsupportedEncodingException {
        // The entity's runtime class is passed, not the declared type. UTF-8 is supported on every
        // Java platform, so the checked exception does not occur in practice.
        return mEntityEncryptionService.encryptEntity(entity, entity.getClass()).toString().getBytes("UTF-8");
    }
}
