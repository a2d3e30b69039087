package com.caldador.eg;

import com.caldador.eg.yellow_native_library.NativeConfig;

import java.util.Arrays;
import java.util.List;

/**
 * A class that handles all applications configurations
 * against libraries or general
 */
public final class Configuration {

    /**
     * The private constructor to avoid any instantiation
     * of an object from the class
     */
    private Configuration() {
        // Thrown rather than only keeping the constructor private, so a reflective call also fails
        // and no instance can ever exist.
        throw new AssertionError();
    }

    /**
     * Mainly to hold Yellow web service configurations
     */
    public interface YellowWebService {
        /**
         * The base URL
         */
        String BASE_URL = "api.caldador.com.eg";

        /**
         * The protocol scheme used for the web service
         */
        String SCHEME = "https";

        /**
         * The company API resource
         */
        String COMPANY_RESOURCE = "companyv4";

        /**
         * The default credentials, read from the native library
         */
        String USERNAME = NativeConfig.getUserName((byte) 0);
        /**
         * USERNAME, PASSWORD and ENCRYPT_KEY are not compile-time constants. The first read of any
         * one of them initialises the interface, which runs all three native calls. Reading
         * BASE_URL, SCHEME or COMPANY_RESOURCE is inlined and runs none of them. If one of these
         * calls throws, the interface stays unusable for the rest of the process. ENCRYPT_KEY is
         * one shared array, so a caller that writes into it changes the key for every other
         * reader.
         */
        String PASSWORD = NativeConfig.getPassword((byte) 0);

        /**
         * The encryption key which will be used in case you
         * need to perform any kind of encryption
         */
        byte[] ENCRYPT_KEY = NativeConfig.getEncryptionKey((byte) 0);
    }

    /**
     * Mainly to hold Yellow application configurations
     */
    public interface Application {
        /**
         * The application ID
         */
        String APPLICATION_ID = "com.caldador.eg";

        /**
         * The URL which points to the application on PlayStore
         */
        String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.caldador.eg&hl=en";
    }

    /**
     * Mainly to hold Yellow languages related configurations.
     */
    public interface Languages {
        /**
         * The list of supported languages which will be loaded by the language service
         */
        List<com.caldador.eg.Core.Utils.Languages> SUPPORTED_LANGUAGES_LIST = Arrays.asList(com.caldador.eg.Core.Utils.Languages.ENGLISH, com.caldador.eg.Core.Utils.Languages.ARABIC);

        /**
         * Define which language you want as the default application language.
         * The language you provide here should be included in your supported language list
         */
        com.caldador.eg.Core.Utils.Languages DEFAULT_SUPPORTED_LANGUAGES = com.caldador.eg.Core.Utils.Languages.ENGLISH;
    }

    /**
     * Mainly to hold Uber configurations.
     */
    public interface UberWebService {
        /**
         * The API access token.
         */
        String SERVER_TOKEN = "UBER_SERVER_TOKEN_PLACEHOLDER";

        /**
         * The base URL for the service
         */
        String BASE_URL = "api.uber.com";

        /**
         * The client ID registered to uber inorder to have services
         * such as Login and other kind of client services
         */
        String CLIENT_ID = "UBER_CLIENT_ID_PLACEHOLDER";
    }

    /**
     * Mainly to hold Careem configurations.
     */
    public interface CareemWebService {
        /**
         * Authentication key required to be sent with all Careem services
         */
        String AUTH = "CAREEM_AUTH_KEY_PLACEHOLDER";

        /**
         * The web service base URL, without a protocol scheme.
         */
        String BASE_URL = "interface.careem.com";
    }

    /**
     * Mainly to hold database configurations.
     */
    public interface Database {
        /**
         * The database name
         */
        String NAME = "com.caldador.eg";

        /**
         * The version of the database.
         */
        int VERSION = 3;
    }

}
