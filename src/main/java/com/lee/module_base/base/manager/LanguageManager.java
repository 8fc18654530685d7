/*
 * Maps the app's numeric language codes ("100", "200", "300") to Locales and applies the chosen
 * one to a Context. attachBaseContext builds a reconfigured context on API 24 and above and
 * returns the input unchanged below that. An unsupported code resolves to the device locale when
 * its language is one of the three, otherwise to Chinese.
 */
package com.lee.module_base.base.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class LanguageManager {

    public static final String ZH = "100";
    public static final String EN = "200";
    public static final String AR = "300";

    /**
     * 存放所有语言
     */
    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(3) {
        {
            put(EN, Locale.US);
            put(ZH, Locale.SIMPLIFIED_CHINESE);
            put(AR, new Locale("ar"));
        }
    };

    /**
     * Maps ISO language tags to the numeric codes used as keys in mAllLanguages.
     */
    public static HashMap<String, String> languageCodes = new HashMap<String, String>(3) {
        {
            put("en", EN);
            put("zh", ZH);
            put("ar", AR);
        }
    };


    public static void changeAppLanguage(Context mContext, String lan) {
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(language);
        Configuration configuration = resources.getConfiguration();

        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        context = context.createConfigurationContext(configuration);
        return context;
    }


    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }

    /**
     * For example, "999" on a French device is unsupported and French matches none of en, zh or
     * ar, so Locale.CHINA is returned. On an English device, the device locale itself is returned
     * with its own country.
     */
    public static Locale getLocaleByLanguage(String language) {
        if(isSupportLanguage(language)){
            return mAllLanguages.get(language);
        }
        Locale locale = Locale.getDefault();
        Set<String> languages = mAllLanguages.keySet();
        for (String key : languages) {
            if (TextUtils.equals(mAllLanguages.get(key).getLanguage(),locale.getLanguage())){
                return locale;
            }
        }
        return Locale.CHINA;
    }

    /**
     * Returns the code unchanged if it is a key of mAllLanguages, otherwise ZH; null also gives
     * ZH.
     */
    public static String getSupportLanguage(String language) {
        if(isSupportLanguage(language)){
            return language;
        }
        return ZH;
    }

    private static boolean isSupportLanguage(String language){
        return mAllLanguages.containsKey(language);
    }

}
