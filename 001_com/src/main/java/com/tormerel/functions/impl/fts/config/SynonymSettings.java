/*
 * Turns the configured synonym groups of the full-text index into normalized word arrays and into
 * a flat string. getSynonymLists walks the enabled synonym nodes, and parseSynonym trims,
 * lowercases and de-duplicates each group, disabling groups with fewer than two words.
 * warnOnDuplicateWords then warns on the index config about words that appear in several groups.
 * getSynonymsAsString builds its string from a fresh getSynonymLists call, so every call repeats
 * the validation.
 */
package com.tormerel.functions.impl.fts.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.FTS_SYNONYM_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.util.ArrayList;
import java.util.List;

class SynonymSettings {

    private final static int MIN_SYNONYM_WORDS = 2;

    private SynonymSettings() {
    }

    /**
     * Alle konfigurierten, nicht deaktivierten Synonyme.
     *
     * @return Eine Synonymliste (jedes Synonym ist wortketten-normiert)
     */
    public static List<String[]> getSynonymLists() {
        final FTS_INDEX_Config config = ApplicationContext2.getInstance().getFtsIndex();
        // A missing or empty synonym list returns a new empty list and skips the duplicate check.
        if(config.getFTS_SYNONYMS() == null || config.getFTS_SYNONYMS().isEmpty()){
            return new ArrayList<String[]>();
        }
        final List<String[]> separateSynonyms = new ArrayList<String[]>();
        for (final FTS_SYNONYM_Config node : config.getFTS_SYNONYMS()) {
            // Disabled nodes are skipped; parseSynonym returns at most one array per node.
            if (!node.isDisabled()) {
                separateSynonyms.addAll(parseSynonym(node));
            }
        }
        warnOnDuplicateWords(config, separateSynonyms);
        return separateSynonyms;
    }

    /**
     * Zerlegt eine Synonymdefinition in ihre Wörter.
     *
     * @param synonymNode Synonymdefinition
     * @return liste der Synonym arrays
     */
    private static List<String[]> parseSynonym(FTS_SYNONYM_Config synonymNode) {
        final List<String[]> synonymLists = new ArrayList<String[]>();
        final List<String> validWords = new ArrayList<String>();
        final String synWordString = synonymNode.getWords();

        String[] words = new String[0];
        if (!Objects.isVoid(synWordString)) {
            // split drops trailing empty parts, so 'Street| road |street|' yields three parts;
            // after trimming and lowercasing, the valid words are 'street' and 'road'.
            words = synWordString.split("\\|");
            for (String synonymword : words) {
                synonymword = synonymword.trim().toLowerCase();
                if (!Objects.isVoid(synonymword) && !validWords.contains(synonymword)) {
                    validWords.add(synonymword);
                }
            }
        }

        // Fewer than two distinct non-empty words disables the node with this message and returns
        // an empty list; null or empty input also ends up here.
        if(validWords.size() < MIN_SYNONYM_WORDS){
            final String msg = "Less than " + MIN_SYNONYM_WORDS + " words are defined in the configured value ("
                    + synWordString + "). This synonym definition for the full-text search has therefore been discarded.";
            synonymNode.disable(msg, null, LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS);
        } else {

            // Only the counts are compared. In the example above, 2 differs from 3, so the group
            // is reported as 'street|road'. 'Street|Road' keeps both words and gets no warning,
            // even though it is lowercased.
            if (validWords.size() != words.length) {
                final StringBuilder synstring = new StringBuilder("");
                for (String validWord : validWords) {
                    if (synstring.length() > 0) {
                        synstring.append("|");
                    }
                    synstring.append(validWord);
                }
                final String msg = "The configured ftsSynonym value (" + synWordString + ") contains errors or invalid "
                        + "characters. This full-text search synonym has therefore been set to (" + synstring + ").";
                // A node that already has a warning with this code gets no second one.
                if (!synonymNode.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS)) {
                    synonymNode.addWarning(msg, null, LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS);
                }
            }

            String[] words1 = validWords.toArray(new String[validWords.size()]);
            synonymLists.add(words1);
        }
        return synonymLists;
    }


    private static void warnOnDuplicateWords(FTS_INDEX_Config warper, List<String[]> synonymLists) {
        // Words auf Mehrfachauftreten prüfen und Warnmeldung erzeugen

        List<String> words = new ArrayList<String>();
        final List<String> duplicateWords = new ArrayList<String>();
        // Words are unique within a group, so any repeat found here comes from another group. A
        // word in three groups is listed twice: [a,b], [b,c], [b,d] give 'b;b'.
        for (String[] lists : synonymLists) {
            for (String word : lists) {
                if (words.contains(word)) {
                    duplicateWords.add(word);
                }
                words.add(word);
            }
        }
        if (!duplicateWords.isEmpty()) {
            final StringBuilder warningWords = new StringBuilder("");
            for (String duplicate : duplicateWords) {
                if (warningWords.length() > 0) {
                    warningWords.append(";");
                }
                warningWords.append(duplicate);
            }
            final String msg = "The words '" + warningWords + "' are declared multiple times in more than one "
                    + "configured full-text search synonym. This may lead to undesired synonym substitutions and "
                    + "should be corrected.";
            // This warning goes to the index config, not to a synonym node, and is added only if
            // that config has no warning with this code yet.
            if (!warper.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS)) {
                warper.addWarning(msg, null, LOG_ERROR_CODE.FTS_CONFIG_SYNONYMS);
            }
        }
    }

    /**
     * Alle konfigurierten Synonyme als String.
     *
     * @return Synonymgruppen getrennt mit ';', die Wörter einer Gruppe getrennt mit '|'
     */
    public static String getSynonymsAsString() {
        final List<String[]> synonymLists = getSynonymLists();
        // aus den Wortlisten wieder einen Synonymstring generieren
        final StringBuilder synonyms = new StringBuilder("");
        // Groups are joined with ';' and words with '|': [street, road] and [car, auto] give
        // 'street|road;car|auto'.
        for (String[] synonyme : synonymLists) {
            if (synonyms.length() > 0) {
                synonyms.append(";");
            }
            String separator = "";
            for (String syn : synonyme) {
                synonyms.append(separator);
                separator = "|";
                synonyms.append(syn);
            }
        }
        return String.valueOf(synonyms);
    }
}
