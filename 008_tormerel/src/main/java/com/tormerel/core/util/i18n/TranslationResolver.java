package com.tormerel.core.util.i18n;

import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.project.instance.ProjectInstanceLookup;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;

import java.util.List;

/**
 * <p>
 * Internal resolver for all kinds of translation that are based on
 * configuration resources
 *
 */
class TranslationResolver {

    /**
     * This is resolved once at class initialisation, so the ApplicationContext must already be set
     * up before this class is first used.
     */
    private static final LanguageService languageResolver = ApplicationContext.getContext().getInstance(LanguageService.class);

    private TranslationResolver() {
    }

    /**
     * Use the language resolved for the resource's project instance to translate
     * the given resource, falling back to the default language on failure
     *
     * @param resource The given resource, that should be translated
     * @return the result translation or null if the given resource is null
     */
    public static String resolveDefaultTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource) {
        if (resource == null) {
            return null;
        }
        try {
            // Any failure while looking up the instance or its language falls back to the
            // service's default language, and the exception is logged.
            ELanguage language = languageResolver.resolveLanguage(ProjectInstanceLookup.findInstance(resource));
            return getTranslation(resource, language);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return getTranslation(resource, languageResolver.getDefaultLanguage());
        }
    }

    /**
     * Translate the given resource in the given language
     *
     * @param resource the resource that given in a resource translation
     * @param language the language that shall be found in the resource
     * @return the localized text as string
     */
    public static String getTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource, ELanguage language) {
        if (language == null) {
            return null;
        }
        return getTranslationText(resource, language);
    }

    /**
     * Translate the given resource to the first found translation of the language
     * list
     */
    public static LocalizedTexts resolveFirstTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource, List<ELanguage> orderedLanguages) {
        if (resource == null) {
            return null;
        }
        // The first language in the list that has an enabled entry wins, even if its value is
        // empty. A null list throws.
        for (ELanguage language : orderedLanguages) {
            RESOURCE_Config config = findConfig(resource, language);
            if (config != null) {
                return TranslationFacade.createSortedTexts(config.getValue(), language);
            }
        }
        return null;
    }

    private static String getTranslationText(com.tormerel.core.config.project.RESOURCE_BUNDLE res, ELanguage language) {
        if (res == null) {
            return null;
        }
        RESOURCE_Config config = findConfig(res, language);
        if (config == null) {
            // The warning is added at most once per resource. After that, later misses in other
            // languages are not recorded.
            if (!res.hasWarning(LOG_ERROR_CODE.I18N_MISSING_TRANSLATION)
                    && languageResolver.shouldWarnMissing(language, ProjectInstanceLookup.findInstance(res))) {
                res.addWarning("No translation defined in the language " + language.toString(), null, LOG_ERROR_CODE.I18N_MISSING_TRANSLATION);
            }
            return null;
        }
        return config.getValue();
    }

    /**
     * Finds the first enabled resource configuration matching the given language.
     */
    private static RESOURCE_Config findConfig(com.tormerel.core.config.project.RESOURCE_BUNDLE configParameter, ELanguage iLanguageCode) {
        if (configParameter == null) {
            Logs.CONFIG.warn("Config parameter argument is missing!");
            return null;
        }
        if (iLanguageCode == null) {
            Logs.CONFIG.warn("ELanguage argument is missing!");
            return null;
        }
        try {
            for (RESOURCE_Config config : configParameter.getRESOURCES()) {
                // Disabled entries are ignored, so a disabled match in one language never hides an
                // enabled entry further down the list.
                if (config.isDisabled()) {
                    continue;
                }
                if (matchesLanguage(config, iLanguageCode)) {
                    return config;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
            Logs.CONFIG.error("Resolving resource configuration failed, for parameter '"
                    + configParameter.toString() + " and language '" + iLanguageCode.toString()
                    + "'.");
        }
        return null;
    }

    public static boolean matchesLanguage(RESOURCE_Config config, ELanguage language) {
        Object ref_locale = config.getRef_Locale();
        // The reference is either a LOCALE_Config compared by id, or a plain string compared to
        // the language name ignoring case. Any other type never matches.
        if (ref_locale instanceof LOCALE_Config) {
            return language == ((LOCALE_Config) ref_locale).getId_Locale();
        } else if (ref_locale instanceof String) {
            return language != null && language.getName().equalsIgnoreCase((String) ref_locale);
        }
        return false;
    }
}
