/*
 * Turns a SQL WHERE clause string into a Condition tree over the columns of a DataSet. parse first
 * rewrites the <%user%>, <%client%>, <paramN> and RESTRICTION(...) placeholders into syn_ names,
 * strips block comments and rejects forbidden words or statements. tokenize then cuts the text at
 * quotes, keywords and operators, keeping quoted literals whole. An ExpressionGroup walks those
 * tokens, replaces each column-operator-value run by a Term (ValueList, LikeTerm, NullCheck or
 * ValueComparison), recurses into parentheses and folds AND/OR-joined value lists on one column
 * into one list, and toCondition turns each group into a BooleanExpression. The only shared
 * mutable state is the static lastCheckedClause, which lets validateClause skip a clause identical
 * to the last one that passed.
 */
package com.tormerel.core.data.query.sql;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParameterizedBooleanExpression;
import com.tormerel.core.data.query.condition.ParameterizedCondition;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Parser/assembler class for SQL WHERE clauses. Rejects clauses containing
 * forbidden words or statements and allows nesting in parentheses.
 * </p>
 * 
 * <p>
 * Supported: <code>=, &lt;, &gt;, &lt;&gt;, &lt;=, &gt;=, LIKE, IN, IS NULL, IS NOT NULL</code>
 * </p>
 * 
 * <br>
 * Restrictions
 * <ul>
 * <li>a column name can't contain a space or parentheses (<code>()</code>)</li>
 * </ul>
 * 
 */
public class SqlWhereParser {

    /**
     * parse rewrites every <%user%> in a clause to this name before tokenizing.
     */
    public static final String USERNAME_PARAM = "syn_username";
    /**
     * parse rewrites every <%client%> (CLIENT_PLACEHOLDER) in a clause to this name before
     * tokenizing.
     */
    public static final String MANDANT_PARAM = "syn_mandant";

    private static final String CLIENT_PLACEHOLDER = "<%client%>";
    /**
     * Only one digit is captured, so <param3> becomes syn_varparam_3 while <param12> does not
     * match and stays as written.
     */
    private static final String PARAM_PATTERN = "<param([0-9])>";

    private static final String QUOTE = "'";
    private static final String BACKSLASH = "\\";
    private static final String LIKE_KEYWORD = "LIKE";
    private static final String IN_KEYWORD = "IN";
    private static final String IS_KEYWORD = "IS";
    private static final String NOT_KEYWORD = "NOT";
    private static final String NULL_KEYWORD = "NULL";

    private static final String AND_KEYWORD = "AND";
    private static final String OR_KEYWORD = "OR";

    private static final String EQUAL_OP = "=";
    private static final String NOT_EQUAL_OP = "<>";
    private static final String LESS_OP = "<";
    private static final String GREATER_OP = ">";
    private static final String GREATER_EQUAL_OP = ">=";
    private static final String LESS_EQUAL_OP = "<=";

    /** the blocking comment starting marking */
    private static final String COMMENT_START = "/*";
    /** the blocking comment ending marking */
    private static final String COMMENT_END = "*/";

    private static final String OPEN_PAREN = "(";
    private static final String CLOSE_PAREN = ")";

    private static final String COMMA = ",";

    private static final String CASE_INSENSITIVE_FLAG = "(?i)";

    private static final String NON_CAPTURING_SPACE = "(?:[ ])";

    /**
     * Final cut inside a keyword-free piece: a comma or a space with at most one whitespace on
     * each side, so 1, 2 gives 1 and 2 and the comma itself is dropped.
     */
    private static final String SEPARATOR_REGEX = "\\s?[, ]\\s?";

    /**
     * Tried in this order by splitByKeyword, each index paired with the token at the same index of
     * KEYWORD_TOKENS. Two-character operators come before <, > and =, so a<=5 yields <= rather
     * than < followed by =. The word keywords need a space on both sides, so a column such as
     * INDEX is not cut at IN.
     */
    private static final String[] KEYWORD_PATTERNS = {"\\(", "\\)", keywordPattern(IN_KEYWORD), keywordPattern(LIKE_KEYWORD),
	    keywordPattern(IS_KEYWORD), keywordPattern(AND_KEYWORD), keywordPattern(OR_KEYWORD), keywordPattern(NOT_KEYWORD),
	    LESS_EQUAL_OP, GREATER_EQUAL_OP, NOT_EQUAL_OP, LESS_OP, GREATER_OP, EQUAL_OP};

    /**
     * Must keep the length and order of KEYWORD_PATTERNS; matched word keywords are emitted
     * upper-case whatever their case in the clause, which the exact string comparisons in
     * ExpressionGroup depend on.
     */
    private static final String[] KEYWORD_TOKENS = {OPEN_PAREN, CLOSE_PAREN, IN_KEYWORD, LIKE_KEYWORD, IS_KEYWORD, AND_KEYWORD, OR_KEYWORD, NOT_KEYWORD,
	    LESS_EQUAL_OP, GREATER_EQUAL_OP, NOT_EQUAL_OP, LESS_OP, GREATER_OP, EQUAL_OP};

    private static final String[] FORBIDDEN_WORDS = {"\\f", "\\r", COMMENT_START};

