package com.tormerel.core.util.i18n;

import com.tormerel.core.config.appli.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.util.TextUtil;

import java.util.List;
import java.util.Optional;

/**
 * <p>
 * Facade that should contain easy static methods with very clear names.
 *
 */
public class TranslationFacade {

    private TranslationFacade() {
    }

    /**
     * Translate the given resource to the first found translation of the language
     * list
     */
    public static LocalizedTexts findFirstTranslations(RESOURCE_BUNDLE resourceD, List<ELanguage> orderedLanguages) {
        // This overload takes the application-level RESOURCE_BUNDLE. The overloads below take the
        // project-configuration type with the same simple name.
        return ResourceTranslator.translateFirst(resourceD, orderedLanguages);
    }

    /**
     * Translate the given resource in the given language
     *
     * @param resourceD the resource that given in a resource translation
     * @param language  the language that shall be found in the resource
     * @return the localized text as string
     */
    public static String findTranslation(RESOURCE_BUNDLE resourceD, ELanguage language) {
        return ResourceTranslator.translate(resourceD, language);
    }

    public static String findDefaultTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource) {
        return TranslationResolver.resolveDefaultTranslation(resource);
    }

    public static String findTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource,
            ELanguage language) {
        return TranslationResolver.getTranslation(resource, language);

    }

    public static LocalizedTexts findFirstTranslations(com.tormerel.core.config.project.RESOURCE_BUNDLE resource,
            List<ELanguage> orderedLanguages) {
        return TranslationResolver.resolveFirstTranslation(resource, orderedLanguages);
    }

    public static LocalizedTexts createSortedTexts(String resourceText, ELanguage language) {
        // This throws when the language has no SupportedLocale mapping.
        return LocalizedTexts.sortedBy(resourceText, TextUtil.getComparator(SupportedLocale.fromLanguage(language)));
    }

    /**
     * The preference order is an English value, then a German value, then the first entry of any
     * language. Unlike findConfig, this path does not skip disabled entries.
     */
    public static Optional<String> findPreferredTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource) {
        if (resource == null || resource.getRESOURCES().isEmpty()) {
            return Optional.empty();
        }

        Optional<String> translation = findFirstTranslationIn(resource, ELanguage.EN);
        if (translation.isPresent()) {
            return translation;
        }

        translation = findFirstTranslationIn(resource, ELanguage.DE);
        if (translation.isPresent()) {
            return translation;
        }

        // Only reached when neither EN nor DE matches and the list is non-empty, so an entry
        // always exists here. Its value may still be null.
        return findAnyTranslation(resource);
    }

    private static Optional<String> findFirstTranslationIn(com.tormerel.core.config.project.RESOURCE_BUNDLE resource, ELanguage language) {
        return resource.getRESOURCES().stream()
                .filter(r -> TranslationResolver.matchesLanguage(r, language))
                .findFirst()
                .map(RESOURCE_Config::getValue);
    }

    private static Optional<String> findAnyTranslation(com.tormerel.core.config.project.RESOURCE_BUNDLE resource) {
        return resource.getRESOURCES().stream()
                .findFirst()
                .map(RESOURCE_Config::getValue);
    }

}
