package com.tormerel.functions.impl.fts.settings;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.FTS_LANGUAGE_Config;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.TimeZoneConstants;
import com.tormerel.functions.impl.fts.server.FtsServerConfigKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Provides access to all FTS index settings that are configurable via the XML application configuration.</p>
 * 
 * <p>The FTS configuration is stored in FTS_INDEX_Config.</p>
 * 
 */
public class IndexSettings
{
    private static final int MIN_WORD_COUNT = 2;
    private static final int MAX_WORD_COUNT = 2;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final double DEFAULT_FUZZY_PROXIMITY_FACTOR = 0.7;

    private IndexSettings()
    {
    }

    /**
     * This is a central checking method that checks the validity of all settings.
     */
    public static void validateSettings()
    {
        // Each getter is called only for its side effect of adding a configuration warning or
        // disabling a synonym; the return values are discarded.
        getFuzzyProximityFactor();
        getWordDelimiters();
        PhoneticAlignment.validate();
        getPhoneticLocales();
        getSynonyms();
    }

    /**
     * @return true if an FTS index is configured in the XML application configuration,
     *         false otherwise
     */
    public static boolean isFtsEnabled()
    {
        return ApplicationManager.getInstance().hasFtsIndex();
    }

    /**
     * @return The configured FTS server url, adjusted for the given key, if an FTS index is configured;
     *         an empty string otherwise.
     *         
     */
    public static String getServerUrl(final FtsServerConfigKey key)
    {
        // Without an FTS index there is no index config to read, so an empty string is returned
        // instead.
        if (!ApplicationManager.getInstance().hasFtsIndex())
        {
            return "";
        }

        String result = ApplicationManager.getInstance().getFtsIndexConfig().getServer_Url();
        if (FtsServerConfigKey.ROOT_URL == key)
        { // we get the Url for the root of the server
            final String[] parts = result.split("#");
            if (parts.length == 2)
            {
                // only the part after "#" is removed
                result = result.substring(0, result.length() - parts[1].length());
                if (result.length() > 2)
                {
                    // Cutting two characters assumes that one character sits just before the "#",
                    // as in "/#".
                    result = result.substring(0, result.length() - 2);
                }
            }
        }
        else if (FtsServerConfigKey.CORE_URL == key)
        { // we get the Url for the core
            // pos must be above 0 and below the last index, so a leading or trailing "#" leaves
            // the URL unchanged.
            final int pos = result.indexOf("#");
            if (pos > 0 && pos + 1 < result.length())
            {
                result = result.substring(0, pos - 1) + result.substring(pos + 1);
            }
        }
        return result;
    }