    /**
     * A pattern matches a whole clause holding the two words separated by whitespace and followed
     * by whitespace, either at its start or right after a whitespace character; for example A=1 OR
     * DROP TABLE X matches.
     */
    private static final Pattern[] FORBIDDEN_PATTERNS = {buildForbiddenPattern("DELETE", "FROM"), buildForbiddenPattern("CREATE", "TABLE"),
	    buildForbiddenPattern("DROP", "TABLE"), buildForbiddenPattern("ALTER", "TABLE")};

    /** the last checked string to be able to return immediately it couldn't change in between */
    private static String lastCheckedClause = null;

    /** helper method to build the forbidden patterns */
    private static Pattern buildForbiddenPattern(String word1, String word2) {
	return Pattern.compile("^(.+\\s)?" + word1 + "(\\s)+" + word2 + "\\s.*");
    }

    /**
     * For IN this yields (?i)(?:[ ])IN(?:[ ]); splitKeepingDelimiter appends a space to each piece
     * it cuts, so a keyword at the end of a piece still has its trailing space.
     */
    private static String keywordPattern(String kw) {
	/*
	 * The keyword is matched case-insensitively and only when it is
	 * surrounded by single spaces
	 */
	return CASE_INSENSITIVE_FLAG + NON_CAPTURING_SPACE + kw + NON_CAPTURING_SPACE;
    }

    /**
     * helper method to strip the block comments
     */
    public static String stripComments(final String clause) {
	// A null or blank clause is handed back unchanged.
	if (StringUtils.isBlank(clause)) {
	    return clause;
	}
	String result = new String(clause);
	while (true) {
	    int i = result.indexOf(COMMENT_START);
	    if (i < 0) {
		return result;
	    }
	    int k = result.indexOf(COMMENT_END, i);
	    // An opening marker without a closing one ends the loop and stays in the text.
	    if (k < 0) {
		break;
	    }
	    if (i == 0) {
		result = result.substring(k + COMMENT_END.length());
	    } else {
		result = result.substring(0, i) + result.substring(k + COMMENT_END.length());
	    }
	}
	return result;
    }

    /**
     * helper method to replace restrictions in query
     */
    public static String replaceRestrictions(final String clause) {
	if (StringUtils.isBlank(clause)) {
	    return clause;
	}
	String result = new String(clause);
	// The matcher keeps scanning the original text while result is rewritten; each
	// RESTRICTION(...) found, up to its first closing parenthesis, has all its copies replaced, so
	// RESTRICTION( abc ) becomes syn_restriction_abc.
	Matcher matcher = Pattern.compile("RESTRICTION\\((.*?)\\)").matcher(result);
	while (matcher.find()) {
	    // The parentheses are escaped because the matched text is reused as a regular expression.
	    result = result.replaceAll(matcher.group().replace("(", "\\(").replace(")", "\\)"), "syn_restriction_" + matcher.group(1).trim() + "");
	}
	return result;
    }

    /**
     * helper method to validate the given clause
     */
    public static void validateClause(String clause) {
	/*
	 * check whether we already have checked this clause in the past
	 */
	if ((clause == null) || clause.equals(lastCheckedClause)) {
	    // A null clause, or the same string as the last one that passed, is accepted without
	    // checks.
	    return;
	}
	// Upper-casing makes the pattern checks case-insensitive, so drop table t is caught too.
	String cl = clause.toUpperCase();
	int i = 0;
	/*
	 * check the words
	 */
	for (String word : FORBIDDEN_WORDS) {
	    // i runs one past the index of the current entry and only serves to name that entry in the
	    // message.
	    i += 1;
	    if (cl.contains(word)) {
		throw new UncheckedException("Malformed SQL clause \"" + clause + "\". It should not contain \"" + FORBIDDEN_WORDS[i - 1] + "\"", null,
			CLIENT_ERROR_CODE.SQL_MALFORMED_FORBIDDEN_WORDS, clause);
	    }
	} // end for
	/*
	 * check the patterns
	 */
	i = 0;
	for (Pattern pattern : FORBIDDEN_PATTERNS) {
	    i += 1;
	    if (pattern.matcher(cl).matches()) {
		throw new UncheckedException("Malformed SQL clause \"" + clause + "\". It should not match the regular expression \""
			+ FORBIDDEN_PATTERNS[i - 1] + "\"", null, CLIENT_ERROR_CODE.SQL_MALFORMED_FORBIDDEN_WORDS, clause);
	    }
	} // end for
	// Remembered only after no check threw.
	lastCheckedClause = clause;
    }

