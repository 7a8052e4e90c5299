/*
 * Helpers that prepare record values for indexing and user text for Solr queries. applyFieldValues
 * replaces raw column values in an FtsRecord with domain labels, trying a ConfigLookup first, then
 * the linked layer's domains, then falling back to the raw value. buildSearchTerms turns one
 * field's values into escaped search terms through synonym expansion, delimiter removal and
 * normalization, and joinTerms merges terms into a '|'-separated string. buildQueryString treats
 * query text differently from indexed terms: it keeps numeric tildes and uppercases and/or
 * operators.
 */
package com.tormerel.functions.impl.fts.solr;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeNameDomain;
import com.tormerel.functions.impl.QueryDescNamedFields;
import com.tormerel.functions.impl.fts.FtsRecord;
import com.tormerel.functions.impl.fts.admin.FtsSubindexField;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class SearchQueryUtils {
	/**
	 * Matches a tilde unless it is directly followed by a number such as 2 or 0.8 ending at a word
	 * boundary; 'foo~0.8' keeps its tilde while 'foo~bar' and a trailing 'foo~' have it encoded.
	 */
	private static final String TILDE_PATTERN = "~(?![\\d\\.]+\\b(?![\\.\\d]))";
	/**
	 * Queries shorter than this are returned unchanged by uppercaseBooleanOperators.
	 */
	private static final int MIN_QUERY_LENGTH = 6;
	public final static String AND_OPERATOR = "AND";
	public final static String OR_OPERATOR = "OR";

	private SearchQueryUtils() {
		// prevent instantiation
	}

	/**
	 * Resolves the value of each column through a {@link ConfigLookup} or a
	 * {@link MapLayer} domain and stores the results per language; columns
	 * without a domain keep their raw value.
	 */
	public static void applyFieldValues(FtsRecord ftsRecord, QueryDescNamedFields queryFields, Language phoneticLocale,
			List<Language> languages) {
		MapLayer mapLayer = queryFields.getLinkedLayer();
		for (DataColumn column : queryFields.getColumnArray()) {
			// A ConfigLookup domain on the query column wins over any domain on the matching layer
			// column, and the raw value is only used when neither applies.
			boolean converterFound = tryConverterValue(ftsRecord, column, phoneticLocale, languages);
			if (!converterFound)
				converterFound = tryColumnValue(ftsRecord, column, mapLayer);
			if (!converterFound) {
				String fieldName = column.getName();
				String value = ftsRecord.getString(fieldName);
				// FTS default
				ftsRecord.putArray(fieldName, new String[] { value });
			}
		}
	}

	private static boolean tryConverterValue(FtsRecord ftsRecord, DataColumn column, Language phoneticLocale,
			List<Language> languages) {
		String fieldName = column.getName();
		String value = ftsRecord.getString(fieldName);
		boolean converterFound = false;
		CodedValueDomain domain = column.getDomain();
		if (domain != null && domain instanceof ConfigLookup) {
			ConfigLookup lookup = (ConfigLookup) domain;
			// All lookup values go to every language, then each language gets its own first value;
			// only languages with a non-null value are marked changed, which IndexDocument later
			// reports to the subindex task.
			ftsRecord.putForAll(fieldName, lookup.getAllValues(value));

			for (Language language : languages) {
				String specificValue = lookup.getFirstValue(value, language, phoneticLocale);
				ftsRecord.putFor(language, fieldName, specificValue);
				if (specificValue != null)
					ftsRecord.addChanged(language);
			}
			converterFound = true;
		}
		return converterFound;
	}

	private static boolean tryColumnValue(FtsRecord ftsRecord, DataColumn column, MapLayer<?> mapLayer) {
		boolean converterFound = false;
		String fieldName = column.getName();
		String value = ftsRecord.getString(fieldName);
		for (DataColumn cField : mapLayer.getColumns()) {
			// Every layer column is cast before the name check, so the layer must only hold
			// LayerField columns; the loop stops at the first column with the same name and
			// returns false if that column has no domain.
			LayerField field = (LayerField) cField;
			if (!field.getName().equals(fieldName))
				continue;
			CodedValueDomain domain = field.getDomain();
			if (domain != null) {
				converterFound = tryDomainValue(ftsRecord, mapLayer, domain, fieldName, value);
			}
			break;
		}
		return converterFound;
	}

	private static boolean tryDomainValue(FtsRecord ftsRecord, MapLayer<?> mapLayer, CodedValueDomain domain,
			String fieldName, String value) {
		boolean done = false;
		if (domain instanceof com.tormerel.functions.geoserver.agsrest.map.domain.CodedValueDomain) {
			// Written fully qualified because this layer-service CodedValueDomain shares its
			// simple name with the imported core CodedValueDomain.
			com.tormerel.functions.geoserver.agsrest.map.domain.CodedValueDomain cvd = (com.tormerel.functions.geoserver.agsrest.map.domain.CodedValueDomain) domain;
			String lookedUp = cvd.getLabel(value);
			ftsRecord.putArray(fieldName, new String[] { lookedUp });
			ftsRecord.putForAll(fieldName, lookedUp);
			done = true;
		} else if (domain instanceof SubtypeNameDomain) {
			SubtypeNameDomain snd = (SubtypeNameDomain) domain;
			String lookedUp = snd.getLabel(value);
			ftsRecord.putArray(fieldName, new String[] { lookedUp });
			ftsRecord.putForAll(fieldName, lookedUp);
			done = true;
		} else if (domain instanceof SubtypeDomain ) {
			SubtypeDomain sd = (SubtypeDomain)domain;
			// Subtype domains pick a coded-value domain by the record's own subtype field value;
			// if that field name, its value or the matching domain is empty, false is returned and
			// the raw value is kept.
			String subtypeFieldName = mapLayer.getSubtypeField().getName();
			if (subtypeFieldName != null) {
				String subtypeValue = ftsRecord.getString(subtypeFieldName);
				if (!Objects.isVoid(subtypeValue)) {
					CodedValueDomain cvd = sd.getSubtypeDomain(subtypeValue);
					if (!Objects.isVoid(cvd)) {
						String lookedUp = cvd.getLabel(value);
						ftsRecord.putArray(fieldName, new String[] { lookedUp });
						ftsRecord.putForAll(fieldName, lookedUp);
						done = true;
					}
				}
			}
		}
		return done;
	}

	public static List<String> buildSearchTerms(FtsSubindexField field, final List<String> fieldTerms,
			List<String[]> synonyms, Map<Language, Map<String, String>> replacements) {
		// A LinkedList copy lets the steps below rewrite terms in place without changing the
		// caller's list.
		List<String> searchTerms = new LinkedList<>(fieldTerms);
		// apply synonyms
		if (field.isIndexableType()) {
			if (!synonyms.isEmpty()) {
				List<String> alternates = new ArrayList<>();
				// expandSynonyms adds every input term to alternates before its variants, so
				// replacing searchTerms loses nothing; e.g. 'main road' with group [road, rd]
				// gives [main road, main rd].
				expandSynonyms(searchTerms, synonyms, new ArrayList<>(), alternates);
				if (!alternates.isEmpty()) {
					searchTerms = alternates;
				}
			}
		}
		// remove special characters in wildcard search
		if (field.isFilterableType()) {
			// Delimiter replacement runs after synonym expansion, so synonyms are matched against
			// the unsplit text.
			char[] cs = FtsSettings.getWordDelimiters();
			for (ListIterator<String> iterator = searchTerms.listIterator(); iterator.hasNext();)
				iterator.set(replaceChars(iterator.next(), cs));
		}
		// normalize for phonetic search
		if (field.isComparableType()) {
			List<String> normalizedTerms = normalizeTerms(searchTerms, replacements);
			// attach them at the end
			for (String term : normalizedTerms) {
				// Normalized forms are only appended when not already present, so the original
				// spellings stay first.
				if (!searchTerms.contains(term)) {
					searchTerms.add(term);
				}
			}
		}
		// escape all query terms to allow for special characters in the text; used to
		// combine the query terms with AND-/NOT operators as well as other special
		// characters
		for (ListIterator<String> iterator = searchTerms.listIterator(); iterator.hasNext();)
			iterator.set(escapeQueryTerm(iterator.next()));

		return searchTerms;
	}

	/**
	 * Recursively searches and extends the search terms with the specified
	 * synonyms.
	 */
	public static void expandSynonyms(List<String> fieldTerms, List<String[]> synonyms, List<String> processedTerms,
			List<String> result) {
		// collect available synonym groups
		List<String[]> availGroups = new LinkedList<>(synonyms);

		// processedTerms is shared across the recursion, so each term enters result once however
		// many groups produce it.
		for (String fieldTerm : fieldTerms) {
			addUnique(fieldTerm, processedTerms, result);
			for (String[] synonymGroup : synonyms) {
				// remove processed synonym group, to prevent endless loops
				availGroups.remove(synonymGroup);

				// A group is dropped from availGroups when reached, so a recursive call only tries
				// groups not yet removed and the recursion ends once none are left.
				for (String synonym : synonymGroup) {
					// contains matches substrings, so a synonym inside a longer word also triggers
					// a replacement.
					if (fieldTerm.contains(synonym)) {
						// generate a search term for each synonym alternative
						for (String reference : synonymGroup) {
							// replace substitutes every literal occurrence of the synonym with
							// the reference, matching the literal contains test above.
							String alternate = fieldTerm.replace(synonym, reference);
							addUnique(alternate, processedTerms, result);
							// maybe there are also synonyms for this combination
							List<String> parts = Arrays.asList(alternate);
							expandSynonyms(parts, availGroups, processedTerms, result);
						}
					}
				}
			}
		}
	}

	private static void addUnique(String term, List<String> processedTerms, List<String> result) {
		// only add unique searchTerms to the results
		if (!processedTerms.contains(term)) {
			result.add(term);
			processedTerms.add(term);
		}
	}

	/**
	 * Each listed character becomes a space, keeping the length; e.g. 'a-b' with '-' gives 'a b'.
	 */
	public static String replaceChars(String term, char[] toReplace) {
		String replaced = new String(term);
		for (char c : toReplace) {
			replaced = replaced.replace(c, ' ');
		}
		return replaced;
	}

	/**
	 * Returns the normalized forms of the whole text joined with '|'.
	 */
	public static String toSearchPattern(String searchText, Map<Language, Map<String, String>> replacements) {
		return joinTerms(normalizeTerms(Arrays.asList(searchText), replacements));
	}

	public static String joinTerms(List<String> searchTerms) {
		// Blank terms are dropped and the rest trimmed; e.g. ['a ', ' ', 'b'] gives 'a|b'.
		return searchTerms.stream().filter(f -> !StringUtils.isBlank(f)).map(f -> f.trim())
				.collect(Collectors.joining("|"));
	}

	public static List<String> normalizeTerms(List<String> searchTerms,
			Map<Language, Map<String, String>> replacements) {
		List<String> normalizedTerms = new ArrayList<>();
		if (Objects.isVoid(searchTerms))
			return normalizedTerms;
		for (String term : searchTerms) {
			if (Objects.isVoid(term))
				continue;
			String searchText = new String(term.toLowerCase());
			// Each lowercased term runs through every language's map once, giving one normalized
			// form per language, deduplicated; keys are regular expressions applied with
			// replaceAll in map order, e.g. {ä: ae} turns 'Bär' into 'baer'. With an empty
			// replacements map nothing is added, so the result is empty.
			for (Map.Entry<Language, Map<String, String>> replacementEntry : replacements.entrySet()) {
				Map<String, String> currentMap = replacementEntry.getValue();
				String normalizedText = searchText;
				for (Map.Entry<String, String> entry : currentMap.entrySet()) {
					normalizedText = normalizedText.replaceAll(entry.getKey(), entry.getValue());
				}
				if (!normalizedTerms.contains(normalizedText))
					normalizedTerms.add(normalizedText);
			}
		}
		return normalizedTerms;
	}

	/**
	 * Used for indexed terms: every tilde is encoded, unlike buildQueryString, which keeps tildes
	 * followed by numbers.
	 */
	public static String escapeQueryTerm(String term) {
		// first escape Solr's special characters
		String query = escapeSpecialChars(term);
		// escape all '~' signs
		query = escapeTilde(query);
		
		return query;
	}

	/**
	 * Prepares user query text: special characters are encoded, tildes followed by a number
	 * survive, and standalone and/or words become AND/OR.
	 */
	public static String buildQueryString(String term) {
		// escape specialchars
		String query = escapeSpecialChars(term);

		// PREVENT nuisance tilde characters
		query = escapeTildeNumbers(query);

		query = uppercaseBooleanOperators(query);

		return query;
	}

	private static String escapeSpecialChars(String term) {
		// '%' must be encoded first, otherwise the '%' of every later code would itself become
		// '%25'; characters not listed, such as '*' or '~', pass through, and e.g. 'a+b' becomes
		// 'a%2Bb'.
		String query = term.replace("%", "%25")
				.replace("!", "%21")
				.replace("&", "%26")
				.replace("(", "%28")
				.replace(")", "%29")
				.replace("+", "%2B")
				.replace(":", "%3A")
				.replace(";", "%3B")
				.replace("?", "%3F")
				.replace("[", "%5B")
				.replace("]", "%5D")
				.replace("\"", "%22")
				.replace("-", "%2D")
				.replace("\\", "%5C")
				.replace("^", "%5E")
				.replace("{", "%7B")
				.replace("|", "%7C")
				.replace("}", "%7D");
		return query;
	}

	private static String uppercaseBooleanOperators(String query) {
		String result = query;
		int len = result.length();
		if (len >= MIN_QUERY_LENGTH) {
			// The first and last characters stay untouched, so a word touching either end is not
			// converted; e.g. 'cats and dogs' becomes 'cats AND dogs', while in 'and x or y' only
			// 'or' changes.
			String inner = result.substring(1, len - 1);
			inner = inner.replaceAll("(?i)\\band\\b", AND_OPERATOR);
			inner = inner.replaceAll("(?i)\\bor\\b", OR_OPERATOR);
			result = result.substring(0, 1) + inner + result.substring(len-1, len);
		}
		
		return result;
	}

	private static String escapeTilde(String query) {
		// '/' brauchen nicht ersetzt werden...
		String q = query.replace("~", "%7E");
		return q;
	}

	private static String escapeTildeNumbers(String query) {
		String q = query.replaceAll(TILDE_PATTERN, "%7E");
		return q;
	}
}
