package stubs.facebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Facebook's sign-in. The SDK's login screen (FacebookActivity) hands the login to
 * its LoginClient, whose handlers ask Facebook's servers (its app, a browser tab or a web
 * dialog). Here the client answers each login itself: the user "1001" signs in at once, with a
 * new token for the permissions asked for, valid for 60 days. The SDK's types are package
 * private, so they are reached by name.
 */
@Implements(className = "com.facebook.login.LoginClient", isInAndroidSdk = false)
public class ShadowLoginClient {

    @RealObject
    private Object mClient;

    @Implementation
    protected void tryNextHandler() throws ReflectiveOperationException {
        ClassLoader sdk = mClient.getClass().getClassLoader();
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request", false, sdk);
        Class<?> resultType = Class.forName("com.facebook.login.LoginClient$Result", false, sdk);
        Class<?> tokenType = Class.forName("com.facebook.AccessToken", false, sdk);
        Class<?> sourceType = Class.forName("com.facebook.AccessTokenSource", false, sdk);
        Object request = field(mClient.getClass(), "pendingRequest").get(mClient);
        Constructor<?> tokenConstructor = tokenType.getConstructor(String.class, String.class, String.class, Collection.class,
                Collection.class, sourceType, Date.class, Date.class, Date.class);
        Object token = tokenConstructor.newInstance("stand-in-" + UUID.randomUUID(), method(requestType, "getApplicationId").invoke(request),
                "1001", (Set<?>) method(requestType, "getPermissions").invoke(request), null,
                sourceType.getField("WEB_VIEW").get(null), new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)), new Date(), null);
        Object result = method(resultType, "createTokenResult", requestType, tokenType).invoke(null, request, token);
        method(mClient.getClass(), "complete", resultType).invoke(mClient, result);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Method method(Class<?> type, String name, Class<?>... parameters) throws NoSuchMethodException {
        Method method = type.getDeclaredMethod(name, parameters);
        method.setAccessible(true);
        return method;
    }
}
