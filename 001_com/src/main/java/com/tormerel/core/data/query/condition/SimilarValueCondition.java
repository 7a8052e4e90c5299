/*
 * Builds a choice condition over stored values of one search field that resemble a search text.
 * Candidates are fetched with a pattern filter on the letters and digits of the search text,
 * capped at the configured maximum row count. They are kept if CompPhonetic matches them using the
 * Koelner algorithm and a synonym map. The survivors are grouped by an adjusted Levenshtein
 * distance and only the closest groups stay. Too many results cancel the match or are cut to the
 * best half before the sorted values become a CompChoice.
 */
package com.tormerel.core.data.query.condition;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.LIMITS;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for phonetic search
 */
class SimilarValueCondition {

	/**
	 * At 100 or more similar values the search matches nothing; from 50 on, the list is cut to 50.
	 */
	private static final int MAX_RESULTS = 100;
	private final SearchFieldFunction searchField;
	private final String searchValue;

	SimilarValueCondition(SearchFieldFunction searchField, String searchValue) {
		this.searchField = searchField;
		this.searchValue = searchValue;
	}

	public CompBase buildSimilarCondition() {
		/* fetch data */
		Filter2 condition = buildAlphanumericFilter();
		BigInteger maxRows = BigInteger.valueOf(ApplicationContext2.getInstance().getConfigParameter(LIMITS.class)
				.getMax_Row_Count());
		ValueList values = searchField.executeQuery(condition, maxRows, true, false);
		/* find similar values */
		CompPhonetic phone = new CompPhonetic(searchField, searchValue, buildSynonymMap(),
				PhoneticAlgorithm.KOELNER);

		List<String> similarValues = new ArrayList<String>();
		// Rows are visited with reset, getCurrent and next2, after the list is checked for
		// emptiness.
		if (values != null && !values.isEmpty2()) {
			values.reset();
			do {
				DataRow xCurrRow = values.getCurrent();
				if (phone.matchesRaw(xCurrRow)) {
					String value = String.valueOf(xCurrRow.getValue(searchField));
					similarValues.add(value);
				}
			} while (values.next2());
		}
		if (similarValues.isEmpty()) {
			return CompConstant.noMatch(searchField);
		}
		Map<Integer, ArrayList<String>> similarValuesByDistance = new HashMap<Integer, ArrayList<String>>();
		/*
		 * find most similar words by Levenshtein distance
		 */
		String searchValueNormal = normalizeAlphanumeric(searchValue);
		for (String s : similarValues) {
			String similarVal = s;
			similarVal = normalizeAlphanumeric(similarVal);
			// Distance is computed on upper-cased letters and digits only, and when the candidate
			// is longer the length difference is subtracted. For example, MEIERHOF against MEIER
			// has distance 3 and scores 0, while MAIER scores 1.
			int similarityScore = StringUtils.getLevenshteinDistance(similarVal,
					searchValueNormal);
			if (similarVal.length() > searchValueNormal.length()) {
				similarityScore -= similarVal.length() -
						searchValueNormal.length();
				// longer values are not penalized for their extra characters
			}
			ArrayList<String> entriesAtDistance = similarValuesByDistance.get(similarityScore);
			if (entriesAtDistance == null) {
				entriesAtDistance = new ArrayList<String>();
				similarValuesByDistance
						.put(similarityScore, entriesAtDistance);
			}
			entriesAtDistance.add(s);
		}
		similarValues.clear(); // we reuse the memory

		if (Logs.UTIL.isDebugEnabled() && !similarValuesByDistance.isEmpty()) {
			LogBuffer buff = new LogBuffer("Values similar to " + this.searchValue + " (by distance): ");
			for (Map.Entry<Integer, ArrayList<String>> u : similarValuesByDistance.entrySet()) {
				buff.append(u.getKey().toString(), u.getValue());
			}
			Logs.UTIL.debug(buff.toString());
		}
		// Levenshtein distance analysis
		Integer[] distances = similarValuesByDistance.keySet().toArray(new Integer[0]);
		// Distances are taken in ascending order. Every group at score 0 or 1 is kept, and if the
		// lowest score is above 1 only that one group is kept; for example, scores 2 and 3 keep
		// just the group at 2.
		Arrays.sort(distances);
		for (Integer distance : distances) {
			if (distance > 1 && !similarValues.isEmpty()) {
				break;/* skip higher distances, if one or more matches at distance up to 1 seen */
			}
			similarValues.addAll(similarValuesByDistance.get(distance));
		}

		/* apply limit */
		if (similarValues.size() >= MAX_RESULTS) {
			return CompConstant.noMatch(searchField);
		}

		/* order: values containing the search value, then values starting with it, then the rest */
		if (similarValues.size() >= (MAX_RESULTS / 2)) {
			ArrayList<String> primarySorting = new ArrayList<String>();
			ArrayList<String> secondarySorting = new ArrayList<String>();
			ArrayList<String> tertiarySorting = new ArrayList<String>();
			for (Iterator<String> sortIter = similarValues.iterator(); sortIter.hasNext();) {
				String s = sortIter.next();
				// Matching here uses the raw, case-sensitive search value, unlike the normalized
				// distance above.
				if (s.startsWith(this.searchValue)) {
					secondarySorting.add(s);
				} else if (s.contains(this.searchValue)) {
					primarySorting.add(s);
				} else {
					tertiarySorting.add(s);
				}
				sortIter.remove();
			}
			similarValues = primarySorting;
			similarValues.addAll(secondarySorting);
			similarValues.addAll(tertiarySorting);

			// Keeps only the first 50 entries of the reordered list, so values containing the
			// search value survive before those that merely start with it.
			int sortedPos = 1;
			for (Iterator<String> sortIter = similarValues.iterator(); sortIter.hasNext();)
			{
				sortIter.next();
				if (sortedPos > (MAX_RESULTS / 2)) {
					sortIter.remove();
				}
				sortedPos++;
			}
		}

		/* generate condition */
		String[] resultArr = similarValues.toArray(new String[similarValues.size()]);
		// Sorts alphabetically for the final result; the reordering above only decided which
		// values survive.
		Arrays.sort(resultArr);
		return new CompChoice(searchField, ValueMatchMode.CHOICE, false, resultArr);
	}