    /**
     * Main entry method to generate a condition tree from a SQL WHERE clause
     * 
     * @param where the SQL WHERE clause
     * @param table the table/dataset to generate the condition on
     * @return a condition tree
     * @throws UncheckedException if the SQL string is not valid
     */
    public static Condition parse(String where, DataSet table) {
	// No clause means no restriction, so an always-true condition is returned.
	if (where == null) {
	    return CompConstant.alwaysTrue();
	}
	// replace some SQL related placeholders
	where = where.replaceAll("<%user%>", USERNAME_PARAM);
	// replace the CLIENT placeholder with the MANDANT_PARAM
	where = where.replaceAll(CLIENT_PLACEHOLDER, MANDANT_PARAM);
	/*
	 * replace the variable parameters <paramN> by syn_varparam_N
	 */
	where = where.replaceAll(PARAM_PATTERN, "syn_varparam_$1");
	/*
	 * look for the restrictions properly
	 */
	where = replaceRestrictions(where);
	/*
	 * the clause might have been passed with comments -> remove these...
	 */
	where = stripComments(where);
	/*
	 * check that this SQL clause doesn't contain any forbidden words/patterns
	 */
	validateClause(where);
	ArrayList<String> tokens = null;
	SqlWhereParser parser = null;
	Condition result = null;
	try {
	    // Validation above ran on the rewritten, comment-free text, so the checked text is the
	    // text that is tokenized here.
	    tokens = tokenize(where);
	    parser = new SqlWhereParser();
	    // parser exists only as the outer instance needed by the inner ExpressionGroup class; the
	    // group builds all its terms while it is constructed, and toCondition converts them.
	    result = parser.new ExpressionGroup(tokens, table).toCondition();
	    result.toString();
	    result.reset();
	    return result;
	}
	// an UncheckedException into which we've keep some info so forward it
	catch (UncheckedException e) {
	    // UncheckedExceptions from tokenizing, column lookup or term building are passed to
	    // ThrowableUtil.create together with the clause text.
	    throw ThrowableUtil.create("Failed to parse the SQL where clause '" + where + "'", e);
	} catch (Exception e) {
	    // Any other exception, such as an index or cast error from an unclosed parenthesis or a
	    // misplaced keyword, becomes SQL_MALFORMED with the supported keywords listed.
	    throw new UncheckedException(
		    "Failed to parse the SQL where clause '" + where + "'. " + new LogBuffer("Supported SQL").append("keywords", KEYWORD_TOKENS).toString(), e,
		    LOG_ERROR_CODE.SQL_MALFORMED);
	} finally {
	    // Runs on success and failure alike; tokens and result are still null if the failure came
	    // before they were set.
	    if (Logs.UTIL.isDebugEnabled()) {
		Logs.UTIL.debug(new LogBuffer("SQL Parsing").append("input where", where).append("tokens", tokens).append("result", result).toString());
	    }
	}
    }

    private static ArrayList<String> tokenize(String where) {
	// split the where clause so that strings are kept separate
	if (where.indexOf(QUOTE) == 0) {
	    throw new UncheckedException("the where clause can't begin with '", null, LOG_ERROR_CODE.SQL_MALFORMED);
	}

	ArrayList<String> tokens = new ArrayList<String>();
	String lastToken = null;
	// Cutting at every quote puts unquoted text at even indices and quoted literals, without their
	// quotes, at odd indices.
	for (String token : splitKeepingDelimiter(where, QUOTE)) {
	    // handle escaped quotes
	    if (lastToken != null && lastToken.endsWith(BACKSLASH)) {
		// remove the last token
		tokens.remove(tokens.size() - 1);
		// A piece ending in a backslash was cut at an escaped quote, so it is joined to the next
		// piece with the quote restored and replaces its own entry: for a = 'it\'s' the pieces a =
		// , it\, s and a space become a = , it's and the space.
		lastToken = lastToken.substring(0, lastToken.length() - 1) + QUOTE + token;
	    } else {
		lastToken = token;
	    }
	    tokens.add(lastToken);
	}

	// Balanced quotes leave an odd number of pieces, because the text appended in
	// splitKeepingDelimiter keeps the last piece even when the clause ends with a quote.
	if (tokens.size() % 2 != 1) {
	    throw new UncheckedException("Unbalanced \'  in the where clause", null, LOG_ERROR_CODE.SQL_MALFORMED);
	}

	ArrayList<String> newTokens = new ArrayList<String>();
	for (int i = 0; i < tokens.size(); i++) {
	    String token = tokens.get(i);
	    // Only unquoted text is cut at keywords and separators; a quoted literal stays one token,
	    // so the example above yields a, = and it's.
	    if (i % 2 == 0) {
		newTokens.addAll(splitByKeyword(token, 0));
	    } else {
		newTokens.add(token);
	    }
	}

	return newTokens;
    }

    /**
     * Recursive: each level cuts at KEYWORD_PATTERNS[index], handles every piece at the next level
     * and puts the canonical keyword back between pieces. For a<=5 the <= level gives a and 5, so
     * the result is a, <=, 5.
     */
    private static ArrayList<String> splitByKeyword(String token, int index) {
	token = token.trim();
	// Empty pieces, such as the one before a leading parenthesis, add no token, while the keyword
	// beside them is still inserted by the caller.
	if ("".equals(token)) {
	    return new ArrayList<String>();
	}
	// Past the last pattern the piece is cut at commas and spaces; a lone comma splits into
	// nothing and disappears.
	if (index == KEYWORD_PATTERNS.length) {
	    ArrayList<String> list = new ArrayList<String>();
	    String[] parsedTokens = token.split(SEPARATOR_REGEX);
	    if (parsedTokens.length == 1) {
		list.add(token);
	    } else {
		for (String t : parsedTokens) {
		    list.add(t);
		}
	    }
	    return list;
	}
	ArrayList<String> parts = splitKeepingDelimiter(token, KEYWORD_PATTERNS[index]);
	ArrayList<String> result = new ArrayList<String>();
	for (int i = 0; i < parts.size(); i++) {
	    String part = parts.get(i);
	    ArrayList<String> split = splitByKeyword(part, index + 1);
	    if (split != null) {
		result.addAll(split);
	    }
	    // The keyword goes only between pieces, never after the last one.
	    if (i < parts.size() - 1) {
		result.add(KEYWORD_TOKENS[index]);
	    }
	}
	return result;
    }

