/*
 * Keeps the app's chosen language code in private shared preferences and applies it to the base
 * context's configuration. loadApplicationLanguage picks a stored, device or default language, and
 * changeApplicationLanguage stores and applies a new one. getApplicationLanguage maps the stored
 * code back to a supported Languages value. Both applying paths go through
 * updateDeviceLocaleConfig, which returns the Context callers should use afterwards, and
 * getInstance shares one instance across the process.
 */
package com.caldador.eg.Core.Service.Android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;

import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.Languages;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LanguageService extends AbstractService {
    /**
     * Preference file and key for the stored language code. Reads and writes all use them, so
     * renaming either drops the saved choice.
     */
    private static final String SHARED_PREFERENCES_FILE_NAME_STORE_APPLICATION_LANGUAGE = "com.caldador.eg.sharedPreferences_app_language";
    private static final String CURRENT_APPLICATION_LANGUAGE_KEY = "current_app_language";

    /**
     * Process-wide instance; the first getInstance call fixes its context, language list, default
     * and helpers.
     */
    private static LanguageService sLanguageServiceInstance=null;

    private Context mBaseContext;
    private AndroidDeviceService mAndroidDeviceService;
    private LoggerService mLoggerService;
    private List<Languages> mApplicationSupportedLanguagesList;
    private Languages mApplicationDefaultSupportedLanguage;

    private Set<Languages> mLanguagesSupportRLT = new HashSet<>(Arrays.asList(
            Languages.ARABIC
    ));

    private Set<Languages> mLanguagesSupportLTR = new HashSet<>(Arrays.asList(
            Languages.ENGLISH,
            Languages.FRENCH,
            Languages.GERMAN,
            Languages.ITALIAN
    ));

    public static LanguageService getInstance(Context baseContext, List<Languages> applicationSupportedLanguagesList,Languages applicationDefaultSupportedLanguage, AndroidDeviceService androidDeviceService,LoggerService loggerService){
        // Later calls ignore their arguments and return the instance built by the first call.
        if(sLanguageServiceInstance==null){
            sLanguageServiceInstance = new LanguageService(baseContext,applicationSupportedLanguagesList,applicationDefaultSupportedLanguage,androidDeviceService,loggerService);
        }
        return sLanguageServiceInstance;
    }

    private LanguageService(Context baseContext, List<Languages> applicationSupportedLanguagesList, Languages applicationDefaultSupportedLanguage, AndroidDeviceService androidDeviceService, LoggerService loggerService) {
        mBaseContext= baseContext;
        mAndroidDeviceService=androidDeviceService;
        mLoggerService=loggerService;
        mApplicationSupportedLanguagesList=applicationSupportedLanguagesList;
        mApplicationDefaultSupportedLanguage=applicationDefaultSupportedLanguage;
    }

    public Languages getApplicationLanguage(){
        SharedPreferences sharedPreferences = mBaseContext.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME_STORE_APPLICATION_LANGUAGE, Context.MODE_PRIVATE);
        String currentApplicationLanguage = sharedPreferences.getString(CURRENT_APPLICATION_LANGUAGE_KEY, "");
        Locale currentApplicationLanguageLocale = new Locale(currentApplicationLanguage);

        // A stored code counts only while a listed language has the same code, and that Languages
        // value is returned. An empty or no-longer-listed code falls back to the default.
        if((currentApplicationLanguage.isEmpty() == false) && (isLanguageSupportedByApp(currentApplicationLanguageLocale))) {
            for (Languages currentSupportedApplicationLanguage: mApplicationSupportedLanguagesList) {
                Locale supportedApplicationLanguageLocale = new Locale(currentSupportedApplicationLanguage.getLanguage());

                if (supportedApplicationLanguageLocale.getLanguage().equals(currentApplicationLanguageLocale.getLanguage())) {
                    return currentSupportedApplicationLanguage;
                }
            }
        }

        return mApplicationDefaultSupportedLanguage;
    }

    public Context changeApplicationLanguage(Languages newLang) {
        Context newContext=mBaseContext;

        // An unsupported language stores nothing and returns the unchanged base context.
        if (isLanguageSupportedByApp(new Locale(newLang.getLanguage()))){
            SharedPreferences sharedPreferences = mBaseContext.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME_STORE_APPLICATION_LANGUAGE,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(CURRENT_APPLICATION_LANGUAGE_KEY, newLang.getLanguage());
            editor.apply();

            // Callers should switch to the returned context to load resources in the new language.
            newContext = updateDeviceLocaleConfig(new Locale(newLang.getLanguage()));

            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.SETTINGS, EventLoggerActionType.LANGUAGE,newLang.getLanguage()));
        }

        return newContext;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void changeLayoutDirection(Activity activity, Languages lang){
        // Only Arabic is in the right-to-left set, so every other language, listed or not, gets
        // left-to-right.
        if(mLanguagesSupportRLT.contains(lang)) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }


    public Context loadApplicationLanguage() {
        Context newContext=mBaseContext;

        SharedPreferences sharedPreferences = mBaseContext.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME_STORE_APPLICATION_LANGUAGE, Context.MODE_PRIVATE);
        String currentApplicationLanguage = sharedPreferences.getString(CURRENT_APPLICATION_LANGUAGE_KEY, "");


        // Nothing is stored yet: pick a language and persist it so that later loads take the else
        // branch.
        if(currentApplicationLanguage.isEmpty()) {
            Locale deviceLocale=null;
            // From Android N the first locale-list entry is the device's top language; older
            // versions expose a single locale.
            if (mAndroidDeviceService.getOsVersion() >= Build.VERSION_CODES.N) {
                LocaleList deviceLocaleList = mBaseContext.getResources().getConfiguration().getLocales();

                if (deviceLocaleList.isEmpty() == false) {
                    deviceLocale = deviceLocaleList.get(0);
                }
            } else {
                deviceLocale = mBaseContext.getResources().getConfiguration().locale;
            }

            // A supported device language is stored but not applied, since the context already
            // uses it, and the base context is returned. An unsupported or missing one leads to
            // storing and applying the default's code.
            if (deviceLocale != null && isLanguageSupportedByApp(deviceLocale)) {
                currentApplicationLanguage = deviceLocale.getLanguage();
            } else {
                currentApplicationLanguage = mApplicationDefaultSupportedLanguage.getLanguage();
                newContext = updateDeviceLocaleConfig(new Locale(currentApplicationLanguage));
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(CURRENT_APPLICATION_LANGUAGE_KEY, currentApplicationLanguage);
            editor.apply();
        }else {
            // A stored choice is re-applied on each load because a new process starts with the
            // device's configuration.
            newContext = updateDeviceLocaleConfig(new Locale(currentApplicationLanguage));
        }
        return newContext;
    }


    /**
     * Matches on the language part only, so a device locale fr_CA counts as supported when a
     * language with code fr is listed.
     */
    private boolean isLanguageSupportedByApp(Locale languageLocale){
        for (Languages currentSupportedApplicationLanguage : mApplicationSupportedLanguagesList) {
            Locale supportedApplicationLanguageLocale = new Locale(currentSupportedApplicationLanguage.getLanguage());

            if( supportedApplicationLanguageLocale.getLanguage().equals(languageLocale.getLanguage())) {
                return true;
            }
        }

        return false;
    }


    private Context updateDeviceLocaleConfig(Locale newLocale){

        Context newContext=mBaseContext;

        // Also changes the JVM-wide default Locale, so formatting elsewhere in the process follows
        // the new language.
        Locale.setDefault(newLocale);
        Configuration deviceConfig = mBaseContext.getResources().getConfiguration();

        // Three tiers by OS level. N and later set a one-entry locale list, also as the default
        // list; JELLY_BEAN_MR1 up to N use setLocale; older versions assign the locale field.
        if (mAndroidDeviceService.getOsVersion() >= Build.VERSION_CODES.N) {
            deviceConfig.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            deviceConfig.setLocales(localeList);
        } else if (mAndroidDeviceService.getOsVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            deviceConfig.setLocale(newLocale);
        } else {
            deviceConfig.locale = newLocale;
        }

        // From JELLY_BEAN_MR1 a new context built from the edited configuration is returned.
        // Before it the base resources are updated in place and the base context itself comes
        // back.
        if (mAndroidDeviceService.getOsVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newContext=mBaseContext.createConfigurationContext(deviceConfig);
            deviceConfig.setLayoutDirection(newLocale);
        } else {
            Resources resources=mBaseContext.getResources();
            resources.updateConfiguration(deviceConfig, resources.getDisplayMetrics());
        }

        return newContext;
    }

}
