/*
 * Maps Category entities onto a remote web service through five requests: lookup by id, list
 * lookup, create (POST), update (PUT) and delete (DELETE). Every method builds the same JSON
 * headers, its route and query maps and an anonymous response parser, then constructs a
 * NetworkRequest against the inherited request URL. Route parameters and the lookups' language
 * value pass through the inherited encryptParameters, and entity bodies go through encryptBody. A
 * failure while building the request is printed, logged and forwarded to the listener. Only a
 * request that was built is tagged and sent through the shared HTTP client, and only the two
 * lookups are set to high priority.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category;

import android.content.Context;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Entity.ExceptionLog;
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

public class CategoryMapper extends AbstractYellowWebServiceMapper<Category>
{
    /**
     * Define find category using id request
     */
    public static final String REQUEST_FIND_CATEGORY_USING_ID= CategoryMapper.class.toString()+"FindById";

    /**
     * Define find category using criteria request
     */
    public static final String REQUEST_FIND_CATEGORY_USING_CRITERIA= CategoryMapper.class.toString()+"FindBy";

    /**
     * Define create new category request
     */
    public static final String REQUEST_CREATE_NEW_CATEGORY= CategoryMapper.class.toString()+"Create";

    /**
     * Define update exists category using id request
     */
    public static final String REQUEST_UPDATE_EXISTS_CATEGORY= CategoryMapper.class.toString()+"Update";

    /**
     * Define delete category using id request
     */
    public static final String REQUEST_DELETE_CATEGORY= CategoryMapper.class.toString()+"Delete";

    /**
     * Constructor Injection
     *
     * @param context : This Parameter for Application Context
     * @param httpClient : This Parameter for Http Client
     * @param languageService : This Parameter for Language Service
     * @param loggerService : This Parameter for Logger Service
     * @param gsonService : This Parameter for Gson Service
     * @param aesEncryptionService : This Parameter for AES Encryption Service
     * @param entityEncryptionService : This Parameter for Entity Encryption Service
     */
    public CategoryMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, AESEncryptionService aesEncryptionService, EntityEncryptionService entityEncryptionService)
    {
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getUrlPath()
    {
        // The bracketed "category-id" segment is the key that findById, update and delete put in
        // their route maps. findBy and create pass null route parameters and target the bare
        // category path.
        return "category[/category-id]";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void findById(int id, Map<String, Object> criteria, NetworkResponseListener<Category> listener)
    {
        Map<String,String> headers=new HashMap<String,String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept","application/json");

        Map<String,String> routeParams=new HashMap<String,String>();
        // The int id becomes its decimal text, e.g. 42 gives "42"; the map is encrypted later,
        // when the request is constructed.
        routeParams.put("category-id",String.valueOf(id));

        Map<String,String> queryParams=new HashMap<String,String>();
        queryParams.put("language",mLanguageService.getApplicationLanguage().getLanguage());
        // Only the language entry passes through encryptParameters, and the returned map replaces
        // the original. The defaults are added afterwards, so they are sent as
        // getDefaultQueryParameters returns them, not encrypted.
        queryParams=encryptParameters(queryParams);
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Category> parser=new NetworkResponseDataParser<Category>()
        {
            @Override
            public Category parse(byte[] result, String encodeCharset) throws Exception
            {
                String jsonString=new String(result,encodeCharset);
                // The service replies with a JSON array even for a single id. Only its first
                // element is returned, and any further entries are dropped.
                return mGsonService.deSerializeJSON(jsonString,Category[].class)[0];
            }

            @Override
            public Category parse(byte[] result) throws Exception
            {
                String jsonString=new String(result);
                // Without a charset argument, new String(byte[]) decodes with the platform default
                // charset.
                return mGsonService.deSerializeJSON(jsonString,Category[].class)[0];
            }
        };

        // Remains null if construction throws, so the send block below is skipped on that path.
        NetworkRequest<Category> request=null;
        try
        {
            // Route parameters are encrypted here, at construction, not when the map is filled.
            request=new NetworkRequest<Category>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.GET,
                            parser,
                            headers,
                            encryptParameters(routeParams),
                            queryParams
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            // The listener learns of the failure here, since no request will reach the client.
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request!=null)
        {
            request.setTag(REQUEST_FIND_CATEGORY_USING_ID);
            // The lookups use HIGH, while create, update and delete keep whatever priority
            // NetworkRequest starts with.
            request.setPriority(NetworkRequest.RequestPriority.HIGH);
            mHttpClient.sendRequest(request,listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<Category[]> listener)
    {
        // Criteria is not read; the list is shaped only by the encrypted language value and the
        // default query parameters.
        Map<String,String> headers=new HashMap<String,String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept","application/json");

        Map<String,String> queryParams=new HashMap<String,String>();
        queryParams.put("language",mLanguageService.getApplicationLanguage().getLanguage());
        queryParams=encryptParameters(queryParams);
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Category[]> parser=new NetworkResponseDataParser<Category[]>()
        {
            @Override
            public Category[] parse(byte[] result, String encodeCharset) throws Exception
            {
                String jsonString=new String(result,encodeCharset);

                Category[] categories=mGsonService.deSerializeJSON(jsonString,Category[].class);
                // A null result from deserialization becomes an empty array, so this parser hands
                // back zero categories rather than null.
                if (categories==null)categories=new Category[0];

                return categories;
            }

            @Override
            public Category[] parse(byte[] result) throws Exception
            {
                String jsonString=new String(result);

                Category[] categories=mGsonService.deSerializeJSON(jsonString,Category[].class);
                // Same null-to-empty rule as the charset overload, so both decoding paths return
                // the same shape.
                if (categories==null)categories=new Category[0];

                return categories;
            }
        };

        NetworkRequest<Category[]> request=null;
        try
        {
            // Null route parameters leave the category-id segment unfilled, requesting the whole
            // list.
            request=new NetworkRequest<Category[]>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.GET,
                            parser,
                            headers,
                            null,
                            queryParams
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request!=null)
        {
            request.setTag(REQUEST_FIND_CATEGORY_USING_CRITERIA);
            request.setPriority(NetworkRequest.RequestPriority.HIGH);
            mHttpClient.sendRequest(request,listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void create(Category entity, Map<String, Object> criteria, NetworkResponseListener<Category> listener)
    {
        Map<String,String> headers=new HashMap<String,String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept","application/json");

        Map<String,String> queryParams=new HashMap<String,String>();
        // Create sends only the default query parameters; unlike the lookups, no language value is
        // added.
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Category> parser=new NetworkResponseDataParser<Category>()
        {
            @Override
            public Category parse(byte[] result, String encodeCharset) throws Exception
            {
                // The reply body is ignored and null is returned, so no Category is built from the
                // create response.
                return null;
            }

            @Override
            public Category parse(byte[] result) throws Exception
            {
                return null;
            }
        };

        NetworkRequest<Category> request=null;
        try
        {
            // The entity passes through encryptBody and becomes the POST body, and route
            // parameters are null.
            request=new NetworkRequest<Category>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.POST,
                            parser,
                            headers,
                            null,
                            queryParams,
                            encryptBody(entity)
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request!=null)
        {
            // No priority is set, unlike the two lookups.
            request.setTag(REQUEST_CREATE_NEW_CATEGORY);
            mHttpClient.sendRequest(request,listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(int id,Category newEntity, Map<String, Object> criteria, NetworkResponseListener<Category> listener)
    {
        Map<String,String> headers=new HashMap<String,String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept","application/json");

        Map<String,String> routeParams=new HashMap<String,String>();
        // The id fills the same route key as in findById and is encrypted when the request is
        // built.
        routeParams.put("category-id",String.valueOf(id));

        Map<String,String> queryParams=new HashMap<String,String>();
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Category> parser=new NetworkResponseDataParser<Category>()
        {
            @Override
            public Category parse(byte[] result, String encodeCharset) throws Exception
            {
                String jsonString=new String(result,encodeCharset);
                // Unlike findById, the update reply is read as a single JSON object, not an array.
                return mGsonService.deSerializeJSON(jsonString,Category.class);
            }

            @Override
            public Category parse(byte[] result) throws Exception
            {
                String jsonString=new String(result);
                return mGsonService.deSerializeJSON(jsonString,Category.class);
            }
        };

        NetworkRequest<Category> request=null;
        try
        {
            // PUT combines the encrypted id in the route with the encrypted new entity as the
            // body.
            request=new NetworkRequest<Category>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.PUT,
                            parser,
                            headers,
                            encryptParameters(routeParams),
                            queryParams,
                            encryptBody(newEntity)
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request!=null)
        {
            request.setTag(REQUEST_UPDATE_EXISTS_CATEGORY);
            mHttpClient.sendRequest(request,listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, NetworkResponseListener<Category> listener)
    {
        Map<String,String> headers=new HashMap<String,String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept","application/json");

        Map<String,String> routeParams=new HashMap<String,String>();
        // The target category is chosen only by this route id; criteria is not read.
        routeParams.put("category-id",String.valueOf(id));

        Map<String,String> queryParams=new HashMap<String,String>();
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Category> parser=new NetworkResponseDataParser<Category>()
        {
            @Override
            public Category parse(byte[] result, String encodeCharset) throws Exception
            {
                // Delete ignores the reply body and yields null, like create.
                return null;
            }

            @Override
            public Category parse(byte[] result) throws Exception
            {
                return null;
            }
        };

        NetworkRequest<Category> request=null;
        try
        {
            // DELETE carries no body; only the encrypted route id and the default query parameters
            // are sent.
            request=new NetworkRequest<Category>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.DELETE,
                            parser,
                            headers,
                            encryptParameters(routeParams),
                            queryParams
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request!=null)
        {
            request.setTag(REQUEST_DELETE_CATEGORY);
            // Sent without a priority, the same as create and update.
            mHttpClient.sendRequest(request,listener);
        }
    }
}
