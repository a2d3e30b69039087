/*
 * Builds and sends the web-service requests for home categories: fetch one by id, fetch a list,
 * create, update and delete. Each public method builds JSON headers, optional URL variables, query
 * fields with the base class's default parameters merged in, and a parser that turns response
 * bytes into HomeCategory objects through mGsonService. It then wraps these in a NetworkRequest,
 * tags it with one of the constants below, and hands it to mHttpClient along with the caller's
 * listener. If building the request throws, the error is logged and passed to
 * sendingNetworkRequestFailedHandler instead, and nothing is sent. All collaborators are the
 * inherited fields set by the constructor.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.HomeCategory;
import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowWebServiceMapper;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.NetworkRequest;
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents {@link HomeCategory} api for {@link com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService} api.
 */
public class HomeCategoryMapper extends AbstractYellowWebServiceMapper<HomeCategory> {

    /**
     * Each tag is the class's toString(), which starts with "class " and the full class name,
     * followed by an operation suffix, such as "class
     * com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapperFindById".
     * The suffixes keep the five tags distinct.
     */
    public static final String REQUEST_FIND_HOME_CATEGORY_USING_ID = HomeCategoryMapper.class.toString() + "FindById";

    /**
     * Tag for list requests built by findBy.
     */
    public static final String REQUEST_FIND_HOME_CATEGORY_USING_CRITERIA = HomeCategoryMapper.class.toString() + "FindBy";

    /**
     * Tag for POST requests built by create.
     */
    public static final String REQUEST_CREATE_NEW_HOME_CATEGORY = HomeCategoryMapper.class.toString() + "Create";

    /**
     * Tag for PUT requests built by update.
     */
    public static final String REQUEST_UPDATE_EXISTS_HOME_CATEGORY = HomeCategoryMapper.class.toString() + "Update";

    /**
     * Tag for DELETE requests built by delete.
     */
    public static final String REQUEST_DELETE_HOME_CATEGORY = HomeCategoryMapper.class.toString() + "Delete";

