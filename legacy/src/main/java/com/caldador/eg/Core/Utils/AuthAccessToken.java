package com.caldador.eg.Core.Utils;

/**
 * This interface represent the authenticated user Access Token from social network created it on the authentication process. 
 *
 */
public interface AuthAccessToken {

    /**
     * This method used to get user Access Token
     *
     * @return user auth Access Token
     */
    String getToken();

    /**
     * This method used to check if Access Token still available or not
     *
     * @return true if token is expired and can't used it longer, otherwise return false
     */
    boolean isExpired();

    /**
     * This method used to get Social Network ID for the authenticated user
     *
     * @return Social Network User ID
     */
    String getUserId();
}
