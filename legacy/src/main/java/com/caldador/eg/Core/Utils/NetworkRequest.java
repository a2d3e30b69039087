/*
 * Describes one HTTP request: method, headers, body bytes, response parser, optional tag, priority
 * and retry policy, with a URL built from a template at construction. Route values replace
 * required "{name}" placeholders and fill optional "[/name]" segments, while query values are
 * appended each time getUrl is called. Route, query and form-body map keys and values are
 * URL-encoded in UTF-8 before use, and route values also turn '+' into "%20". HttpClient reads
 * everything back through the getters, with priority and retry policy falling back to NORMAL and a
 * default NetworkRetryPolicy when unset.
 */
package com.caldador.eg.Core.Utils;

import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkRequest<TYPE> {

    /**
     * The same charset is used for URL encoding and for turning the form body into bytes, through
     * getParamsEncoding.
     */
    private static final String DEFAULT_ENCODE_CHARSET = "UTF-8";


    private NetworkRetryPolicy  mRetryPolicy;
    private RequestMethod       mRequestMethod;
    private String              mBaseUrl;
    private Map<String, String> mRequestHeader = new HashMap<>();
    /**
     * Stays null unless a body constructor is used, in which case HttpClient's request falls back
     * to Volley's default body.
     */
    private byte[]              mRequestBodyParameters;
    /**
     * These empty HashMaps survive only in the constructor that takes no parameter maps; the other
     * constructors replace them.
     */
    private Map<String, String> mUrlRouteParameters = new HashMap<>();
    private Map<String, String> mUrlQueryParameters = new HashMap<>();
    private NetworkResponseDataParser<TYPE> mResponseDataParser;
    private NetworkRequest.RequestPriority  mRequestPriority;
    /**
     * Requests with equal tags replace each other in NetworkRequestQueue, which cancels the
     * earlier one when the later one is queued.
     */
    private Object mRequestTag;


    public enum RequestPriority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE;
    }


    public enum RequestMethod {
        GET,
        POST,
        PUT,
        DELETE;
    }


    /**
     * Builds the URL with no route values, so a template with a required placeholder such as
     * "/users/{id}" throws, while optional segments are dropped, so "/items[/page]" becomes
     * "/items". The query map stays empty and the body stays null.
     */
    public NetworkRequest(String baseUrl, RequestMethod requestMethod, NetworkResponseDataParser<TYPE> responseDataParser, Map<String, String> requestHeader) throws InvalidNetworkRequestURLException {
        mBaseUrl = buildUrlRequest(baseUrl, Collections.<String, String>emptyMap());
        mRequestMethod = requestMethod;
        mResponseDataParser = responseDataParser;
        mRequestHeader = requestHeader == null ? Collections.<String, String>emptyMap() : requestHeader;
    }


    /**
     * Null route or query maps become empty maps, and the URL is assembled last because it needs
     * the encoded route values.
     */
    public NetworkRequest(String baseUrl, RequestMethod requestMethod, NetworkResponseDataParser<TYPE> responseDataParser, Map<String, String> requestHeader, Map<String, String> urlRouteParameters, Map<String, String> urlQueryParameters) throws UnsupportedEncodingException, InvalidNetworkRequestURLException {
        mRequestMethod = requestMethod;
        mResponseDataParser = responseDataParser;
        mRequestHeader = requestHeader == null ? Collections.<String, String>emptyMap() : requestHeader;
        // Keys and values are URL-encoded before substitution, so "a b&c" becomes "a+b%26c" in the
        // query and "a%20b%26c" in the route.
        // Encoding also keeps '$' and '\' out of Matcher.appendReplacement, which would otherwise
        // read them as group references and escapes.
        mUrlRouteParameters = urlRouteParameters != null ? encodeRouteParameters(urlRouteParameters, getParamsEncoding()) : Collections.<String, String>emptyMap();
        mUrlQueryParameters = urlQueryParameters != null ? encodeParameters(urlQueryParameters, getParamsEncoding()) : Collections.<String, String>emptyMap();
        mBaseUrl = buildUrlRequest(baseUrl, mUrlRouteParameters);
    }


    /**
     * Unlike the route and query maps, urlRequestBody has no null fallback and must be supplied.
     */
    public NetworkRequest(String baseUrl, RequestMethod requestMethod, NetworkResponseDataParser<TYPE> responseDataParser, Map<String, String> requestHeader, Map<String, String> urlRouteParameters, Map<String, String> urlQueryParameters, Map<String, String> urlRequestBody) throws UnsupportedEncodingException, InvalidNetworkRequestURLException {
        mRequestMethod = requestMethod;
        mResponseDataParser = responseDataParser;
        mRequestHeader = requestHeader == null ? Collections.<String, String>emptyMap() : requestHeader;
        mUrlRouteParameters = urlRouteParameters != null ? encodeRouteParameters(urlRouteParameters, getParamsEncoding()) : Collections.<String, String>emptyMap();
        mUrlQueryParameters = urlQueryParameters != null ? encodeParameters(urlQueryParameters, getParamsEncoding()) : Collections.<String, String>emptyMap();
        // The body map becomes a form string, for example {a: "1", b: "x y"} gives "a=1&b=x+y" in
        // HashMap order, and then UTF-8 bytes.
        mRequestBodyParameters = generateParametersString(encodeParameters(urlRequestBody, getParamsEncoding())).getBytes(getParamsEncoding());
        mBaseUrl = buildUrlRequest(baseUrl, mUrlRouteParameters);
    }


    /**
     * The byte body is stored as given, with no encoding.
     */
    public NetworkRequest(String baseUrl, RequestMethod requestMethod, NetworkResponseDataParser<TYPE> responseDataParser, Map<String, String> requestHeader, Map<String, String> urlRouteParameters, Map<String, String> urlQueryParameters, byte[] urlRequestBody) throws UnsupportedEncodingException, InvalidNetworkRequestURLException {
        mRequestMethod = requestMethod;
        mResponseDataParser = responseDataParser;
        mRequestBodyParameters = urlRequestBody;
        mRequestHeader = requestHeader == null ? Collections.<String, String>emptyMap() : requestHeader;
        mUrlRouteParameters = urlRouteParameters != null ? encodeRouteParameters(urlRouteParameters, getParamsEncoding()) : Collections.<String, String>emptyMap();
        mUrlQueryParameters = urlQueryParameters != null ? encodeParameters(urlQueryParameters, getParamsEncoding()) : Collections.<String, String>emptyMap();
        mBaseUrl = buildUrlRequest(baseUrl, mUrlRouteParameters);
    }


    public NetworkRequest(String baseUrl, RequestMethod requestMethod, NetworkResponseDataParser<TYPE> responseDataParser, Map<String, String> requestHeader, Map<String, String> urlRouteParameters) throws UnsupportedEncodingException, InvalidNetworkRequestURLException {
        // Delegates with no query parameters.
        this(baseUrl, requestMethod, responseDataParser, requestHeader, urlRouteParameters, null);
    }


    public NetworkRequest(String baseUrl, RequestMethod requestMethod, NetworkResponseDataParser<TYPE> responseDataParser) throws InvalidNetworkRequestURLException {
        // Delegates with null headers, which become an empty map.
        this(baseUrl, requestMethod, responseDataParser, null);
    }


    public void setTag(Object requestTag) {
        mRequestTag = requestTag;
    }


    public void setPriority(RequestPriority requestPriority) {
        mRequestPriority = requestPriority;
    }


    public void setRetryPolicy(NetworkRetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }


    /**
     * The query string is rebuilt on each call from the already-encoded pairs: base "/search" with
     * {q: "a b"} gives "/search?q=a+b", and with no pairs the base URL alone is returned. With
     * several pairs the order follows HashMap iteration and is unspecified.
     */
    public String getUrl() {
        String urlString = generateParametersString(mUrlQueryParameters);
        return urlString.isEmpty() ? mBaseUrl : mBaseUrl + "?" + urlString;
    }


    public RequestMethod getMethod() {
        return mRequestMethod;
    }


    public NetworkResponseDataParser<TYPE> getResponseDataParser() {
        return mResponseDataParser;
    }


    public Map<String,String> getHeader() {
        return mRequestHeader;
    }


    public Map<String,String> getRouteParameters() {
        return mUrlRouteParameters;
    }


    public Map<String,String> getQueryParamters() {
        return mUrlQueryParameters;
    }


    public byte[] getBodyParameters() {
        return mRequestBodyParameters;
    }


    public Object getTag() {
        return mRequestTag;
    }


    public NetworkRequest.RequestPriority getPriority() {
        // Defaults to NORMAL when no priority was set.
        return mRequestPriority != null ? mRequestPriority : NetworkRequest.RequestPriority.NORMAL;
    }


    public NetworkRetryPolicy getRetryPolicy() {
        // When no policy was set, each call returns a fresh default (10000 ms, no retries,
        // multiplier 1), so changes made to the returned object are not kept.
        return mRetryPolicy != null ? mRetryPolicy : new NetworkRetryPolicy();
    }


    /**
     * Always "UTF-8"; URLEncoder.encode and String.getBytes take this charset name.
     */
    public String getParamsEncoding() {
        return DEFAULT_ENCODE_CHARSET;
    }


    /**
     * Applies URLEncoder form encoding to keys and values, so a space becomes '+', '&' becomes
     * "%26" and a literal '+' becomes "%2B".
     */
    private Map<String, String> encodeParameters(Map<String, String> params, String paramsEncoding) throws UnsupportedEncodingException {
        Map<String,String> encodedParams = new HashMap<>();
        for ( Map.Entry<String,String> entry : params.entrySet() ) {
            encodedParams.put( URLEncoder.encode( entry.getKey(), paramsEncoding), URLEncoder.encode( entry.getValue(), paramsEncoding));
        }
        return encodedParams;
    }


    /**
     * After form encoding, the only '+' characters left stand for spaces, because a literal '+' is
     * already "%2B". This turns them into the path form "%20", so "a+b c" ends up as "a%2Bb%20c".
     */
    private Map<String, String> encodeRouteParameters(Map<String, String> params, String paramsEncoding) throws UnsupportedEncodingException {
        Map<String,String> encodedParams = encodeParameters(params, paramsEncoding);
        for ( Map.Entry<String,String> entry : encodedParams.entrySet() ) {
            entry.setValue( entry.getValue().replace( "+", "%20"));
        }
        return encodedParams;
    }


    /**
     * Joins pairs that are already encoded without encoding them again: {a: "1", b: "2"} builds
     * "a=1&b=2&" and then loses the final '&'. An empty map gives "".
     */
    private String generateParametersString(Map<String, String> params) {
        StringBuilder generatedParamsString = new StringBuilder();
        for ( Map.Entry<String,String> entry : params.entrySet()) {
            generatedParamsString.append( entry.getKey());
            generatedParamsString.append( "=");
            generatedParamsString.append( entry.getValue());
            generatedParamsString.append( "&");
        };
        // drop the trailing separator, if any parameters were appended
        if ( generatedParamsString.length() > 0) {
            generatedParamsString.deleteCharAt( generatedParamsString.lastIndexOf( "&"));
        }
        return generatedParamsString.toString();
    }


    /**
     * Required placeholders are filled first, then optional segments. Because the inserted values
     * are URL-encoded, they contain no '{', '}', '[' or ']' and cannot create placeholders for the
     * second pass.
     */
    private String buildUrlRequest(String baseUrl, Map<String, String> routeParameters) throws InvalidNetworkRequestURLException {
        String path = requiredRouteParamsReplacement( baseUrl, routeParameters);

        // fill optional route parameters
        return optionalRouteParamsReplacement( path, routeParameters);
    }


    /**
     * Matches "{name}" where the name uses letters, digits, '-' or '_', so "/users/{id}/posts"
     * with {id: "7"} becomes "/users/7/posts". Braces around other text, such as "{a.b}", are not
     * matched and stay in the URL as written.
     */
    private String requiredRouteParamsReplacement(String baseUrl, Map<String, String> routeParameters) throws InvalidNetworkRequestURLException {
        String replacementString;
        StringBuffer generatedUrl = new StringBuffer();

        String requiredRouteParamRegex = "(\\{)([a-zA-Z0-9-_]+)(\\})";
        Pattern requiredRouteParamPattern = Pattern.compile( requiredRouteParamRegex);
        Matcher requiredRouteParamMatcher = requiredRouteParamPattern.matcher( baseUrl);

        while( requiredRouteParamMatcher.find()){
            if( routeParameters.containsKey( requiredRouteParamMatcher.group(2) ) ){
                replacementString = routeParameters.get( requiredRouteParamMatcher.group(2) );
                requiredRouteParamMatcher.appendReplacement( generatedUrl, replacementString);
            } else {
                // A missing key stops construction with an exception that names the parameter and
                // the template.
                throw new InvalidNetworkRequestURLException("Must set Value for Required route parameter (" + requiredRouteParamMatcher.group(2) + ") into Given Url (" + baseUrl + ")" );
            }
        }
        requiredRouteParamMatcher.appendTail( generatedUrl);
        return generatedUrl.toString();
    }


    private String optionalRouteParamsReplacement(String baseUrl, Map<String, String> routeParameters) {
        String replacementString;
        StringBuffer generatedUrl = new StringBuffer();

        // Matches "[/name]" with exactly one slash; group 2 is the slash and group 3 is the name.
        String optionalRouteParamRegex = "(\\[)(/{1})([a-zA-Z0-9-_]+)(\\])";
        Pattern optionalRouteParamPattern = Pattern.compile( optionalRouteParamRegex);
        Matcher optionalRouteParamMatcher = optionalRouteParamPattern.matcher( baseUrl);

        while( optionalRouteParamMatcher.find() ){
            if( routeParameters.containsKey( optionalRouteParamMatcher.group(3)) ){
                // A present key keeps the slash before the value, so "/items[/page]" with {page:
                // "2"} becomes "/items/2"; an absent key removes the whole segment, leaving
                // "/items".
                replacementString = optionalRouteParamMatcher.group(2) + routeParameters.get( optionalRouteParamMatcher.group(3));
            } else {
                replacementString = "";
            }
            optionalRouteParamMatcher.appendReplacement( generatedUrl, replacementString);
        }
        optionalRouteParamMatcher.appendTail( generatedUrl);
        return generatedUrl.toString();
    }




}