    /**
     * Replacement for str.split(regex) that keeps trailing empty segments
     */
    private static ArrayList<String> splitKeepingDelimiter(String input, String regex) {
	// add known text at the end so trailing empty segments are not dropped by split
	input = input + " _";
	ArrayList<String> result = new ArrayList<String>();
	result.addAll(Arrays.asList(input.split(regex)));
	// strip the added "_" from the last segment again
	String lastSegment = result.remove(result.size() - 1);
	// Only the underscore is removed, so the last piece keeps a trailing space that later trim
	// calls drop; for a( the pieces are a and a space, where a plain split would give just a and
	// splitByKeyword would lose the parenthesis.
	result.add(lastSegment.substring(0, lastSegment.length() - 1));
	return result;
    }

    /**
     * Built in one pass over a token list: column, operator and value tokens collapse into a Term
     * as soon as the value arrives, so tokens ends up holding Terms, nested groups and leftover
     * strings such as AND, OR and NOT.
     */
    private class ExpressionGroup implements Term {
	private ArrayList<Object> tokens = new ArrayList<Object>();

	ExpressionGroup(ArrayList<? extends Object> allTokens, DataSet table) {
	    for (int i = 0; i < allTokens.size(); i++) {
		// Each token is a String here, taken from tokenize output or from a slice of it for a
		// nested group.
		String token = (String) allTokens.get(i);
		if (token.equals(OPEN_PAREN)) {
		    // nested parenthesized expression
		    int level = 1;
		    ArrayList<Object> subTokens = new ArrayList<Object>();
		    // Collects everything up to the matching closing parenthesis by counting depth; an
		    // unclosed group runs past the end and fails with an index error.
		    do {
			String t = (String) allTokens.get(++i);
			if (t.equals(OPEN_PAREN)) {
			    level++;
			} else if (t.equals(CLOSE_PAREN)) {
			    level--;
			}
			subTokens.add(t);
		    } while (level > 0);
		    // Drops the closing parenthesis that ended the loop.
		    subTokens.remove(subTokens.size() - 1);
		    // now check whether we have a value list
		    if (subTokens.size() > 1) {
			ArrayList<String> valueList = null;
			boolean isValueList = true;
			boolean shouldBeComma = false;
			for (Object t : subTokens) {
			    ArrayList<String> list = null;
			    if (t instanceof ArrayList<?>) {
				list = (ArrayList<String>) t;
			    } else if (t instanceof String) {
				list = new ArrayList<String>();
				list.add((String) t);
			    }
			    if (list == null) {
				isValueList = false;
				break;
			    }
			    for (String s : list) {
				s = s.trim();
				if (Objects.isVoid(s)) {
				    continue;
				}
				if (COMMA.equals(s)) {
				    shouldBeComma = false;
				    continue;
				}
				boolean isComma = s.startsWith(COMMA);
				if (shouldBeComma && !isComma && !NULL_KEYWORD.equalsIgnoreCase(s) && !NOT_KEYWORD.equalsIgnoreCase(s)) {
				    isValueList = false;
				    break;
				}
				shouldBeComma = s.endsWith(COMMA) ? false : true;
				int startIndex = 0;
				int endIndex = s.length();
				if (isComma) {
				    startIndex += COMMA.length();
				}
				if (!shouldBeComma) {
				    endIndex -= COMMA.length();
				}
				if (valueList == null) {
				    valueList = new ArrayList<String>();
				}
				valueList.add(s.substring(startIndex, endIndex));
			    }
			}
			if (isValueList) {
			    subTokens.clear();
			    subTokens.add(valueList);
			}
		    }
		    // A single value or merged list in parentheses is the right side of an operator: the
		    // operator token is removed, a NOT just before the column negates, and the token
		    // before the operator names the column of the resulting ValueList.
		    if (subTokens.size() == 1) {
			Object obj = subTokens.get(0);
			ValueList termList = null;
			if (obj instanceof String) {
			    termList = new ValueList((String) obj);
			} else {
			    termList = new ValueList((ArrayList<String>) obj);
			}
			String matchOperator = (String) tokens.remove(tokens.size() - 1);
			// check whether it is negated
			if (tokens.size() > 1 && NOT_KEYWORD.equals(tokens.get(tokens.size() - 2))) {
			    termList.negate();
			    tokens.remove(tokens.size() - 2);
			}
			termList.setColumn(resolveColumn(table, (String) tokens.remove(tokens.size() - 1)));
			tokens.add(termList);
		    } else {
			// Otherwise the contents form a nested group; a NOT directly before a ValueList inside
			// it is applied to that list and removed.
			ExpressionGroup expr = new ExpressionGroup(subTokens, table);
			for (int j = 0; j < expr.tokens.size() - 1; j++) {
			    Object o1 = expr.tokens.get(j);
			    Object o2 = expr.tokens.get(j + 1);
			    if (NOT_KEYWORD.equals(o1) && o2 instanceof ValueList) {
				((ValueList) o2).negate();
				expr.tokens.remove(j);
			    }
			}
			// A group that reduced to one ValueList, as in (a = 1), is used in place of the group.
			if (expr.tokens.size() == 1 && expr.tokens.get(0) instanceof ValueList) {
			    tokens.add(expr.tokens.get(0));
			} else if (!tokens.isEmpty() && IN_KEYWORD.equals(tokens.get(tokens.size() - 1))) {
			    ArrayList<String> valueList = new ArrayList<String>();
			    for (String v : (ArrayList<String>) (ArrayList<?>) expr.tokens) {
				valueList.add(v);
			    }
			    ValueList termList = new ValueList(valueList);
			    tokens.remove(tokens.size() - 1);
			    termList.setColumn(resolveColumn(table, (String) tokens.remove(tokens.size() - 1)));
			    if (!tokens.isEmpty() && NOT_KEYWORD.equals(tokens.get(tokens.size() - 1))) {
				tokens.remove(tokens.size() - 1);
				termList.negate();
			    }
			    tokens.add(termList);
			} else {
			    tokens.add(expr);
			}
		    }
		} else if (tokens.size() <= 1) {
		    tokens.add(token.trim());
		} else {
		    // Otherwise the previous token decides: after =, <> or LIKE this token is the value
		    // and the token before the operator the column, so a, =, 5 becomes one ValueList on a
		    // holding 5.
		    Object op = tokens.get(tokens.size() - 1);
		    if (EQUAL_OP.equals(op) || LIKE_KEYWORD.equals(op) || NOT_EQUAL_OP.equals(op)) {
			tokens.remove(tokens.size() - 1);
			DataColumn column = resolveColumn(table, (String) tokens.remove(tokens.size() - 1));
			Object valueTerm = null;
			if (EQUAL_OP.equals(op)) {
			    valueTerm = new ValueList(token.trim());
			    ((ValueList) valueTerm).setColumn(column);
			} else if (NOT_EQUAL_OP.equals(op)) {
			    valueTerm = new ValueList(token.trim());
			    ((ValueList) valueTerm).setColumn(column);
			    ((ValueList) valueTerm).negate();
			} else {
			    valueTerm = new LikeTerm(token.trim());
			    ((LikeTerm) valueTerm).setColumn(column);
			}
			tokens.add(valueTerm);
		    } else if (IS_KEYWORD.equals(op)) {
			NullCheck nc = new NullCheck();
			nc.setColumn(resolveColumn(table, (String) tokens.remove(tokens.size() - 2)));
			boolean invalid = false;
			if (NOT_KEYWORD.equals(token)) {
			    i += 1;
			    if ((i == allTokens.size()) || !NULL_KEYWORD.equalsIgnoreCase((String) allTokens.get(i))) {
				invalid = true;
			    } else {
				nc.negate();
			    }
			} else {
			    invalid = !NULL_KEYWORD.equalsIgnoreCase((String) allTokens.get(i));
			}
			if (invalid) {
			    throw new UncheckedException("Malformed SQL 'IS (NOT) NULL' clause \"" + allTokens.toString(), null, LOG_ERROR_CODE.SQL_MALFORMED);
			}
			// The NullCheck takes the place of the IS token, the column token having been removed
			// above.
			tokens.set(tokens.size() - 1, nc);
		    } else if (!tryComparison(tokens.size() - 1, token, table, GREATER_OP, com.tormerel.core.data.query.condition.operator.ComparisonOperator.GREATER) &&
			    !tryComparison(tokens.size() - 1, token, table, LESS_OP, com.tormerel.core.data.query.condition.operator.ComparisonOperator.SMALLER) &&
			    !tryComparison(tokens.size() - 1, token, table, GREATER_EQUAL_OP, com.tormerel.core.data.query.condition.operator.ComparisonOperator.GREATER_EQUAL) &&
			    !tryComparison(tokens.size() - 1, token, table, LESS_EQUAL_OP, com.tormerel.core.data.query.condition.operator.ComparisonOperator.SMALLER_EQUAL)) {
			// Only when no comparison operator precedes it is the token kept as a plain string,
			// such as a column name, AND, OR or NOT.
			tokens.add(token.trim());
		    }
		}
	    }
	    // fold value lists on the same column
	    for (int i = 1; i < tokens.size(); i++) {
		boolean or = OR_KEYWORD.equals(tokens.get(i));
		if (AND_KEYWORD.equals(tokens.get(i)) || or) {
		    Object o1 = tokens.get(i - 1);
		    Object o2 = tokens.get(i + 1);
		    if (o1 instanceof ValueList && o2 instanceof ValueList) {
			ValueList v1 = (ValueList) o1;
			ValueList v2 = (ValueList) o2;
			if (v1.column.equals(v2.column)) {
			    tokens.remove(i);
			    tokens.remove(i);
			    i -= 1;
			    tokens.set(i, v1.merge(v2, or));
			}
		    }
		}
	    }
	}

