package com.tormerel.functions.impl.fts.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.FTS_LANGUAGE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.fts.solr.SolrUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FtsSettings {

    private static final int NGRAM_MIN_SIZE = 2;
    private static final int NGRAM_MAX_SIZE = 2;
    private static final int MILLIS_PER_SECOND = 1000;
    private final static double DEFAULT_FUZZY_PROXIMITY_FACTOR = 0.7;

    private FtsSettings() {
    }

    /**
     * Reads each setting once so that configuration warnings are recorded at startup rather than
     * at first use.
     */
    public static void initialize() {
        getFuzzyProximityFactor();
        getWordDelimiters();
        PhoneticSettings.refresh();
        getPhoneticLocales();
        getSynonyms();
    }

    /**
     * Ist Solr konfiguriert?
     *
     * @return true, wenn Solr konfiguriert ist
     */
    public static boolean isEnabled() {
        return ApplicationContext2.getInstance().hasFtsIndex();
    }

    /**
     * Returns an empty string when no index is configured. The configured URL marks the core name
     * with '#'.
     */
    public static String getUrl(SolrUrl type) {
        if (!ApplicationContext2.getInstance().hasFtsIndex()) {
            return "";
        }
        final String srvurl = ApplicationContext2.getInstance().getFtsIndex().getServer_Url();
        if (SolrUrl.ROOT_URL == type) {
            // The ROOT_URL branch applies only when there is exactly one '#'. The core name is
            // removed, then the last two characters are dropped as well; otherwise the raw URL is
            // returned.
            String[] baseparts = srvurl.split("#");
            if (baseparts.length == 2) {
                int coreStart = srvurl.lastIndexOf(baseparts[1]);
                String srvroot = srvurl.substring(0, coreStart) + srvurl.substring(coreStart + baseparts[1].length());
                if (srvroot.length() > 2) {
                    return srvroot.substring(0, srvroot.length() - 2);
                }
                return srvroot;
            }
        } else if (SolrUrl.CORE_URL == type){
            // For CORE_URL, the '#' and the character right before it are removed. With '#' at
            // position 0 or at the end, the URL is left as it is.
            int start = srvurl.indexOf("#");
            String base = srvurl;
            if (start > 0 && start + 1 < base.length()) {
                base =  base.substring(0, start - 1) + base.substring(start + 1);
            }
            return base;
        }
        return srvurl;
    }

    /**
     * Commit-Modus für den Volltextsuchindex.
     *
     * @return true, wenn verzögert committet wird
     */
    public static boolean isDelayedCommit() {
        return ApplicationContext2.getInstance().getFtsIndex().isDelayed_Commit();
    }

    /**
     * Maximal erlaubte Wartezeit.
     *
     * @return die Zeit in Millisekunden
     */
    public static int getMaxAllowedTimeout() {
        // The configured value is in seconds; for example, 30 becomes 30000 ms.
        return ApplicationContext2.getInstance().getFtsIndex().getMax_Allowed_Timeout() * MILLIS_PER_SECOND;
    }

    /**
     * Maximale Anzahl parallel laufender Threads.
     *
     * @return Anzahl der Threads
     */
    public static int getMaxConcurrentThreads() {
        return ApplicationContext2.getInstance().getFtsIndex().getMax_Concurrent_Threads();
    }

    public static int getIndexingBlockSize() {
        return ApplicationContext2.getInstance().getFtsIndex().getIndexing_Block_Size();
    }

    public static int getMaxAllowedIndexingDuration() {
        return ApplicationContext2.getInstance().getFtsIndex().getMax_Allowed_Indexing_Duration();
    }

    public static int getMaxAllowedLatency() {
        return ApplicationContext2.getInstance().getFtsIndex().getMax_Allowed_Latency();
    }

    /**
     * Fuzzy Proximitätsfaktor für die Fuzzy Suche.
     *
     * @return Faktor zwischen 0 und 1
     */
    public static double getFuzzyProximityFactor() {
        final FTS_INDEX_Config config = ApplicationContext2.getInstance().getFtsIndex();
        double proximityFactor = config.getFuzzy_Proximity_Factor();

        // Values outside [0, 1] fall back to 0.7. The warning is added only once per configuration
        // node.
        if (proximityFactor < 0d || proximityFactor > 1.0d) {
            final String msg = "The configured value (" + proximityFactor + ") is not valid for a proximity factor "
                    + "parameter for the fuzzy full-text search. The value is set to " + DEFAULT_FUZZY_PROXIMITY_FACTOR + ".";
            if (!config.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_PROXIMITY_FACTOR)) {
                config.addWarning(msg, null, LOG_ERROR_CODE.FTS_CONFIG_PROXIMITY_FACTOR);
            }
            proximityFactor = DEFAULT_FUZZY_PROXIMITY_FACTOR;
        }
        return proximityFactor;
    }

    /**
     * Alle konfigurierten phonetischen Abbildungsregeln.
     *
     * @return Abbildungsregeln als String in der Form 'de=rule,rule;en=rule,rule'
     */
    public static String getPhoneticAlignments() {
        return PhoneticSettings.getPhoneticAlignmentString();
    }

    /**
     * Liefert alle konfigurierten phonetischen Abbildungsregeln,
     * getrennt nach Sprachschlüssel.
     *
     * @return Map mit den Sprachschlüssel als Keys und Maps von phonetischen Abbildungstupel als Values
     */
    public static Map<Language, Map<String, String>> getPhoneticAlignmentMap() {
        return PhoneticSettings.getPhoneticAlignmentMap();
    }

    /**
     * Alle konfigurierten phonetischen Locales.
     *
     * @return Locale codes getrennt mit ';'
     */
    public static String getPhoneticLocaleNames() {
        return PhoneticSettings.getPhoneticLocaleNames();
    }

    /**
     * The default locale comes first, followed by each additional language in configured order;
     * duplicates are kept.
     */
    public static List<Language> getPhoneticLocales() {
        final List<Language> locales = new ArrayList<Language>();
        final FTS_INDEX_Config config = ApplicationContext2.getInstance().getFtsIndex();
        locales.add(config.getPhonetic_Locale());
        if (config.getFTS_LANGUAGES() != null) {
            for (FTS_LANGUAGE_Config each : config.getFTS_LANGUAGES()) {
                locales.add(each.getPhonetic_Locale());
            }
        }
        return locales;
    }

    /**
     * Standard-Locale für die phonetischen Kodierungen.
     *
     * @return für die phonetischen Kodierungen im FTS zu verwendenden Locale
     */
    public static Language getPhoneticLocale() {
        return ApplicationContext2.getInstance().getFtsIndex().getPhonetic_Locale();
    }

    /**
     * Liste von Zeichen, die innerhalb eines Strings Worttrennzeichen darstellen können.
     *
     * @return Worttrennzeichen
     */
    public static char[] getWordDelimiters() {
        final FTS_INDEX_Config config = ApplicationContext2.getInstance().getFtsIndex();
        // '~' and '*' are removed because they are query operators. Spaces are removed from the
        // result as well.
        String wordDelimiters = config.getWord_Delimiters().toLowerCase();
        if (wordDelimiters.contains("~") || wordDelimiters.contains("*")) {
            final String defaultDelimiters = wordDelimiters.replace("~", "").replace("*", "");
            final String msg = "The configured value '" + wordDelimiters + "' is not valid for the word delimiter "
                    + "parameter for the full-text search. The value is set to '" + defaultDelimiters + "'.";
            if (!config.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_WORD_DELIMITERS)) {
                config.addWarning(msg, null, LOG_ERROR_CODE.FTS_CONFIG_WORD_DELIMITERS);
            }
            wordDelimiters = defaultDelimiters;
        }
        return wordDelimiters.replace(" ", "").toCharArray();
    }

    /**
     * Suchvorschläge für exaktes Matching anbieten.
     *
     * @return true, wenn Suchvorschläge für exaktes Matching angeboten werden
     */
    public static boolean isUseAssistanceExact() {
        return ApplicationContext2.getInstance().getFtsIndex().isUse_Assistance_Exact();
    }

    /**
     * Suchvorschläge für unscharfes Matching anbieten.
     *
     * @return true, wenn Suchvorschläge für unscharfes Matching angeboten werden
     */
    public static boolean isUseAssistanceFuzzy() {
        return ApplicationContext2.getInstance().getFtsIndex().isUse_Assistance_Fuzzy();
    }

    /**
     * Suchvorschläge für Platzhaltermatching anbieten.
     *
     * @return true, wenn Suchvorschläge für Platzhaltermatching angeboten werden
     */
    public static boolean isUseAssistanceWildcard() {
        return ApplicationContext2.getInstance().getFtsIndex().isUse_Assistance_Wildcard();
    }

    /**
     * Suchvorschläge für LIKE-Matching anbieten.
     *
     * @return true, wenn Suchvorschläge für LIKE-Matching angeboten werden
     */
    public static boolean isUseAssistanceLike() {
        return ApplicationContext2.getInstance().getFtsIndex().isUse_Assistance_Like();
    }

    /**
     * Für mehrere Wörter Suchvorschläge in Kombination anbieten.
     *
     * @return true, wenn Suchvorschläge für mehrere Begriffe kombiniert angeboten werden
     */
    public static boolean isUseCombinedSuggestions() {
        return ApplicationContext2.getInstance().getFtsIndex().isUse_Combined_Suggestions();
    }

    /**
     * Bei Suchvorschlägen Layername und Objektname trennen.
     *
     * @return true, wenn Layername und Objektname getrennt werden sollen
     */
    public static boolean isUseSeparatorForSuggestions() {
        return ApplicationContext2.getInstance().getFtsIndex().isUse_Separator_For_Suggestions();
    }

    /**
     * Unterstützung aller Feldtypen.
     *
     * @return true, wenn alle Feldtypen unterstützt werden sollen
     */
    public static boolean isSupportAllFieldTypes() {
        return ApplicationContext2.getInstance().getFtsIndex().isSupport_All_Field_Types();
    }

    private static String getNormalizedDateFormat() {
        final String dateformat = ApplicationContext2.getInstance().getFtsIndex().getDateformat();
        // Null or empty formats are rejected here before any formatter is built.
        if (Objects.isVoid(dateformat)) {
            throw ThrowableUtil.create("The configured project date format is empty but not null. This is an invalid value.");
        } else {
            // Alles klein schreiben und 'm' als Monat ('M') interpretieren
            return dateformat.toLowerCase().replaceAll("m", "M");
        }
    }

    /**
     * Das konfigurierte Datumsformat.
     *
     * @return das konfigurierte Datumsformat
     */
    public static String getDateFormat() {
        return ApplicationContext2.getInstance().getFtsIndex().getDateformat();
    }

    /**
     * Erzeugt ein SimpleDateFormat auf Basis des konfigurierten Datumsformats.
     *
     * <p>
     * SimpleDateFormat ist nicht threadsicher.
     * </p>
     *
     * @return SimpleDateFormat zum Formatieren von Datumswerten entsprechend der konfigurierten dateformat.
     */
    public static SimpleDateFormat getDateFormatter() {
        try {
            return DateUtil.createFormat(getNormalizedDateFormat());
        } catch (UncheckedException e) {
            throw ThrowableUtil.create("The configured project date format '" + getDateFormat() + "' is invalid.", e);
        }
    }

    /**
     * Erzeugt ein SimpleDateFormat auf Basis des konfigurierten Datumsformats zzgl. Uhrzeit.
     *
     * <p>
     * SimpleDateFormat ist nicht threadsicher.
     * </p>
     *
     * @return SimpleDateFormat zum Formatieren von Datumswerten entsprechend der konfigurierten dateformat plus Zeit 'HH:mm:ss'.
     */
    public static SimpleDateFormat getDateTimeFormatter() {
        try {
            return DateUtil.createFormat(getNormalizedDateFormat() + " " + "HH:mm:ss");
        } catch (UncheckedException e) {
            throw ThrowableUtil.create("The configured project date format '" + getDateFormat() + "' is invalid.", e);
        }
    }

    /**
     * Alle konfigurierten Synonyme.
     *
     * @return Synonymgruppen getrennt mit ';', die Wörter einer Gruppe getrennt mit '|'
     */
    public static String getSynonymsString() {
        return SynonymSettings.getSynonymsAsString();
    }

    public static List<String[]> getSynonyms() {
        return SynonymSettings.getSynonymLists();
    }

    public static HttpClientSettings createHttpClientSettings() {
        return new HttpClientSettings();
    }

}