    /**
     * @return <code>true</code> if delayed commit is enabled in FTS_INDEX_Config,
     *         <code>false</code> otherwise.
     */
    public static boolean isDelayedCommit()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isDelayed_Commit();
    }

    /**
     * @return maxAllowedTimeout value of FTS_INDEX_Config in milliseconds.
     */
    public static int getMaxAllowedTimeoutMillis()
    {
        // The configured value is in seconds; 30 becomes 30000 ms. Values above about 2147483
        // seconds overflow int.
        return ApplicationManager.getInstance().getFtsIndexConfig().getMax_Allowed_Timeout().intValue() * MILLIS_PER_SECOND;
    }

    /**
     * @return maxConcurrentThreads of FTS_INDEX_Config.
     */
    public static int getMaxConcurrentThreads()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().getMax_Concurrent_Threads().intValue();
    }

    /**
     * @return indexingBlockSize of FTS_INDEX_Config.
     */
    public static int getIndexingBlockSize()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().getIndexing_Block_Size().intValue();
    }

    /**
     * @return maxAllowedIndexingDuration of FTS_INDEX_Config.
     */
    public static int getMaxAllowedIndexingDuration()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().getMax_Allowed_Indexing_Duration().intValue();
    }

    /**
     * @return maxAllowedLatency of FTS_INDEX_Config.
     */
    public static int getMaxAllowedLatency()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().getMax_Allowed_Latency().intValue();
    }

    /**
     * @return fuzzyProximityFactor of FTS_INDEX_Config. If the configured value is below 0 or above 1,
     *         a warning is added and 0.7 is returned instead.
     */
    public static double getFuzzyProximityFactor()
    {
        double result = DEFAULT_FUZZY_PROXIMITY_FACTOR;
        final FTS_INDEX_Config config = ApplicationManager.getInstance().getFtsIndexConfig();
        final double configuredValue = config.getFuzzy_Proximity_Factor();
        // Both 0 and 1 are accepted. Any value outside that range falls back to 0.7.
        if (configuredValue < 0 || configuredValue > 1)
        {
            final String problem = "The configured value (" + configuredValue
                    + ") is not valid for a proximity factor parameter for the fuzzy full-text search. The value is set to " + result
                    + ".";
            // The warning is added only once per config object, so validateSettings and later
            // calls do not repeat it.
            if (!config.hasWarning((LOG_ERROR_CODE.FTS_CONFIG_PROXIMITY_FACTOR)))
            {
                config.addWarning(problem, null, LOG_ERROR_CODE.FTS_CONFIG_PROXIMITY_FACTOR);
            }
        }
        else
        {
            result = configuredValue;
        }
        return result;
    }

    /**
     * @return The valid, lowercase phonetic alignments of all phonetic locales, serialized as
     *         <code>locale=alignments</code> entries separated by semicolons, where each "->" is replaced by "-".
     */
    public static String getPhoneticAlignment()
    {
        return PhoneticAlignment.serializeAlignments();
    }

    /**
     * @return a map of maps of phonetic alignment search string-replacement word tuples. The keys of the outer map
     *         are the phonetic locales in the order of the configuration.<br>
     *         The inner map has a word to find (i.e. the key) and a word to replace that word with (i.e. the value).
     */
    public static Map<FtsErrorLocale, Map<String, String>> getPhoneticAlignmentMap()
    {
        return PhoneticAlignment.parseAlignments();
    }

    /**
     * @return The codes of all phonetic locales separated by semicolons.<br>
     *         Example: "deu;spa"
     */
    public static String getPhoneticLocalesText()
    {
        return PhoneticAlignment.serializeLocales();
    }

    /**
     * @return list of the phonetic locales of all languages.
     *         The main phonetic locale comes first in the list, followed by those of the configured languages.
     */
    public static List<FtsErrorLocale> getPhoneticLocales()
    {
        final List<FtsErrorLocale> result = new ArrayList<>();
        final FTS_INDEX_Config fts = ApplicationManager.getInstance().getFtsIndexConfig();
        // The main locale is always first, so the list is never empty, and a locale used by
        // several languages appears more than once.
        result.add(fts.getPhonetic_Locale());
        if (fts.getFTS_LANGUAGES() != null)
        {
            for (final FTS_LANGUAGE_Config language : fts.getFTS_LANGUAGES().getFTS_LANGUAGES())
            {
                result.add(language.getPhonetic_Locale());
            }
        }
        return result;
    }

    /**
     * @return The main <code>phoneticLocale</code> of FTS_INDEX_Config.
     */
    public static FtsErrorLocale getPhoneticLocale()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().getPhonetic_Locale();
    }

    /**
     * <p>Gets the characters used for splitting text in a search value into words as defined for word delimiters
     * for the full-text search in FTS_INDEX_Config. Tildes and asterisks are removed with a warning.</p>
     *
     * @return The lowercase delimiters without blanks as a character array from the
     * <code>wordDelimiters</code> property of FTS_INDEX_Config.
     */
    public static char[] getWordDelimiters()
    {
        final FTS_INDEX_Config config = ApplicationManager.getInstance().getFtsIndexConfig();
        // The string is lowercased before the check, so the warning shows the lowercased value
        // rather than the raw configured one.
        final String result = config.getWord_Delimiters().toLowerCase();
        // "~" and "*" are removed from the delimiters, even though a warning is logged.
        if (result.contains("~") || result.contains("*"))
        {
            final String fixedResult = result.replace("~", "").replace("*", "");
            final String problem = "The configured value '" + result + "' is not valid for the word delimiter parameter for the full-text search."
                    + " The value is set to '" + fixedResult + "'.";
            if (!config.hasWarning((LOG_ERROR_CODE.FTS_CONFIG_WORD_DELIMITERS)))
            {
                config.addWarning(problem, null, LOG_ERROR_CODE.FTS_CONFIG_WORD_DELIMITERS);
            }
            // Blanks are removed only after the message is built, so the message may show blanks
            // that are not in the returned array.
            return fixedResult.replace(" ", "").toCharArray();
        }
        return result.replace(" ", "").toCharArray();
    }

    /**
     * @return the <code>useAssistanceExact</code> property of FTS_INDEX_Config.
     */
    public static boolean isUseAssistanceExact()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isUse_Assistance_Exact();
    }

    /**
     * @return the <code>useAssistanceFuzzy</code> property of FTS_INDEX_Config.
     */
    public static boolean isUseAssistanceFuzzy()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isUse_Assistance_Fuzzy();
    }

    /**
     * @return the <code>useAssistanceWildcard</code> property of FTS_INDEX_Config.
     */
    public static boolean isUseAssistanceWildcard()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isUse_Assistance_Wildcard();
    }

    /**
     * @return the <code>useAssistanceLike</code> property of FTS_INDEX_Config.
     */
    public static boolean isUseAssistanceLike()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isUse_Assistance_Like();
    }

    /**
     * @return the <code>useCombinedSuggestions</code> property of FTS_INDEX_Config.
     */
    public static boolean isUseCombinedSuggestions()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isUse_Combined_Suggestions();
    }

    /**
     * @return the <code>useSeparatorForSuggestions</code> property of FTS_INDEX_Config.
     */
    public static boolean isUseSeparatorForSuggestions()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isUse_Separator_For_Suggestions();
    }

    /**
     * @return the <code>supportAllFieldTypes</code> property of FTS_INDEX_Config.
     */
    public static boolean isSupportAllFieldTypes()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().isSupport_All_Field_Types();
    }

    /**
     * @return The configured date format in lowercase, with every "m" turned into "M".
     * @exception UncheckedException If the date format is empty.
     */
    private static String getNormalizedDateFormat()
    {
        final String dateFormat = ApplicationManager.getInstance().getFtsIndexConfig().getDateformat();
        // Objects.isVoid decides the emptiness here; any void value is rejected with an
        // UncheckedException.
        if (Objects.isVoid(dateFormat))
        {
            throw ThrowableUtil
                    .createException("The configured project date format is empty but not null. This is an invalid value.");
        }
        // Lowercasing turns "MM" into "mm" (minutes in SimpleDateFormat), so every "m" is mapped
        // back to "M", the month letter. Example: "DD.MM.YYYY" becomes "dd.MM.yyyy".
        return dateFormat.toLowerCase().replaceAll("m", "M");
    }

    /**
     * @return The <code>dateformat</code> property of FTS_INDEX_Config.
     */
    public static String getDateFormat()
    {
        return ApplicationManager.getInstance().getFtsIndexConfig().getDateformat();
    }

    /**
     * @return The project date formatter that is based on the <code>dateformat</code> property of FTS_INDEX_Config.
     * @exception UncheckedException If the date format is not valid.
     */
    public static SimpleDateFormat getDateFormatter()
    {
        try
        {
            return TimeZoneConstants.createDateFormat(getNormalizedDateFormat());
        }
        catch (final UncheckedException ex)
        {
            // The message quotes the raw configured format, not the normalized one passed to the
            // formatter.
            throw ThrowableUtil
                    .wrapException("The configured project date format '" + getDateFormat() + "' is invalid.", ex);
        }
    }

    /**
     * @return The project date-time formatter that is based on the <code>dateformat</code> property of
     *          FTS_INDEX_Config followed by the time format HH:mm:ss.
     * @exception UncheckedException If the date format is not valid.
     */
    public static SimpleDateFormat getDateTimeFormatter()
    {
        try
        {
            final String dateFormat = getNormalizedDateFormat();
            // Example: "dd.MM.yyyy" becomes "dd.MM.yyyy HH:mm:ss".
            final String dateTimeFormat = dateFormat + " " + "HH:mm:ss";
            return TimeZoneConstants.createDateFormat(dateTimeFormat);
        }
        catch (final UncheckedException ex)
        {
            throw ThrowableUtil
                    .wrapException("The configured project date format '" + getDateFormat() + "' is invalid.", ex);
        }
    }

    /**
     * @return The enabled <code>ftsSynonym</code> definitions of FTS_INDEX_Config as lowercase words,
     *         the words of a synonym separated by "|" and the synonyms separated by semicolons.<br>
     *         Example: "knoten|kreuz;kreis|ring"
     */
    public static String getSynonymsText()
    {
        return SynonymSettings.serializeSynonyms();
    }

    /**
     * @return the enabled synonyms, each as an array of its distinct lowercase words.
     */
    public static List<String[]> getSynonyms()
    {
        return SynonymSettings.loadSynonyms();
    }

    /**
     * @return new HttpClientSettings read from the configuration
     */
    public static HttpClientSettings createHttpClientSettings()
    {
        return new HttpClientSettings();
    }
}
