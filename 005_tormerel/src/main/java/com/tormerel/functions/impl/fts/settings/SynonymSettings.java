/*
 * Reads the FTS synonym definitions from the index configuration and turns each enabled one into
 * an array of its distinct, trimmed, lowercase words. Definitions with fewer than two usable words
 * are disabled with a reason. Definitions that lost pieces during cleanup get a warning, and a
 * further warning lists words shared across synonyms. serializeSynonyms builds on loadSynonyms, so
 * every serialization repeats the parsing and its warning and disable side effects.
 */
package com.tormerel.functions.impl.fts.settings;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.FTS_SYNONYM_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.util.ArrayList;
import java.util.List;

class SynonymSettings
{
    private static final int MIN_SYNONYM_WORDS = 2;

    private SynonymSettings()
    {
    }

    /**
     * @return the word arrays of all enabled synonyms; synonyms with too few words get disabled.
     */
    public static List<String[]> loadSynonyms()
    {
        final FTS_INDEX_Config config = ApplicationManager.getInstance().getFtsIndexConfig();
        // Without a synonyms section or list, the result is an empty list and no warnings are
        // issued.
        if (config.getFTS_SYNONYMS() == null || config.getFTS_SYNONYMS().getFTS_SYNONYMS() == null)
        {
            return new ArrayList<String[]>();
        }
        final List<String[]> result = new ArrayList<>();
        for (final FTS_SYNONYM_Config synonym : config.getFTS_SYNONYMS().getFTS_SYNONYMS())
        {
            if (!synonym.isDisabled())
            {
                // parseSynonym returns at most one array; an empty list means the definition was
                // rejected and disabled inside it.
                final List<String[]> synonyms = parseSynonym(synonym);
                result.addAll(synonyms);
            }
        }
        warnDuplicateWords(config, result);
        return result;
    }

    private static List<String[]> parseSynonym(final FTS_SYNONYM_Config synonym)
    {
        final List<String[]> result = new ArrayList<>();
        String[] searchStringWords = new String[0];
        final List<String> correctSearchStringWords = new ArrayList<>();
        final String searchStrings = synonym.getWords();
        if (!Objects.isVoid(searchStrings))
        {
            // The pipe is escaped because split takes a regular expression, in which a bare "|" is
            // alternation.
            searchStringWords = searchStrings.split("\\|");
            for (final String searchStringWord : searchStringWords)
            {
                final String fixedWord = searchStringWord.trim().toLowerCase();
                // Repeats are removed only within this one definition; repeats across definitions
                // are reported by warnDuplicateWords.
                if (!Objects.isVoid(fixedWord) && !correctSearchStringWords.contains(fixedWord))
                {
                    correctSearchStringWords.add(fixedWord);
                }
            }
        }
        // Example: "Haus|haus" collapses to one word and is disabled; an empty or void words value
        // also ends here.
        if (correctSearchStringWords.size() < MIN_SYNONYM_WORDS)
        { // at least two distinct words are needed for a synonym
            // disable the synonym
            synonym.disable("Less than " + MIN_SYNONYM_WORDS + " words are defined in the configured value ("
                    + searchStrings
                    + "). This synonym definition for the full-text search has therefore been discarded.",
                    null, LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS);
            return result;
        }
        // Compares distinct words with raw pieces. Example: "Knoten| kreuz||knoten" splits into 4
        // pieces but yields 2 words, so a warning reports "knoten|kreuz". "Knoten | Kreuz" gives 2
        // and 2, so changing case or spacing alone never warns.
        if (correctSearchStringWords.size() != searchStringWords.length)
        { // issue a warning, invalid search string words were found
            final StringBuilder fixedSearchStringWordsText = new StringBuilder("");
            for (final String text : correctSearchStringWords)
            {
                if (fixedSearchStringWordsText.length() > 0)
                {
                    fixedSearchStringWordsText.append("|");
                }
                fixedSearchStringWordsText.append(text);
            }
            final String problem = "The configured ftsSynonym value (" + searchStrings + ") "
                    + "contains errors or invalid characters. This full-text search synonym has therefore been set to ("
                    + fixedSearchStringWordsText
                    + ").";
            if (!synonym.hasWarning((LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS)))
            {
                synonym.addWarning(problem, null, LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS);
            }
        }
        result.add(correctSearchStringWords.toArray(new String[correctSearchStringWords.size()]));
        return result;
    }

    private static void warnDuplicateWords(final FTS_INDEX_Config config, final List<String[]> synonyms)
    {
        final List<String> words = new ArrayList<>();
        final List<String> duplicateWords = new ArrayList<>();
        // Because each array is already free of internal repeats, any word found here again comes
        // from another synonym. Example: "a|b" and "b|c" report "b". A word in three synonyms is
        // listed twice.
        for (final String[] set : synonyms)
        {
            for (final String w : set)
            {
                if (words.contains(w))
                {
                    duplicateWords.add(w);
                }
                words.add(w);
            }
        }
        if (!duplicateWords.isEmpty())
        {
            final StringBuilder dupWords = new StringBuilder("");
            for (final String dupWord : duplicateWords)
            {
                if (dupWords.length() > 0)
                {
                    dupWords.append(";");
                }
                dupWords.append(dupWord);
            }
            final String problem = "The words '" + dupWords + "' are declared multiple times in more than one configured "
                    + "full-text search synonym. This may lead to undesired synonym substitutions and should be corrected.";
            // This warning is stored on the index config, whereas parseSynonym stores its warnings
            // on the individual synonym entries.
            if (!config.hasWarning((LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS)))
            {
                config.addWarning(problem, null, LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS);
            }
        }
    }

    /**
     * @return the synonyms with their words separated by "|" and the synonyms separated by semicolons.
     */
    public static String serializeSynonyms()
    {
        final StringBuilder result = new StringBuilder("");
        final List<String[]> synonyms = loadSynonyms();
        for (final String[] synonym : synonyms)
        {
            if (result.length() > 0)
            {
                result.append(";");
            }
            // The separator is reset for each synonym, so "|" appears only between words. Example:
            // [knoten, kreuz] and [kreis, ring] give "knoten|kreuz;kreis|ring".
            String separator = "";
            for (final String text : synonym)
            {
                result.append(separator);
                separator = "|";
                result.append(text);
            }
        }
        return result.toString();
    }
}
