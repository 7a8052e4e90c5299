/*
 * Checks and normalizes the phonetic alignment strings of the main FTS index configuration and of
 * each configured language, then exposes them in three forms: a serialized string, a parsed map of
 * search-to-replacement pairs per locale, and a locale code list. Every public method re-reads the
 * configuration through getPhoneticAlignments. That means normalization and its warnings run again
 * on each call, but each config object records a given warning code only once. validate exists
 * only to trigger those warnings.
 */
package com.tormerel.functions.impl.fts.settings;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.ConfigBase;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.FTS_LANGUAGE_Config;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

class PhoneticAlignment
{
    private static final int MIN_TUPLE_COUNT = 2;
    /**
     * \p{Punct} includes '-' and '>', so an arrow is itself matched by this class.
     */
    private static final String LETTER_CLASS_REGEX = "[\\p{L}\\p{Punct}°§´]"; // Unicode
    private static final Pattern TUPLE_PATTERN = Pattern.compile("^(" + LETTER_CLASS_REGEX + "+)->(" + LETTER_CLASS_REGEX + "+)$");
    /**
     * Needed because TUPLE_PATTERN alone would accept "a->b->c", with group 1 taken as "a->b"; any
     * tuple with two arrows is rejected by matching this pattern first.
     */
    private static final Pattern CHAINED_TUPLE_PATTERN = Pattern
            .compile("^(" + LETTER_CLASS_REGEX + "*)->(" + LETTER_CLASS_REGEX + "*)->(" + LETTER_CLASS_REGEX + "*)$");

    private PhoneticAlignment()
    {
    }

    /**
     * @return a map of phonetic locales to phonetic alignments
     *         sorted in the order of occurrence in the XML config file.
     */
    private static Map<FtsErrorLocale, String> getPhoneticAlignments()
    {
        // LinkedHashMap keeps the configuration order with the main locale first. A language that
        // repeats an earlier locale overwrites that entry's value but keeps its original position.
        final Map<FtsErrorLocale, String> result = new LinkedHashMap<>();
        final FtsErrorLocale phoneticLocale = IndexSettings.getPhoneticLocale();
        final FTS_INDEX_Config config = ApplicationManager.getInstance().getRequiredConfig(FTS_INDEX_Config.class);
        // Warnings are attached to the config object the alignment came from: the index config
        // here, and the language config in the loop.
        final String mainPhoneticAlignment = normalizePhoneticAlignment(config, config.getPhonetic_Alignment());
        result.put(phoneticLocale, mainPhoneticAlignment);
        if (config.getFTS_LANGUAGES() != null)
        {
            for (final FTS_LANGUAGE_Config language : config.getFTS_LANGUAGES().getFTS_LANGUAGES())
            {
                final String phoneticAlignment = normalizePhoneticAlignment(language, language.getPhonetic_Alignment());
                result.put(language.getPhonetic_Locale(), phoneticAlignment);
            }
        }
        return result;
    }

    private static String normalizePhoneticAlignment(final ConfigBase warningConfig, final String phoneticAlignment)
    {
        // A blank alignment yields "" with no warning.
        if (StringUtils.isBlank(phoneticAlignment))
        {
            return "";
        }
        StringBuilder problem = new StringBuilder("");
        String result = "";
        // Example: " SCH->sh , x->y->z" becomes "SCH->sh,x->y->z". The second tuple matches the
        // chained pattern and is dropped, so the result is "SCH->sh", which triggers a warning and
        // is then lowercased to "sch->sh".
        final String fixedPhoneticAlignment = phoneticAlignment.replace(" ", "");
        final String[] tuples = fixedPhoneticAlignment.split(",");
        // check tuples
        final List<String> tupleList = new ArrayList<>();
        for (final String tuple : tuples)
        {
            final Matcher chainedMatcher = CHAINED_TUPLE_PATTERN.matcher(tuple);
            final Matcher tupleMatcher = TUPLE_PATTERN.matcher(tuple);
            if (!chainedMatcher.matches() && tupleMatcher.matches())
            {
                tupleList.add(tuple);
            }
            else
            {
                problem.append("Invalid tuple '" + tuple + "' will be ignored. ");
            }
        }
        // reconstruct the valid tuples in the order of occurrence
        result = tupleList.stream()
                .collect(Collectors.joining(","));
        // issue a warning if invalid tuples were found
        if (!fixedPhoneticAlignment.equals(result))
        {
            problem = new StringBuilder("The configured value phoneticAlignment contains errors or "
                    + "invalid characters. " + problem + "The phoneticAlignment"
                    + " is set to '" + result + "'.");
            if (!warningConfig.hasWarning((LOG_ERROR_CODE.FTS_CONFIG_PHONETIC_ALIGNMENT)))
            {
                warningConfig.addWarning(problem.toString(), null, LOG_ERROR_CODE.FTS_CONFIG_PHONETIC_ALIGNMENT);
            }
        }
        result = result.toLowerCase();
        return result;
    }

