/*
 * Builds and sends GET requests for Uber products, either by product id or by a latitude/longitude
 * pair. Each public method assembles JSON headers, route or query maps and an anonymous parser,
 * then wraps them in a NetworkRequest against the inherited request URL. Each parser turns the
 * response bytes into a String and hands it to the shared Gson service. If building the request
 * throws, the error is printed, logged and reported to the listener, and nothing is sent.
 * Otherwise the request is tagged, set to high priority and passed to the shared HTTP client.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.UberProduct;
import com.caldador.eg.Core.Entity.UberProductsContainer;
import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractUberWebServiceMapper;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.NetworkRequest;
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class UberProductMapper extends AbstractUberWebServiceMapper<UberProduct>
{
    /**
     * Define product id route parameter
     */
    private static final String PRODUCT_ID_KEY = "product-id";

    /**
     * Define latitude key parameter
     */
    public static final String LATITUDE_KEY = "latitude";

    /**
     * Define longitude key parameter
     */
    public static final String LONGITUDE_KEY = "longitude";

    /**
     * Define find uber product using id request
     */
    public static final String REQUEST_FIND_UBER_PRODUCT_USING_ID= UberProductMapper.class.toString()+"findById";

    /**
     * Define find uber product using location request
     */
    public static final String REQUEST_FIND_UBER_PRODUCT_USING_CRITERIA= UberProductMapper.class.toString()+"findBy";

    /**
     * Constructor Injection
     *
     * @param context : This Parameter for Application Context
     * @param httpClient : This Parameter for Http Client
     * @param languageService : This Parameter for Language Service
     * @param loggerService : This Parameter for Logger Service
     * @param gsonService : This Parameter for Gson Service
     * @param locationService : This Parameter for Location Service
     */
    public UberProductMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, LocationService locationService)
    {
        super(context, httpClient, languageService, loggerService, gsonService, locationService);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getUrlPath()
    {
        // Evaluates to "products[/product-id]". The bracketed segment carries the same key that
        // findById puts in its route parameters, while findBy passes no route parameters.
        return "products[/"+PRODUCT_ID_KEY+"]";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void findById(String id, Map<String, Object> criteria, NetworkResponseListener<UberProduct> listener)
    {
        // The id is stored exactly as given; the criteria argument is not read by this method.
        Map<String,String> routeParams=new HashMap<String,String>();
        routeParams.put(PRODUCT_ID_KEY,id);

        Map<String,String> mHeader=new HashMap<String,String>();
        mHeader.put("Content-Type", "application/json");
        mHeader.put("Accept","application/json");

        // Both byte overloads decode to a String and delegate to the private parse, so the body is
        // read as a single UberProduct object, not an array.
        NetworkResponseDataParser<UberProduct> parser=new NetworkResponseDataParser<UberProduct>()
        {
            @Override
            public UberProduct parse(byte[] result, String encodeCharset) throws Exception
            {
                return parse(new String(result, encodeCharset));
            }

            @Override
            public UberProduct parse(byte[] result) throws Exception
            {
                // Without a charset argument, new String(byte[]) decodes with the platform default
                // charset.
                return parse(new String(result));
            }

            private UberProduct parse(String result)
            {
                return mGsonService.deSerializeJSON(result, UberProduct.class);
            }
        };

        // Stays null if the constructor throws, which is what keeps the send block below from
        // running.
        NetworkRequest<UberProduct> request=null;
        try
        {
             request=new NetworkRequest<UberProduct>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.GET,
                            parser,
                            mHeader,
                            routeParams,
                            getDefaultQueryParameters()
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            // The listener is told of the failure here instead of through a response, since no
            // request will be sent.
            sendingNetworkRequestFailedHandler(listener,exception);
        }

        if (request!=null)
        {
            // The tag is the class string plus "findById", so it has the form "class
            // com.caldador.eg...UberProductMapper" followed by "findById". That keeps it distinct
            // from every other mapper's tags.
            request.setTag(REQUEST_FIND_UBER_PRODUCT_USING_ID);
            // High priority is set before the request is handed to the shared client together with
            // the listener that receives its result.
            request.setPriority(NetworkRequest.RequestPriority.HIGH);
            mHttpClient.sendRequest(request,listener);
        }
    }

    @Override
    protected String getFindByCriteriaTag()
    {
        return REQUEST_FIND_UBER_PRODUCT_USING_CRITERIA;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<UberProduct[]> listener, LatLng location)
    {
        Map<String,String> mHeader=new HashMap<String,String>();
        mHeader.put("Content-Type", "application/json");
        mHeader.put("Accept","application/json");

        Map<String,String> queryParams=new HashMap<String,String>();
        // Coordinates go out as decimal text, e.g. a latitude of 30.0 becomes "30.0" through
        // String.valueOf(double).
        queryParams.put(LATITUDE_KEY,String.valueOf(location.getLatitude()));
        queryParams.put(LONGITUDE_KEY,String.valueOf(location.getLongitude()));
        // Defaults are added last, so if they hold a latitude or longitude key, putAll overwrites
        // the location value.
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<UberProduct[]> parser=new NetworkResponseDataParser<UberProduct[]>()
        {
            @Override
            public UberProduct[] parse(byte[] result, String encodeCharset) throws Exception
            {
                return parse(new String(result,encodeCharset));
            }

            @Override
            public UberProduct[] parse(byte[] result) throws Exception
            {
                return parse(new String(result));
            }

            private UberProduct[] parse(String result)
            {
                // The reply is read as a container object whose products array is returned, rather
                // than as a bare JSON array.
                return mGsonService.deSerializeJSON(result,UberProductsContainer.class).getProducts();
            }
        };

        NetworkRequest<UberProduct[]> request = null;
        try
        {
            // Route parameters are null here, so the product-id segment of the path is left
            // unfilled.
            request = new NetworkRequest<UberProduct[]>
                    (
                            getRequestUrl(),
                            NetworkRequest.RequestMethod.GET,
                            parser,
                            mHeader,
                            null,
                            queryParams
                    );
        }
        catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception)
        {
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));

            sendingNetworkRequestFailedHandler(listener,exception);
        }

        if (request!=null)
        {
            // The tag comes from the overridable hook rather than the constant, so a subclass
            // overriding getFindByCriteriaTag changes it here as well.
            request.setTag(getFindByCriteriaTag());
            request.setPriority(NetworkRequest.RequestPriority.HIGH);
            mHttpClient.sendRequest(request,listener);
        }
    }
}