	/**
	 * Maps the other members of each synonym group to the member found in the lower-cased search
	 * value; for example, group [street, road] with search "Main Road" maps street to road. Only
	 * the first member found in each group counts, and contains is checked case-sensitively
	 * against the lower-cased text.
	 */
	private Map<String, String> buildSynonymMap() {
		Map<String, String> synonymsMap = new HashMap<String, String>();
		List<List<String>> synonyms = searchField.getSynonymGroups();
		if (CollectionUtils.isNotEmpty(synonyms)) {
			String sval = searchValue.toLowerCase();
			for (List<String> synonymList : synonyms) {
				// map the other synonyms of a group to the one found in the search value
				String terminology = null;
				for (String s : synonymList) {
					if (sval.contains(s)) {
						terminology = s;
						break;
					}
				}
				if (terminology != null) {
					for (String s : synonymList) {
						if (!s.equalsIgnoreCase(terminology))
							synonymsMap.put(s, terminology);
					}
				}
			}
		}
		return synonymsMap;

	}

	/**
	 * Filters candidates whose value contains the normalized search text anywhere. A text without
	 * letters or digits leaves the pattern null, and any exception is logged and yields
	 * ConditionFilter.EMPTY.
	 */
	private Filter2 buildAlphanumericFilter() {
		try {
			CompRegExp re = null;
			String searchValueNormal = normalizeAlphanumeric(searchValue);
			if (!Objects.isVoid(searchValueNormal)) {
				re = new CompRegExp(searchField, false);
				re.addWildcard(WildcardType.ANY_CHARS);
				re.formatNumber(searchValueNormal);
				re.addWildcard(WildcardType.ANY_CHARS);
			}
			Filter2 condition = new ConditionFilter(re);
			return condition;
		} catch (Exception x) {
			ThrowableUtil.create("Not an alphanumeric value: " + searchValue, x, LOG_ERROR_CODE.FAILOVER).log();
			return ConditionFilter.EMPTY;
		}
	}

	/**
	 * Upper-cases the text and keeps only letters and digits, so "o'Brien-2" becomes "OBRIEN2".
	 */
	private static String normalizeAlphanumeric(String alphanumeric) {
		String upper = alphanumeric.toUpperCase();
		StringBuilder normal = new StringBuilder();
		for (int i = 0; i < upper.length(); i++) {
			char c = upper.charAt(i);
			if (Character.isDigit(c) || Character.isLetter(c)) {
				normal.append(c);
			}
		}
		return normal.toString();
	}
}
