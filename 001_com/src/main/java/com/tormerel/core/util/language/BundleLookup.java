package com.tormerel.core.util.language;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;

import java.util.List;

/**
 * Static utility methods to resolve translations from configuration beans.
 */
class BundleLookup {

    /**
    * Resolves the text of the given bundle for the language of the bundle's project. <br>
    * If that language cannot be determined, the fallback language is used.
    *
    * @param bundle Config Parameter Bean.
    * @return String with the value for the project's language or the fallback language,
    *         chosen from the given bundle; <code>null</code> if not found or no bundle given.
    */
    public static String getBundleValue(RESOURCE_BUNDLE bundle) {
        // A null bundle returns null before any language lookup.
        if (bundle == null)
            return null;
        try {
            // Any failure while finding the project language falls through to the fallback
            // language. A plain null result, meaning no translation, is returned as is without
            // falling back.
            return getBundleValueFor(bundle, Language.ofTag(Project.getLanguageTag(bundle)));
        } catch (Exception e) {
        }
        return getBundleValueFor(bundle, Language.fallback());
    }

    /**
     * Resolves the locale specific text on the given bundle for the given locale if any. <br>
     * Returns <code>null</code> otherwise.
     *
     * @param bundle to take the localized strings from.
     * @param locale to retrieve the proper text for, if there is any for the locale.
     * @return the text of the bundle for the given locale. <code>null</code> if none could be found.
     */
    public static String getBundleValueFor(RESOURCE_BUNDLE bundle, Language locale) {
        if (locale == null)
            return null;
        return getValueForLocale(bundle, locale);
    }

    /**
     * Retrieves the first available resource for the given languages, in their order.
     *
     * @param bundle to retrieve the first available resource.
     * @param languages list of languages to retrieve the first available resource.
     * @return the first available resource and the locale the resource was found for.
     *         <code>null</code> when no match could be found.
     */
    public static CollatedValue findLocalizedBundle(RESOURCE_BUNDLE bundle, List<Language> languages) {
        if (bundle == null)
            return null;
        for (Language locale : languages) {
            RESOURCE_Config config = findConfig(bundle, locale);
            if (config != null)
                return TextUtil2.collate(config.getValue(), locale);
        }
        return null;
    }

    /**
     * Returns the text of the resource configuration which matches the locale given.
     *
     * @param bundle to retrieve the text from.
     * @param locale
     *            to retrieve the corresponding resource configuration from the bundle, if found.
     * @return text of the resource configuration for the given locale, <code>null</code> if none.
     */
    private static String getValueForLocale(RESOURCE_BUNDLE bundle, Language locale) {
        if (bundle == null)
            return null;
        final RESOURCE_Config config = findConfig(bundle, locale);
        if (config == null) {
            // The warning is added at most once per bundle, and only when the missing language is
            // the project language; misses for other languages stay quiet.
            if (!bundle.hasWarning(LOG_ERROR_CODE.I18N_MISSING_TRANSLATION)
                    && Language.matchesProject(locale, Project.getLanguageTag(bundle)))
                bundle.addWarning("No translation defined in the language " + locale.toString(), null, LOG_ERROR_CODE.I18N_MISSING_TRANSLATION);
            return null;
        } else
            return config.getValue();

    }

    /**
     * Returns the configuration which matches the locale given.
     * @param bundle to retrieve the text from.
     * @param locale to retrieve the corresponding configuration from the bundle, if found.
     * @return resource configuration which given locale.
     */
    private static RESOURCE_Config findConfig(RESOURCE_BUNDLE bundle, Language locale) {
        if (bundle == null) {
            Logs.CONFIG.warn("Config parameter argument is missing!");
            return null;
        }
        if (locale == null) {
            Logs.CONFIG.warn("ELanguage argument is missing!");
            return null;
        }
        try {
            for (RESOURCE_Config cfg : bundle.getRESOURCES()) {
                // Disabled entries are skipped, so a later enabled entry for the same locale can
                // still match.
                if (cfg.isDisabled())
                    continue;
                if (matchesLocale(cfg, locale))
                    return cfg;
            }
            return null;
        } catch (Exception e) {
            Logs.CONFIG.error("Resolving resource configuration failed, for parameter '" + bundle.toString() + " and language '" + locale.toString() + "'.");
            return null;
        }
    }

    /**
     * Returned <code>true</code> if the given
     * {@link RESOURCE_Config} is defined for the given {@link Language} <code>locale</code>; <code>false</code> otherwise.
     *
     * @param cfg
     *            a configuration value for some text.
     * @param locale
     *            of a language to filter
     * @return <code>true</code> if the given {@link RESOURCE_Config} is defined for the given
     *         {@link Language} <code>locale</code>; <code>false</code> otherwise.
     */
    public static boolean matchesLocale(RESOURCE_Config cfg, Language locale) {
        LOCALE_Config aLocale = (LOCALE_Config) cfg.getRef_Locale();
        // Compared by identity, so it relies on the locale reference being the same Language
        // instance. A config without a locale reference throws here, and findConfig turns that
        // into null.
        boolean matches = locale == aLocale.getId_Locale();
        return matches;
    }


    private BundleLookup() {
        // only static things in here
    }

}
