/*
 * Validates and reformats the configured phonetic alignment rules for the full-text search. Each
 * call reads the index config again. getPhoneticAlignmentsByLocale collects the default locale's
 * rule string and one rule string per configured language. normalizePhoneticAlignment keeps only
 * well-formed 'from->to' tuples and attaches a warning to the config node when tuples were
 * dropped. getPhoneticAlignmentString and getPhoneticAlignmentMap turn the per-locale result into
 * a flat string or nested maps, while refresh runs the validation only for its warnings.
 */
package com.tormerel.functions.impl.fts.config;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.FTS_LANGUAGE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.language.Language;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class PhoneticSettings {

    private static final int MAX_PHONETIC_TUPLES = 2;
    /**
     * Zeichenklasse für die Bestandteile der phonetischen Abbildungstupel (getrennt durch ','
     * und in der Form 'von->nach'). Tripel mit zwei '->' sind ungültig.
     */
    private final static String PHONETIC_CHARACTER_CLASS = "[\\p{L}\\p{Punct}°§´]";
    /**
     * A tuple needs at least one allowed character on each side of '->'. Because the class
     * includes punctuation, '-' and '>' are allowed as well, so 'a->b->c' also matches this
     * pattern; the triple pattern is what rejects it.
     */
    private static final Pattern ALIGNMENT_TUPLE_PATTERN = Pattern.compile("^(" + PHONETIC_CHARACTER_CLASS + "+)->("
            + PHONETIC_CHARACTER_CLASS + "+)$");
    private static final Pattern ALIGNMENT_TRIPLE_PATTERN = Pattern.compile("^(" + PHONETIC_CHARACTER_CLASS
            + "*)->(" + PHONETIC_CHARACTER_CLASS + "*)->(" + PHONETIC_CHARACTER_CLASS + "*)$");

    private PhoneticSettings() {
    }

    /**
     * Liefert alle konfigurierten phonetischen Abbildungsregeln,
     * getrennt nach Sprachschlüssel. Die phonetischen Abbildungen werden auf Gültigkeit geprüft.
     *
     * @return Map mit den Sprachschlüsseln als Keys und Strings mit phonetischen Abbildungstupel als Values
     */
    private static Map<Language, String> getPhoneticAlignmentsByLocale() {
        // LinkedHashMap keeps the default locale first and the languages in config order; a
        // language whose locale equals an earlier key overwrites that value but keeps the earlier
        // position.
        final Map<Language, String> phoneticsByLocale = new LinkedHashMap<Language, String>();

        // Defaultlocale
        Language defaultLocale = FtsSettings.getPhoneticLocale();

        final FTS_INDEX_Config config = ApplicationContext2.getInstance().getConfigParameter(FTS_INDEX_Config.class);
        final String defaultAlignment = normalizePhoneticAlignment(config, config.getPhonetic_Alignment());
        phoneticsByLocale.put(defaultLocale, defaultAlignment);

        // weitere locales
        if (config.getFTS_LANGUAGES() != null) {
            for (FTS_LANGUAGE_Config ftsLanguageNode : config.getFTS_LANGUAGES()) {
                final String phoneticAlignment = normalizePhoneticAlignment(ftsLanguageNode, ftsLanguageNode.getPhonetic_Alignment());
                phoneticsByLocale.put(ftsLanguageNode.getPhonetic_Locale(), phoneticAlignment);
            }
        }
        return phoneticsByLocale;
    }

    private static String normalizePhoneticAlignment(NamedParameter nodewarper, String rawValue) {

        // Null or blank input yields an empty rule string without a warning.
        if (StringUtils.isBlank(rawValue)){
            return "";
        }

        final StringBuilder msg = new StringBuilder("");
        // Spaces are removed before splitting and before the comparison below, so 'ae -> a' is
        // accepted as 'ae->a' with no warning.
        final String phoneticAlignment = rawValue.replace(" ", "");
        final String[] tuples = phoneticAlignment.split(",");

        List<String> validTuples = new ArrayList<String>();
        for (String tuple : tuples) {
            final Matcher tripelTupleMatcher = ALIGNMENT_TRIPLE_PATTERN.matcher(tuple);
            final Matcher simpleTuppleMatcher = ALIGNMENT_TUPLE_PATTERN.matcher(tuple);
            // Example: for 'ae->a,x,o->e->i' only 'ae->a' survives; 'x' fails the tuple pattern,
            // 'o->e->i' matches the triple pattern, and each rejected tuple adds a note to msg.
            if (tripelTupleMatcher.matches() || !simpleTuppleMatcher.matches()) {
                msg.append("Invalid tuple '" + tuple + "' will be ignored. ");
                continue;
            }
            validTuples.add(tuple);
        }
		String fixedPhoneticAlignments = validTuples.stream().collect(Collectors.joining(","));
        // Only dropped tuples trigger the warning; case differences do not count, because
        // lowercasing happens after this comparison.
        if (!phoneticAlignment.equals(fixedPhoneticAlignments)) {
            final String fullMsg = "The configured value phoneticAlignment contains errors or invalid characters. "
                    + msg + "The phoneticAlignment is set to '" + fixedPhoneticAlignments + "'.";
            // Once a warning with this code exists on the node, repeated calls such as refresh add
            // no further message.
            if (!nodewarper.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_PHONETIC_ALIGNMENT)) {
                nodewarper.addWarning(fullMsg, null, LOG_ERROR_CODE.FTS_CONFIG_PHONETIC_ALIGNMENT);
            }
        }
        return fixedPhoneticAlignments.toLowerCase();
    }


    /**
     * Alle konfigurierten phonetischen Abbildungsregeln.
     *
     * @return Abbildungsregeln als String der Form 'de=rule,rule;en=rule,rule'
     */
    public static String getPhoneticAlignmentString() {
        final StringBuilder phoneticAlignmentString = new StringBuilder("");
        final Map<Language, String> phoneticsByLocale = getPhoneticAlignmentsByLocale();
        for (Map.Entry<Language, String> language : phoneticsByLocale.entrySet()) {
            if (phoneticAlignmentString.length() > 0) {
                phoneticAlignmentString.append(";");
            }
            phoneticAlignmentString.append(language.getKey() + "=");
            // Example: rules 'ae->a,oe->o' become '=ae-a,oe-o' after the key's string form; the
            // entries of later locales follow, separated by ';'.
            phoneticAlignmentString.append(language.getValue().replaceAll("->", "-"));
        }
        return String.valueOf(phoneticAlignmentString);
    }

    /**
     * Alle konfigurierten phonetischen Abbildungsregeln je Sprache.
     *
     * @return Map aus Sprachen mit Maps der phonetischen Abbildungstupel
     */
    public static Map<Language, Map<String, String>> getPhoneticAlignmentMap() {
        final Map<Language, Map<String, String>> phoneticTupleMap = new LinkedHashMap<Language, Map<String, String>>();
        final Map<Language, String> phoneticsByLocale = getPhoneticAlignmentsByLocale();
        for (Map.Entry<Language, String> language : phoneticsByLocale.entrySet()) {
            final Language phoneticLanguage = language.getKey();
            final String alignmentString = language.getValue();
            final Map<String, String> aligmentTuples = new LinkedHashMap<String, String>();
            // An empty rule string splits into one empty token that fails the pattern, so that
            // locale maps to an empty map; a later tuple with the same 'from' part replaces an
            // earlier one.
            final String[] tuples = alignmentString.split(",");
            for (String tuple : tuples) {
                final Matcher tupleMatcher = ALIGNMENT_TUPLE_PATTERN.matcher(tuple);
                if (tupleMatcher.matches()) {
                    final String key = tupleMatcher.group(1);
                    final String value = tupleMatcher.group(2);
                    aligmentTuples.put(key, value);
                }
            }
            phoneticTupleMap.put(phoneticLanguage, aligmentTuples);
        }
        return phoneticTupleMap;
    }

    /**
     * Alle konfigurierten phonetischen Locales.
     *
     * @return Locale codes getrennt mit ';'
     */
    public static String getPhoneticLocaleNames() {

        StringBuilder phoneticRules = new StringBuilder("");
        // Codes follow the order of FtsSettings.getPhoneticLocales, with the default first;
        // duplicate locales are not removed.
        for (Language locale : FtsSettings.getPhoneticLocales()) {
            if (phoneticRules.length() > 0) {
                phoneticRules.append(";");
            }
            phoneticRules.append(locale.getCode());
        }

        return String.valueOf(phoneticRules);
    }

    /**
     * Runs the validation only so that warnings get attached to the config nodes; the result is
     * discarded.
     */
    public static void refresh() {
        getPhoneticAlignmentsByLocale();
    }

}