	/**
	 * If the token at pos is this operator, removes it and the column before it and appends a
	 * ValueComparison of that column with the trimmed value. All four calls may share one pos
	 * because a call that returns false leaves tokens unchanged.
	 */
	private boolean tryComparison(int pos, String token, DataSet table, String operator, com.tormerel.core.data.query.condition.operator.ComparisonOperator op) {
	    if (operator.equals(tokens.get(pos))) {
		tokens.remove(pos);
		tokens.add(new ValueComparison(token.trim(), resolveColumn(table, (String) tokens.remove(pos - 1)), op));
		return true;
	    } else {
		return false;
	    }
	}

	@Override
	public Condition toCondition() {
	    // An empty group, as from a blank clause, yields null.
	    if (tokens.isEmpty()) {
		return null;
	    }
	    // A single entry must be a Term, and its condition is returned without a wrapper.
	    if (tokens.size() == 1) {
		return ((Term) tokens.get(0)).toCondition();
	    }
	    com.tormerel.core.data.query.condition.operator.BooleanConnective con = com.tormerel.core.data.query.condition.operator.BooleanConnective.AND;
	    // The connective comes from the second entry only and applies to every term of the group;
	    // strings, including AND, OR and NOT, are skipped below.
	    if (OR_KEYWORD.equalsIgnoreCase((String) tokens.get(1))) {
		con = com.tormerel.core.data.query.condition.operator.BooleanConnective.OR;
	    }
	    List<Condition> conditions = new ArrayList<Condition>();
	    boolean parameterized = false;
	    for (Object obj : tokens) {
		if (obj instanceof String) {
		    continue;
		}

		Term term = (Term) obj;
		Condition condition = term.toCondition();
		// One parameterized child makes the whole expression a ParameterizedBooleanExpression.
		parameterized = parameterized || condition instanceof ParameterizedCondition;
		conditions.add(condition);
	    }
	    BooleanExpression cond;
	    if (parameterized) {
		cond = new ParameterizedBooleanExpression(con, false);
	    } else {
		cond = new BooleanExpression(con, false);
	    }
	    for (Condition condition : conditions) {
		cond.add(condition);
	    }

	    cond.seal();
	    // An expression left with no children after sealing becomes an always-true condition.
	    if (!cond.iterator().hasNext()) {
		return CompConstant.alwaysTrue();
	    }
	    return cond;
	}