    /**
     * Mapper creator.
     *
     * @param context                defines application {@link Context}
     * @param httpClient             defines {@link HttpClient} object
     * @param languageService        defines {@link LanguageService} object
     * @param loggerService          defines {@link LoggerService} object
     * @param gsonService            defines {@link GsonService} object
     * @param aesEncryptionService   defines {@link AESEncryptionService} object
     * @param entityEncryptionService defines {@link EntityEncryptionService} object
     */
    public HomeCategoryMapper(Context context, HttpClient httpClient, LanguageService languageService,
                              LoggerService loggerService, GsonService gsonService, AESEncryptionService aesEncryptionService,
                              EntityEncryptionService entityEncryptionService) {
        // Every dependency goes to the base class, which holds the mHttpClient, mLanguageService,
        // mLoggerService and mGsonService fields used by the request methods.
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);
    }

    @Override
    protected String getUrlPath() {
        // The bracketed segment names the same key, "category-id", that findById, update and
        // delete put into their URL variables; findBy and create pass no URL variables.
        return "category/top-categories[/category-id]";
    }

    @Override
    public void findById(final int id, Map<String, Object> criteria, NetworkResponseListener<HomeCategory> listener) {
        // Stays null if any step in the try block throws, which is how the send step below knows
        // to skip.
        NetworkRequest<HomeCategory> request = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");

            Map<String, String> params = new HashMap<>();
            // The int id becomes text, so 42 gives "42" and a negative id such as -7 gives "-7"
            // unchanged.
            params.put("category-id", String.valueOf(id));

            Map<String, String> fields = new HashMap<>();
            fields.put("language", mLanguageService.getApplicationLanguage().getLanguage());
            // The language field goes through encryptParameters first, and the defaults are merged
            // afterwards, so the default query parameters are not passed through
            // encryptParameters.
            fields = encryptParameters(fields);
            fields.putAll(getDefaultQueryParameters());

            // Both overloads decode the bytes to a JSON string and deserialize one HomeCategory;
            // they differ only in the charset used to decode.
            NetworkResponseDataParser<HomeCategory> responseParser = new NetworkResponseDataParser<HomeCategory>() {
                @Override
                public HomeCategory parse(byte[] result, String encodeCharset) throws Exception {
                    // Uses the charset name supplied with the response.
                    String jsonString = new String(result, encodeCharset);
                    return mGsonService.deSerializeJSON(jsonString, HomeCategory.class);
                }

                @Override
                public HomeCategory parse(byte[] result) throws Exception {
                    // Without a charset argument, the String constructor decodes with the platform
                    // default charset.
                    String jsonString = new String(result);
                    return mGsonService.deSerializeJSON(jsonString, HomeCategory.class);
                }
            };

            // The URL variables are passed through encryptParameters here, while the fields were
            // already processed above.
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.GET, responseParser, headers,
                    encryptParameters(params), fields);

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            // The failure is printed, logged as an ExceptionLog, and then reported to the
            // listener, so the caller still gets a callback even though no request is sent.
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        // Sending happens outside the try block, so exceptions thrown by setTag, setPriority or
        // sendRequest are not caught by the handler above.
        if (request != null) {
            request.setTag(REQUEST_FIND_HOME_CATEGORY_USING_ID);
            // Only the two read requests are marked HIGH; create, update and delete keep whatever
            // priority NetworkRequest starts with.
            request.setPriority(NetworkRequest.RequestPriority.HIGH);
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Same flow as findById, but no URL variable is set, and the parser reads a JSON array into
     * HomeCategory[].
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<HomeCategory[]> listener) {
        NetworkRequest<HomeCategory[]> request = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");

            Map<String, String> fields = new HashMap<>();
            fields.put("language", mLanguageService.getApplicationLanguage().getLanguage());
            // As in findById, only the language field is passed through encryptParameters before
            // the defaults are merged.
            fields = encryptParameters(fields);
            fields.putAll(getDefaultQueryParameters());

            NetworkResponseDataParser<HomeCategory[]> responseParser = new NetworkResponseDataParser<HomeCategory[]>() {
                @Override
                public HomeCategory[] parse(byte[] result, String encodeCharset) throws Exception {
                    String jsonString = new String(result, encodeCharset);
                    return mGsonService.deSerializeJSON(jsonString, HomeCategory[].class);

                }

                @Override
                public HomeCategory[] parse(byte[] result) throws Exception {
                    String jsonString = new String(result);
                    return mGsonService.deSerializeJSON(jsonString, HomeCategory[].class);
                }
            };

            // The null URL-variable argument leaves the optional category-id segment of the path
            // unfilled.
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.GET, responseParser, headers,
                    null, fields);

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request != null) {
            request.setTag(REQUEST_FIND_HOME_CATEGORY_USING_CRITERIA);
            request.setPriority(NetworkRequest.RequestPriority.HIGH);
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Sends the entity as the body of a POST request; the query fields hold only the defaults,
     * with no language field.
     */
    @Override
    public void create(HomeCategory entity, Map<String, Object> criteria, NetworkResponseListener<HomeCategory> listener) {
        NetworkRequest<HomeCategory> request = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");

            Map<String, String> fields = new HashMap<>();
            fields.putAll(getDefaultQueryParameters());

            // Both overloads ignore the response bytes and return null, so no HomeCategory is
            // built from the reply to a create.
            NetworkResponseDataParser<HomeCategory> responseParser = new NetworkResponseDataParser<HomeCategory>() {
                @Override
                public HomeCategory parse(byte[] result, String encodeCharset) throws Exception {
                    return null;
                }

                @Override
                public HomeCategory parse(byte[] result) throws Exception {
                    return null;
                }
            };

            // This constructor overload takes a seventh argument, the request body, produced by
            // encryptBody from the entity.
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.POST, responseParser, headers,
                    null, fields, encryptBody(entity));

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        // No priority is set, unlike the find requests.
        if (request != null) {
            request.setTag(REQUEST_CREATE_NEW_HOME_CATEGORY);
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Combines a URL variable for the target id with a body built from newEntity, and parses the
     * reply as one HomeCategory, as findById does.
     */
    @Override
    public void update(final int id, HomeCategory newEntity, Map<String, Object> criteria, NetworkResponseListener<HomeCategory> listener) {
        NetworkRequest<HomeCategory> request = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");

            Map<String, String> urlVariables = new HashMap<>();
            // Same "category-id" key as in getUrlPath, so the id selects the category being
            // replaced.
            urlVariables.put("category-id", String.valueOf(id));

            Map<String, String> fields = new HashMap<>();
            fields.putAll(getDefaultQueryParameters());

            NetworkResponseDataParser<HomeCategory> responseParser = new NetworkResponseDataParser<HomeCategory>() {
                @Override
                public HomeCategory parse(byte[] result, String encodeCharset) throws Exception {
                    String jsonString = new String(result, encodeCharset);
                    return mGsonService.deSerializeJSON(jsonString, HomeCategory.class);
                }

                @Override
                public HomeCategory parse(byte[] result) throws Exception {
                    String jsonString = new String(result);
                    return mGsonService.deSerializeJSON(jsonString, HomeCategory.class);
                }
            };

            // Both the URL variables and the body are passed through encryption helpers; the
            // fields hold only the defaults.
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.PUT, responseParser, headers,
                    encryptParameters(urlVariables), fields, encryptBody(newEntity));

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request != null) {
            request.setTag(REQUEST_UPDATE_EXISTS_HOME_CATEGORY);
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Sends a DELETE request with the id as a URL variable and no body.
     */
    @Override
    public void delete(final int id, Map<String, Object> criteria, NetworkResponseListener<HomeCategory> listener) {
        NetworkRequest<HomeCategory> request = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");

            Map<String, String> urlVariables = new HashMap<>();
            urlVariables.put("category-id", String.valueOf(id));

            Map<String, String> fields = new HashMap<>();
            fields.putAll(getDefaultQueryParameters());

            // As in create, the reply body is discarded and the parser yields null for both
            // overloads.
            NetworkResponseDataParser<HomeCategory> responseParser = new NetworkResponseDataParser<HomeCategory>() {
                @Override
                public HomeCategory parse(byte[] result, String encodeCharset) throws Exception {
                    return null;
                }

                @Override
                public HomeCategory parse(byte[] result) throws Exception {
                    return null;
                }
            };

            // Uses the six-argument constructor, as the find methods do, so no body is attached.
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.DELETE, responseParser,
                    headers, encryptParameters(urlVariables), fields);

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        // This is the last of the five methods that share this send pattern; each tags the request
        // with its own constant before sending.
        if (request != null) {
            request.setTag(REQUEST_DELETE_HOME_CATEGORY);
            mHttpClient.sendRequest(request, listener);
        }
    }
}
