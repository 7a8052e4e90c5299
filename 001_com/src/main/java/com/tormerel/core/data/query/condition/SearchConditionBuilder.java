/*
 * Turns free-text searches and structured filter trees into Condition objects.
 * buildSearchConditions splits one search string into candidate value groups and pairs each group
 * with every ordering of the given field ids. For each pairing it builds an AND of per-field
 * conditions through fieldValueCondition. filterToCondition walks a Syn_Filter tree recursively,
 * turning groups into BooleanExpressions and leaves into field conditions. Both paths meet in
 * comparisonToCondition, which maps one comparison to a concrete condition based on coded-value
 * lookups, the field's generic type and the comparison kind, and hands phonetic matches to
 * SimilarValueCondition. The class keeps no state of its own and reads field definitions from the
 * current ProjectSession.
 */
package com.tormerel.core.data.query.condition;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.SYN_BETWEEN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONTAINS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_IN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_IS_NULL_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_PHONETIC_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.config.project.Syn_Like;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.query.ConditionBuilder;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.FilterOperatorMapper;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.query2.ExtCallWrapperRenderer;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.SearchFields;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SearchConditionBuilder {

	private SearchConditionBuilder() {
		// not instantiatable
	}

	/**
	 * Returns alternative conditions, one per distinct pairing of a value group with a field
	 * order. Conditions that leave a field from userQuery.getSearchFields(true) without a value
	 * are returned only when no other condition could be built. searchValue must be non-null
	 * because it is trimmed right away.
	 */
	public static List<Condition> buildSearchConditions(final String[] searchFields, final String searchValue, UserStoredQuery userQuery) {
		List<List<String>> valueCombinations;
		// Comma mode applies only when the value has at least two comma-separated parts and no
		// more parts than fields. For example, "Smith, Berlin" with three fields gives the single
		// group [Smith, Berlin]; otherwise the value is split on whitespace.
		if (searchValue.trim().split("\\s*,\\s*").length > 1 // search value *contains* commas
				&& searchValue.trim().split("\\s*,\\s*").length <=
						searchFields.length) {
			List<String> commaSeparatedValues = new ArrayList<>(1);
			for (String value : searchValue.trim().split("\\s*,\\s*")) {
				commaSeparatedValues.add(value);
			}
			valueCombinations = new ArrayList<>(1);
			valueCombinations.add(commaSeparatedValues);
		} else {
			// Whitespace mode: for every field count from the number of fields down to one,
			// adjacent keywords are merged until that many tokens remain. For example, "John Smith
			// Berlin" with two fields yields [John Smith, Berlin] and [John, Smith Berlin], then
			// [John Smith Berlin], with repeats dropped.
			String[] keywords = searchValue.trim().split("\\s+");
			valueCombinations = new ArrayList<>();
			for (int xFieldCount = searchFields.length; xFieldCount > 0; xFieldCount--) {
				// Field counts above the number of keywords are skipped because tokens can only be
				// merged, never split, so no group has more values than there are fields.
				if (xFieldCount <= keywords.length) {
					for (List<String> combination : tokenCombinations(keywords, xFieldCount)) {
						if (!valueCombinations.contains(combination)) {
							valueCombinations.add(combination);
						}
					}
				}
			}
		}

		// The session resolves each field id to its DataField inside fieldValueCondition.
		ProjectSession session = ProjectSession.getCurrent();
		List<Condition> conditions = new ArrayList<Condition>();
		List<Condition> allPermutationsMandatory = new ArrayList<Condition>();
		// Gives every ordering of the field ids. The loop below pairs the i-th value of a group
		// with the i-th field of an ordering, so each value is tried in each field; three distinct
		// fields give six orderings.
		List<List<String>> searchFieldPermutations = permutations(Arrays.asList(searchFields));
		// Ids of the fields that userQuery.getSearchFields(true) returns; an ordering in which one
		// of them gets no value sends its condition to the fallback list.
		List<String> importantFields = new ArrayList<String>();
		for (SEARCHFIELD_Config field : userQuery.getSearchFields(true)) {
			importantFields.add((String) field.getId_Searchfield());
		}
		if (Logs.UTIL.isTraceEnabled()) {
			Logs.UTIL.trace("field combinations: " + searchFieldPermutations.toString());
		}
		for (List<String> fieldSetPerm : searchFieldPermutations) {
			for (List<String> searches : valueCombinations) {
				// Conditions go to the main list unless the check below redirects them. target is
				// reassigned before fieldValueCondition can throw, so the catch sees which list
				// the condition was meant for.
				List<Condition> target = conditions;
				try {
					ParameterList params = new ParameterList();
					for (int i = 0; i < searches.size(); i++) {
						params.add(new Parameter2(fieldSetPerm.get(i), searches.get(i)));
					}
					if (!importantFields.isEmpty()) {
						boolean checkFullMatch = false;
						// Scans the fields of this ordering that receive no value; the loop stops
						// at the first listed field, so checkFullMatch ends true if any of them is
						// listed.
						for (int j = searches.size(); j < fieldSetPerm.size(); j++) {
							checkFullMatch = importantFields.contains(fieldSetPerm.get(j));
							if (checkFullMatch) {
								break;
							}
						}
						if (checkFullMatch) {
							target = allPermutationsMandatory;
						}
					}
					Condition condition;
					// Several values give an AND of one condition per field, while a single value
					// gives that field's condition directly.
					if (params.size() > 1) {
						BooleanExpression and = new BooleanExpression(BooleanConnective.AND, false);
						for (Parameter2 param : params) {
							CompBase fieldCondition = fieldValueCondition(param.getName(),
									param.getValue(), session, userQuery);
							and.add(fieldCondition);
						}
						condition = and;
					} else {
						Parameter2 param = params.get(0);
						condition = fieldValueCondition(param.getName(), param.getValue(),
								session, userQuery);
					}
					// Orderings that differ only in their unused trailing fields build equal
					// conditions, so repeats, as judged by contains, are skipped.
					if (!target.contains(condition)) {
						target.add(condition);
					} else {
						if (Logs.UTIL.isTraceEnabled()) {
							Logs.UTIL.trace("Concatenated search: skip " + condition.toString());
						}
					}
				} catch (UncheckedException x) {
					// Values too long or not numeric for a field, and any failure for a fallback
					// condition, only drop this pairing; every other error is rethrown and ends
					// the whole search.
					if (target == allPermutationsMandatory || x.isCode(CLIENT_ERROR_CODE.VALUE_TOO_LONG)
							|| x.isCode(CLIENT_ERROR_CODE.INVALID_NUMBER)) {
						/*
						 * Failover: values that are too long or not numeric for a field, and failures
						 * of field combinations with mandatory fields left over, are only logged.
						 */
						ThrowableUtil.create("Failed to parse the concatenated field value", x, LOG_ERROR_CODE.FAILOVER).log();
					} else throw x;
				}
			}
		}
		// The fallback list is used only when no pairing gave a value to every listed field.
		if (conditions.isEmpty()) {
			conditions = allPermutationsMandatory;
		}
		return conditions;
	}

	/**
	 * Copies elements in order, dropping values Objects.isVoid reports and any repeats; for
	 * example, [a, b, a] becomes [a, b].
	 */
	private static <T> ArrayList<T> distinctNonVoid(Iterable<T> elements) {
		ArrayList<T> e2 = new ArrayList<T>();
		for (T e : elements) {
			if (!Objects.isVoid(e) && !e2.contains(e)) {
				e2.add(e);
			}
		}
		return e2;
	}

	/**
	 * Copies elements, dropping void values and only the first element equal to xVoidValue.
	 * Clearing xVoidValue after the match keeps later equal elements, so [a, b, a] without a gives
	 * [b, a]. The result is always a new list.
	 */
	private static <T> ArrayList<T> withoutValue(Iterable<T> elements, T xVoidValue) {
		ArrayList<T> e2 = new ArrayList<T>();
		for (T e : elements) {
			if (Objects.isVoid(e)) {
				continue;
			}
			if (e.equals(xVoidValue)) {
				xVoidValue = null;
			} else {
				e2.add(e);
			}
		}
		return e2;
	}

	/***
	 * Generates a list of all permutations of given elements.
	 *
	 * @param elements list of elements
	 * @return list of all permutations
	 */
	private static <T> List<List<T>> permutations(List<T> elements) {
		// Recurses by putting each distinct element in front of every ordering of the remaining
		// elements. Duplicate inputs therefore give no repeated orderings; for example, [A, A, B]
		// yields three orderings instead of six.
		List<List<T>> permutations = new ArrayList<List<T>>();
		// A list with fewer than two elements is its own single ordering, and the list itself is
		// stored, not a copy.
		if (elements.size() < 2) {
			permutations.add(elements);
		} else {
			for (T element : distinctNonVoid(elements)) {
				for (List<T> oldPermutation : permutations(withoutValue(elements, element))) {
					// Prepending changes the sub-result in place. Each recursive call works on the
					// new list that withoutValue returns, so the caller's list is left untouched.
					oldPermutation.add(0, element);
					if (!permutations.contains(oldPermutation))
						permutations.add(oldPermutation);
				}
			}
		}
		return permutations;
	}

	private static ArrayList<String> joinTokensAt(final ArrayList<String> tokens, final int position) {
		// Positions outside 0 to size minus 2 have no right neighbour to merge with, so the input
		// list itself is returned.
		if (position < 0 || position >= tokens.size() - 1) return tokens;

		ArrayList<String> e2 = new ArrayList<String>(tokens.size() - 1);
		for (int i = 0; i < position; i++) {
			e2.add(tokens.get(i));
		}
		// Joins the token at position with its right neighbour using one space, so [a, b, c] at
		// position 1 becomes [a, b c].
		e2.add(tokens.get(position) + " " + tokens.get(position + 1));
		for (int i = position + 2; i < tokens.size(); i++) {
			e2.add(tokens.get(i));
		}
		return e2;
	}

	private static ArrayList<ArrayList<String>> expandTokenGroups(final ArrayList<ArrayList<String>> tokenGroups) {
		ArrayList<ArrayList<String>> e2 = new ArrayList<ArrayList<String>>();
		for (ArrayList<String> group : tokenGroups) {
			// Each group yields one new group per adjacent pair, each one token shorter;
			// single-token groups yield nothing, and results may repeat.
			for (int i = 0; i < group.size() - 1; i++) {
				e2.add(joinTokensAt(group, i));
			}
		}
		return e2;
	}

	private static ArrayList<ArrayList<String>> tokenCombinations(final String[] tokens, final int numberOfElements) {
		// Number of merge rounds needed to shrink the tokens to numberOfElements; zero or less
		// leaves the single original group. For example, four tokens down to two takes two rounds,
		// giving [a b c, d], [a b, c d] and [a, b c d], some more than once.
		final int removal = tokens.length - numberOfElements;
		ArrayList<ArrayList<String>> e2 = new ArrayList<ArrayList<String>>();
		ArrayList<String> group = new ArrayList<String>();
		for (String token : tokens) {
			group.add(token);
		}
		e2.add(group);
		for (int i = removal; i > 0; i--) {
			e2 = expandTokenGroups(e2);
		}
		return e2;
	}

	/**
	 * Builds the condition for one comparison on field fl. With resolveCodedVal set and a
	 * coded-value domain present, entered display values are first looked up as codes; after that,
	 * the form is chosen by comparison kind and generic type. The comparison's value list is
	 * rewritten in place as values are converted.
	 */
	private static Condition comparisonToCondition(final Syn_Comparison comparison, final DataField fl,
			final boolean resolveCodedVal, final boolean negate, UserStoredQuery userQuery) {

		final List<String> values = comparison.getPS();

		if (resolveCodedVal) {
			final CodedValueDomain dom = fl.getDomain();
			if (dom != null) {
				try {
					dom.load();
					// Prefix and contains searches on coded fields become a choice over the values
					// the domain finds. A prefix that starts with * is searched as contains on the
					// rest, so "*berg" becomes a contains search for "berg".
					if (comparison instanceof SYN_STARTSWITH_Client
							|| comparison instanceof SYN_CONTAINS_Client) {
						Set<String> possibleValues = null;
						try {
							if (comparison instanceof SYN_STARTSWITH_Client) {
								String startswith = values.get(0);
								if (StringUtils.isBlank(startswith) || !startswith.startsWith("*")) {
									possibleValues = dom.findStartingWith(startswith, fl.isCaseSensitive());
								} else {
									possibleValues = dom.findContaining(startswith.substring(1), fl.isCaseSensitive());
								}
							} else if (comparison instanceof SYN_CONTAINS_Client) {
								possibleValues = dom.findContaining(values.get(0), fl.isCaseSensitive());
							} else {
								assert false : "invalid condition"; // not supposed to occur
							}
						} catch (UncheckedException x) {
							logError(x);
						}
						// When the domain finds nothing, the condition cannot match, unless it is
						// negated, in which case it gives CompConstant(fl, true).
						if (!Objects.isVoid(possibleValues)) {
							return new CompChoice(fl,
									ValueMatchMode.CHOICE, negate, possibleValues.toArray(new Comparable[0]));
						} else {
							return negate ? new CompConstant(fl, true) : CompConstant.noMatch(fl);
						}
					} else if (comparison instanceof SYN_BETWEEN_Client
							|| comparison instanceof SYN_IN_Client) {
						throw ThrowableUtil.create("SYN_BETWEEN_Client and SYN_IN_Client is used in context with coded values", null);
					} else {
						// For other comparisons, each value is replaced by its single code.
						// Several codes under equality turn into a choice over all of them, while
						// several codes under any other operator leave the value unchanged.
						ComparisonOperator op = FilterOperatorMapper.fromFilter(comparison);
						for (int i = 0; i < values.size(); i++) {
							String[] codedValues;
							if (StatusTracker
									.getInstanceFromSession() instanceof ExtCallWrapperRenderer) {
								// the value is taken as it is, without lookup
								codedValues = new String[] { values.get(i) };
							} else {
								codedValues = dom.findCodes(values.get(i));
							}
							if (Objects.isVoid(codedValues)) {
								return negate ? new CompConstant(fl, true) : CompConstant.noMatch(fl);
							} else if (codedValues.length == 1) {
								values.set(i, codedValues[0]);
							} else if (op == ComparisonOperator.EQUAL) {
								/*
								 * equality, but multiple valid values
								 */
								return new CompChoice(fl,
										ValueMatchMode.CHOICE, negate, codedValues);
							}
						}
						// Only the first value is passed on to the comparison.
						CompBase c = phoneticOrComparison(fl, op, negate, (Comparable<?>) values.get(0), userQuery);
						c.reset();
						return c;
					}
				} catch (Exception exAppl) {
					/*
					 * Ignore the lookup if it fails and go on with the plain value.
					 */
					ThrowableUtil.create("Can not convert the requested value of "
							+ fl.getName() + " using the configured lookup", exAppl, LOG_ERROR_CODE.FAILOVER).log();
				}
			}
		}

		// A missing value list, or one whose entries are all void, counts as empty.
		boolean emptyValue = Objects.isVoid(values);
		if (!emptyValue) {
			emptyValue = true;
			for (String val : values) {
				emptyValue &= Objects.isVoid(val);
			}
		}

		// An empty IS NULL becomes a null or not-null test. Any other empty comparison yields
		// CompConstant(fl, true), the same value used above for a negated no-match.
		if (emptyValue) {
			if (comparison instanceof SYN_IS_NULL_Client) {
				return negate ? CompNull.notNullOn(fl) : CompNull.nullOn(fl);
			} else {
				return new CompConstant(fl, true);
			}
		}

		// Floating-point input accepts a comma as decimal separator, so "3,5" becomes "3.5".
		if (fl.getGenericType() == EGenericType.NUMBER_FLOATING) {
			for (int i = 0; i < values.size(); i++) {
				values.set(i, values.get(i).replaceAll("[\\.,]", "."));
			}
		}

		if (comparison instanceof SYN_STARTSWITH_Client || comparison instanceof SYN_CONTAINS_Client
				|| comparison instanceof SYN_PHONETIC_Client) {
			// Text-style searches on non-string fields fall back to equality with the first value.
			if (fl.getGenericType() != EGenericType.STRING) {
				return new CompOneParam(fl, ComparisonOperator.EQUAL, negate, (Comparable<?>) values.get(0));
			} else {
				if (comparison instanceof SYN_PHONETIC_Client) {
					SimilarValueCondition pcond = new SimilarValueCondition((SearchFieldFunction) fl, values.get(0));
					return pcond.buildSimilarCondition();
				}
				// A prefix search becomes the pattern value*, and a contains search becomes
				// *value*; the leading wildcard is added before applyLikePattern and the trailing
				// one after it.
				CompRegExp cre = new CompRegExp(fl, negate);
				if (comparison instanceof SYN_CONTAINS_Client) {
					cre.addWildcard(WildcardType.ANY_CHARS);
				}
				cre = SqlWhereParser.applyLikePattern(cre, values.get(0));
				if (cre == null) {
					// no pattern to match
					return new CompConstant(fl, true);
				}
				return cre.addWildcard(WildcardType.ANY_CHARS);
			}
		}

		// Boolean.valueOf gives true only for "true" in any letter case, so any other text
		// compares as false.
		if (fl.getGenericType() == EGenericType.BOOLEAN) {
			return new CompOneParam(fl, ComparisonOperator.EQUAL, negate,
					Boolean.valueOf(values.get(0)));
		}
		// Date fields pass all values and the mapped operator on to ConditionBuilder.
		if (fl.getGenericType() == EGenericType.DATE) {
			return ConditionBuilder
					.buildDateCondition(fl, values, negate, FilterOperatorMapper.fromFilter(comparison));
		} else {
			ValueMatchMode m = null;
			ComparisonOperator op = null;
			String value = values.get(0);
			// IN becomes a choice over all values. BETWEEN with one void bound becomes a single
			// comparison, so ["", "10"] gives less-or-equal 10; with both bounds it becomes a
			// range. BETWEEN expects at least two values, because index 1 is read on every path.
			if (comparison instanceof SYN_IN_Client) {
				m = ValueMatchMode.CHOICE;
			} else if (comparison instanceof SYN_BETWEEN_Client) {
				if (Objects.isVoid(values.get(0))) {
					op = ComparisonOperator.SMALLER_EQUAL;
					value = values.get(1);
				} else if (Objects.isVoid(values.get(1))) {
					op = ComparisonOperator.GREATER_EQUAL;
					value = values.get(0);
				} else {
					m = ValueMatchMode.RANGE;
				}
			}

			if (m != null) {
				return new CompChoice(fl, m, negate, values.toArray(new Comparable[0]));
			}
			if (op == null) {
				// otherwise not assigned
				op = FilterOperatorMapper.fromFilter(comparison);
			}
			return phoneticOrComparison(fl, op, negate, value, userQuery);
		}
	}

	private static void logError(UncheckedException x) {
		x.log();
	}

	/**
	 * Uses a similarity search when the stored query holds a PHONETIC like-condition for this
	 * field, otherwise a plain comparison with op, and returns null when op is null. fl must be a
	 * SearchFieldFunction whenever the stored query holds any Syn_Like, since it is cast before
	 * the reference is checked.
	 */
	private static CompBase phoneticOrComparison(DataColumn fl, ComparisonOperator op, boolean negate,
			 Comparable<?> value, UserStoredQuery userQuery) {
		SearchFieldFunction phoneticFl = null;
		if (userQuery != null) {
			for (Object condition : userQuery.getStoredQuery().getConditions()) {
				if (condition instanceof Syn_Like) {
					Syn_Like like = (Syn_Like) condition;
					if (((SearchFieldFunction) fl).refersTo((SEARCHFIELD_Config) like.getRef_Searchfield()) &&
								like.getSearchoption() == Search_Option_List.PHONETIC) {
						phoneticFl = (SearchFieldFunction) fl;
					}
				}
			}
		}
		if (phoneticFl != null) {
			// The value is turned into text for the similarity search.
			return new SimilarValueCondition(phoneticFl, String.valueOf(value)).buildSimilarCondition();
		} else if (op != null) {
			return new CompOneParam(fl, op, negate, value);
		}
		return null;
	}

	/**
	 * Converts a filter tree recursively. Groups use OR only when their operator is OR and AND
	 * otherwise; leaves resolve their field from configdfset, or from the session cache when it is
	 * null. Each node applies its own negate flag.
	 */
	public static Condition filterToCondition(Syn_Filter filter, SearchFields configdfset,
			boolean resolveCodedVal, UserStoredQuery userQuery) {
		boolean negate = filter.isNegate();
		if (filter instanceof SYN_CONDITION_Client) {
			SYN_CONDITION_Client c = (SYN_CONDITION_Client) filter;
			BooleanConnective bl = BooleanConnective.AND;
			if (Boolean_Operator.OR.equals(c.getBool())) {
				bl = BooleanConnective.OR;
			}
			Condition expr = new BooleanExpression(bl, negate);
			for (Syn_Filter f : (List<Syn_Filter>) (List) c.getFilters()) {
				((BooleanExpression) expr).add(filterToCondition(f, configdfset, resolveCodedVal, userQuery));
			}
			// A group with no children yields a constant built from the inverse of its negate flag
			// instead of an empty expression.
			if (!((BooleanExpression) expr).iterator().hasNext()) {
				return new CompConstant(null, !negate);
			}
			return (expr).simplify();
		} else {
			Syn_Comparison comparison = (Syn_Comparison) filter;
			final DataField fla = resolveFieldType(configdfset, filter);
			return comparisonToCondition(comparison, fla, resolveCodedVal, negate, userQuery);
		}
	}

	private static DataField resolveFieldType(SearchFields configdfset, Syn_Filter filter) {
		if (configdfset == null) {
			return ProjectSession.getCurrent().getCachedValue(((Syn_Comparison) filter).getRef_Attr());
		} else {
			return configdfset
					.getSearchField(((Syn_Comparison) filter).getRef_Attr());
		}
	}

	/**
	 * Builds one non-negated condition for one search field and one value, for use by
	 * buildSearchConditions. The comparison kind follows how the user query defines the field: a
	 * like-condition gives contains, phonetic or, for any other option, starts-with, and anything
	 * else gives equality.
	 */
	private static CompBase fieldValueCondition(final String id, final String string,
			ProjectSession session, UserStoredQuery userQuery) {
		DataField field = session.getCachedValue(id);
		final com.tormerel.core.config.project.Syn_Comparison condition = userQuery.findComparisonFor(field);

		Syn_Comparison comparison;
		if (condition instanceof Syn_Like) {
			if (((Syn_Like) condition).getSearchoption() == Search_Option_List.CONTAINS) {
				comparison = new SYN_CONTAINS_Client();
			} else if (((Syn_Like) condition).getSearchoption() == Search_Option_List.PHONETIC) {
				comparison = new SYN_PHONETIC_Client();
			} else {
				comparison = new SYN_STARTSWITH_Client();
			}
		} else {
			comparison = new SYN_EQUALS_Client();
		}

		comparison.setNegate(Boolean.FALSE);
		comparison.setRef_Attr(id);
		comparison.getPS().add(string);
		// Coded values are always resolved here. Any UncheckedException from this method reaches
		// the catch in buildSearchConditions, which drops only the affected pairing, and only for
		// certain error codes.
		CompBase b = (CompBase) comparisonToCondition(comparison, field, true, false, userQuery);
		b.checkValue(string);
		return b;

	}

}