	@Override
	public String toString() {
	    // Entries are joined by single spaces inside parentheses; the last trailing space is
	    // deleted before the closing one.
	    StringBuffer result = new StringBuffer(OPEN_PAREN);
	    for (Iterator<Object> it = tokens.iterator(); it.hasNext();) {
		Object t = it.next();
		result.append(t.toString()).append(" ");
	    }
	    result.deleteCharAt(result.length() - 1);
	    result.append(CLOSE_PAREN);
	    return result.toString();
	}
    }

    /**
     * An exact name match wins; otherwise exactly one case-insensitive match is accepted. No match
     * or several matches throw MISSING_FIELD, and with several, e.g. Name and NAME for name, the
     * candidates are listed.
     */
    protected DataColumn resolveColumn(DataSet dataSet, String columnName) {
	DataColumn column = dataSet.getColumn(columnName);
	if (column != null) {
	    return column;
	}

	// fall back to a case-insensitive match on the column names
	List<DataColumn> res = new ArrayList<DataColumn>();
	for (DataColumn element : dataSet.getColumns()) {
	    if (element.getName().equalsIgnoreCase(columnName)) {
		res.add(element);
	    }
	}

	if (res.size() == 1) {
	    return res.get(0);
	}

	// still not found: make up an error message
	String error = "column '" + columnName + "' not resolvable on '" + dataSet.toString() + "'";

	if (res.size() > 1) {
	    // possible candidates...
	    error += ". Possible field names (case sensitive): " + res.toString();
	}

	throw new UncheckedException(error, null, CLIENT_ERROR_CODE.MISSING_FIELD);
    }

    @FunctionalInterface
    private interface Term {
	public abstract Condition toCondition();
    }

    /**
     * A column compared with one value by >, <, >= or <=; text that Condition2.isConditionName
     * accepts becomes a parameter built by Condition2.parse, any other text is passed on as a
     * literal.
     */
    private class ValueComparison implements Term {

	private String text;
	private DataColumn column;
	private com.tormerel.core.data.query.condition.operator.ComparisonOperator operator;

	ValueComparison(String text, DataColumn column, com.tormerel.core.data.query.condition.operator.ComparisonOperator operator) {
	    this.text = text;
	    this.column = column;
	    this.operator = operator;
	}

	@Override
	public Condition toCondition() {
	    return build();
	}

	public CompBase build() {
	    if (com.tormerel.core.data.query.condition.b.Condition2.isConditionName(text)) {
		return new com.tormerel.core.data.query.condition.CompParam(column, operator, false, com.tormerel.core.data.query.condition.b.Condition2.parse(text));
	    } else {
		return new CompOneParam(column, operator, false, text);
	    }
	}
    }

    /**
     * Equality with one value or membership in several; positive false gives the negated form, <>
     * or NOT IN.
     */
    private class ValueList implements Term {

	private ArrayList<String> values;
	private DataColumn column;
	private boolean positive = true;

