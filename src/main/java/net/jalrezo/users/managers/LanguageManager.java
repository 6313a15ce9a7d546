/*
 * Picks language-dependent values from the device's default locale: its language code for API
 * requests, and a logo drawable for Catalan, Spanish or the default.
 */
package net.jalrezo.users.managers;

import java.util.Locale;

import net.jalrezo.users.R;

public class LanguageManager {

    public static String currentLocale() {
        String localeId = Locale.getDefault().getLanguage();

        if (localeId.contentEquals("ca")) localeId = "ca";
        else if (localeId.contentEquals("es")) localeId = "es";
        else if (localeId.contentEquals("fr")) localeId = "fr";
        else if (localeId.contentEquals("ru")) localeId = "ru";

        return localeId;
    }

    /**
     * For example, a device set to "es" gets pct_logo_es, while "fr" falls back to pct_logo.
     */
    public static int getLogo() {
        int logo = R.drawable.pct_logo;
        if (currentLocale().equalsIgnoreCase("ca")) {
            logo = R.drawable.pct_logo_ca;
        } else if (currentLocale().equalsIgnoreCase("es")) {
            logo = R.drawable.pct_logo_es;
        }

        return logo;
    }
}