    /**
     * @return the phonetic alignments as <code>locale=alignments</code> entries separated by semicolons,
     *         with each "->" replaced by "-".
     */
    public static String serializeAlignments()
    {
        final StringBuilder result = new StringBuilder("");
        final Map<FtsErrorLocale, String> phoneticAlignments = getPhoneticAlignments();
        for (final Map.Entry<FtsErrorLocale, String> phoneticAlignment : phoneticAlignments.entrySet())
        {
            if (result.length() > 0)
            {
                result.append(";");
            }
            result.append(phoneticAlignment.getKey() + "=");
            // Example: an alignment "sch->sh,ph->f" is written as "=sch-sh,ph-f" after its
            // locale's toString; a locale with no alignment yields just its key followed by "=".
            result.append(phoneticAlignment.getValue().replaceAll("->", "-"));
        }
        return result.toString();
    }

    /**
     * 
     * @return a map of phonetic locales to maps of search strings and replacement words.
     */
    public static Map<FtsErrorLocale, Map<String, String>> parseAlignments()
    {
        Map<String, String> replaceMap;
        final Map<FtsErrorLocale, Map<String, String>> result = new LinkedHashMap<>();
        final Map<FtsErrorLocale, String> phoneticAlignments = getPhoneticAlignments();
        for (final Map.Entry<FtsErrorLocale, String> phoneticAlignment : phoneticAlignments.entrySet())
        {
            final FtsErrorLocale phoneticLocale = phoneticAlignment.getKey();
            final String phoneticAlignmentText = phoneticAlignment.getValue();
            replaceMap = new LinkedHashMap<String, String>();
            final String[] tuples = phoneticAlignmentText.split(",");
            for (final String tuple : tuples)
            {
                // Normalized text contains only tuples that already matched, so every tuple
                // matches here, except the single empty string produced by a blank alignment,
                // which leaves an empty inner map. A repeated search string keeps the later
                // replacement.
                final Matcher tupleMatcher = TUPLE_PATTERN.matcher(tuple);
                if (tupleMatcher.matches())
                {
                    replaceMap.put(tupleMatcher.group(1), tupleMatcher.group(2));
                }
            }
            result.put(phoneticLocale, replaceMap);
        }
        return result;
    }

    /**
     * @return the codes of all phonetic locales separated by semicolons.
     */
    public static String serializeLocales()
    {
        final StringBuilder result = new StringBuilder("");
        // Built from the locale list rather than the alignment map, so a locale configured twice
        // appears twice here.
        final List<FtsErrorLocale> phoneticLocales = IndexSettings.getPhoneticLocales();
        for (final FtsErrorLocale phoneticLocale : phoneticLocales)
        {
            if (result.length() > 0)
            {
                result.append(";");
            }
            result.append(phoneticLocale.getCode());
        }
        return result.toString();
    }

    /**
     * Just reads the phonetic alignments into a map of alignments for validation.
     * Contains side effects that serve the required creation of problem logs.
     */
    public static void validate()
    {
        getPhoneticAlignments();
    }
}