	ValueList(ArrayList<String> vals) {
	    // The list is cloned, so later changes to the caller's list, such as the sorting in merge,
	    // don't reach this one.
	    this.values = (ArrayList<String>) vals.clone();
	}

	ValueList(String val) {
	    this.values = new ArrayList<String>();
	    this.values.add(val.trim());
	}

	void setColumn(DataColumn column) {
	    this.column = column;
	}

	void negate() {
	    // Toggles, so two negations cancel out.
	    positive = !positive;
	}

	@Override
	public Condition toCondition() {
	    List<Object> list = new ArrayList<Object>();
	    boolean parameterized = false;
	    // Values accepted by Condition2.isConditionName become parsed parameters and make the
	    // result parameterized.
	    for (String item : values) {
		if (com.tormerel.core.data.query.condition.b.Condition2.isConditionName(item)) {
		    list.add(com.tormerel.core.data.query.condition.b.Condition2.parse(item));
		    parameterized = true;
		} else {
		    list.add(item);
		}
	    }

	    // a single value on a non-string column may still hold a comma separated list
	    if (list.size() == 1 && !(list.get(0) instanceof com.tormerel.core.data.query.condition.b.Condition2) && column.getGenericType() != EGenericType.STRING) {
		String str = values.get(0);
		list.clear();
		String[] split = str.split(COMMA);
		for (String desplittedValue : split) {
		    list.add(desplittedValue.trim());
		}
	    }

	    Condition result;

	    // One literal gives an equality test, built by ConditionBuilder for DATE columns; several
	    // values give a CHOICE match, the parameter variant as soon as one value is a parameter.
	    if (list.size() == 1 && !parameterized) {
		if (column.getGenericType() == EGenericType.DATE) {
		    result = com.tormerel.core.connectivity.query.ConditionBuilder.buildDateCondition(column, Collections.singletonList((String) list.get(0)),
			    !positive, com.tormerel.core.data.query.condition.operator.ComparisonOperator.EQUAL);

		} else {
		    result = new CompOneParam(column, com.tormerel.core.data.query.condition.operator.ComparisonOperator.EQUAL, !positive, (Comparable<?>) list.get(0));
		}
	    } else if (parameterized) {
		result = new com.tormerel.core.data.query.condition.CompChoiceParam(column, com.tormerel.core.data.query.condition.operator.ValueMatchMode.CHOICE, !positive,
			list.toArray(new Comparable[0]));
	    } else {
		result = new CompChoice(column, com.tormerel.core.data.query.condition.operator.ValueMatchMode.CHOICE, !positive, list.toArray(new Comparable<?>[0]));
	    }
	    return result;
	}

	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder();
	    if (!positive) {
		sb.append(NOT_KEYWORD).append(" ");
	    }
	    sb.append(column);
	    if (values.size() == 1) {
		return sb.append(EQUAL_OP).append(values.get(0)).toString();
	    }
	    sb.append(" ").append(IN_KEYWORD).append(" ").append(OPEN_PAREN);
	    for (String val : values) {
		sb.append(val).append(COMMA);
	    }
	    sb.deleteCharAt(sb.length() - 1);
	    return sb.append(CLOSE_PAREN).toString();
	}

	/**
	 * Treats a positive list as column IN values and a negated one as column NOT IN values, and
	 * merges two of them under AND when or is false, or OR when it is true.
	 */
	ValueList merge(ValueList other, boolean or) {
	    ArrayList<String> choices = new ArrayList<String>();
	    ArrayList<String> negChoices = new ArrayList<String>();
	    if (positive) {
		choices.addAll(values);
	    } else {
		negChoices.addAll(values);
	    }
	    if (other.positive) {
		choices.addAll(other.values);
	    } else {
		negChoices.addAll(other.values);
	    }
	    ValueList result = null;
	    // Same sign on both sides: the values are sorted and each is compared with the one before
	    // it. OR of two IN lists and AND of two NOT IN lists form a union, so 1,2 OR 2,3 gives
	    // 1,2,3.
	    if (choices.isEmpty() || negChoices.isEmpty()) {
		ArrayList<String> list = choices.isEmpty() ? negChoices : choices;
		Collections.sort(list);
		Iterator<String> it = list.iterator();
		String prev = null;
		// duplicates is true for the union cases, where repeats are removed; otherwise each value
		// unlike its predecessor is removed, leaving the values found in both lists: 1,2 AND 2,3
		// sorts to 1,2,2,3 and keeps 2, while 1 AND 2 leaves an empty list.
		boolean duplicates = (or && !choices.isEmpty()) || (!or && choices.isEmpty());
		while (it.hasNext()) {
		    String s = it.next();
		    if (duplicates ? s.equals(prev) : !s.equals(prev)) {
			it.remove();
		    }
		    prev = s;
		}
		result = new ValueList(list);
		// Two negated sides keep the negation on the result.
		if (choices.isEmpty()) {
		    result.negate();
		}
	    } else if (or) {
		for (int i = 0; i < choices.size(); i++) {
		    negChoices.remove(choices.get(i));
		}
		result = new ValueList(negChoices);
		result.negate();
	    } else {
		for (int i = 0; i < negChoices.size(); i++) {
		    choices.remove(negChoices.get(i));
		}
		result = new ValueList(choices);
	    }
	    // The result takes this list's column; the fold loop has already checked that both columns
	    // are equal.
	    result.setColumn(column);
	    return result;
	}
    }

    /**
     * IS NULL on one column, or IS NOT NULL once negate was called for the NOT in IS NOT NULL.
     */
    private class NullCheck implements Term {
	private DataColumn column;
	private boolean negated;

	NullCheck() {

	}

	void setColumn(DataColumn column) {
	    this.column = column;
	}

	void negate() {
	    negated = !negated;
	}

	@Override
	public Condition toCondition() {
	    return build();
	}

	public CompBase build() {
	    return negated ? CompNull.notNullOn(column) : CompNull.nullOn(column);
	}

	@Override
	public String toString() {
	    return build().toString();
	}
    }

    /**
     * LIKE comparison of a column with a pattern using % or * as wildcard, turned into a
     * regular-expression condition by applyLikePattern.
     */
    private class LikeTerm implements Term {
	private String text;
	private DataColumn column;
	private boolean positive = true;
	private CompRegExp regex;

	LikeTerm(String text) {
	    this.text = text.trim();
	}

	void setColumn(DataColumn column) {
	    this.column = column;
	}

	@Override
	public Condition toCondition() {
	    return build();
	}

	public CompBase build() {
	    // Built only on the first call and kept in regex, so toString and toCondition return the
	    // same condition.
	    if (regex == null) {
		// Text starting with syn_varparam_, optionally after one leading wildcard, builds the
		// parameter variant.
		if (isVarParam()) {
		    regex = applyLikePattern(new com.tormerel.core.data.query.condition.CompRegExpParam(column, !positive), text);
		} else {
		    regex = applyLikePattern(new CompRegExp(column, !positive), text);
		}
		if (regex == null) {
		    // a pattern made only of wildcards matches any text
		    regex = new CompRegExp(column, !positive).addWildcard(WildcardType.ANY_CHARS);
		}
	    }
	    return regex;
	}

	public boolean isVarParam() {
	    boolean result = false;
	    // Case-insensitive; for %syn_varparam_1 the prefix sits at index 1, right after the
	    // wildcard.
	    if (text.trim().toLowerCase().indexOf("syn_varparam_") == 0) {
		result = true;
	    } else if (text.trim().startsWith("*") || text.trim().startsWith("%")) {
		// consider the */% wildcard...
		if (text.trim().toLowerCase().indexOf("syn_varparam_") == 1) {
		    result = true;
		}
	    }
	    return result;
	}

	@Override
	public String toString() {
	    return build().toString();
	}
    }

    /**
     * helper method to apply a LIKE pattern to the given regular expression condition
     *
     * @param condition the condition to apply on
     * @param kriterium the LIKE pattern, using * or % as wildcard
     * @return the condition with pattern applied
     */
    public static CompRegExp applyLikePattern(CompRegExp condition, String kriterium) {
	// Only the wildcard that appears first counts as one; the other character stays literal, so in
	// ab%c*d the % splits and c*d is one literal segment.
	int firstPosPC = kriterium.indexOf("%");
	int firstPosStar = kriterium.indexOf("*");
	String[] splt = null;

	// Without wildcards the whole pattern is one exact segment, added as a parameter if
	// Condition2.isConditionName accepts it.
	if ((firstPosPC < 0) && (firstPosStar < 0)) {
	    // neither a star nor a PC
	    if (Condition2.isConditionName(kriterium)) {
		condition.formatNumber(Condition2.parse(kriterium));
	    } else {
		condition.formatNumber((Object) kriterium);
	    }
	} else {
	    String token = "%";
	    String regex = token;
	    // The star is used when it appears and either no percent sign does or the star comes
	    // first.
	    if ((firstPosStar >= 0) && ((firstPosPC < 0) || (firstPosStar < firstPosPC))) {
		token = "*";
		regex = "\\*";
	    }
	    splt = kriterium.split(regex);
	    // split drops trailing empty strings, so a pattern made only of the wildcard, like % or
	    // %%, splits into nothing and null is returned.
	    if (splt.length == 0) {
		return null;
	    }
	    // A leading wildcard becomes ANY_CHARS before the first segment, which is then empty and
	    // skipped below.
	    if (kriterium.startsWith(token)) {
		condition.addWildcard(WildcardType.ANY_CHARS);
	    }

	    if (!"".equals(splt[0])) {
		if (Condition2.isConditionName(splt[0])) {
		    condition.formatNumber(Condition2.parse(splt[0]));
		} else {
		    condition.formatNumber((Object) splt[0]);
		}
	    }
	    // Each later segment is preceded by ANY_CHARS, so ab%cd% gives ab, any chars, cd and, from
	    // the trailing check, a final any chars.
	    for (int i = 1; i < splt.length; i++) {
		condition.addWildcard(WildcardType.ANY_CHARS);
		if (Condition2.isConditionName(splt[i])) {
		    condition.formatNumber(Condition2.parse(splt[i]));
		} else {
		    condition.formatNumber((Object) splt[i]);
		}
	    }

	    // Needed because split dropped the empty segment after a trailing wildcard.
	    if (kriterium.endsWith(token)) {
		condition.addWildcard(WildcardType.ANY_CHARS);
	    }
	}

	return condition;
    }

}
