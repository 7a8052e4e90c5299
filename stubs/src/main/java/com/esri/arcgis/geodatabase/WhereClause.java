/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Pattern;

import com.esri.arcgis.interop.AutomationException;

/**
 * A where clause of the in-memory tables: comparisons (=, <>, !=, <, >, <=, >=), [NOT] IN (...),
 * IS [NOT] NULL, [NOT] LIKE, [NOT] BETWEEN ... AND ..., NOT, AND, OR and parentheses over field
 * names, numbers and 'strings', and UPPER()/LOWER() of a value. Anything else fails with
 * E_INVALIDARG.
 */
final class WhereClause {

	private final List<String> tokens = new ArrayList<>();
	private int pos;
	private final String text;

	private WhereClause(String text) throws AutomationException {
		this.text = text;
		tokenize(text);
	}

	/** @return a test of rows (the function gives the value of a field, by name) */
	static Condition parse(String where) throws AutomationException {
		if (where == null || where.trim().isEmpty()) {
			return row -> true;
		}
		WhereClause w = new WhereClause(where);
		Condition c = w.or();
		if (w.pos < w.tokens.size()) {
			throw w.error("unexpected " + w.tokens.get(w.pos));
		}
		return c;
	}

	interface Condition {
		boolean test(Function<String, Object> row);
	}

	private interface Operand {
		Object value(Function<String, Object> row);
	}

	private AutomationException error(String message) {
		return new AutomationException(AutomationException.E_INVALIDARG, "Where clause not understood (" + message + "): " + text);
	}

	private void tokenize(String s) throws AutomationException {
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				StringBuilder sb = new StringBuilder("'");
				i++;
				while (true) {
					if (i >= s.length()) {
						throw error("unclosed string");
					}
					if (s.charAt(i) == '\'') {
						if (i + 1 < s.length() && s.charAt(i + 1) == '\'') {
							sb.append('\'');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					sb.append(s.charAt(i++));
				}
				tokens.add(sb.toString());
			} else if ("<>!=".indexOf(c) >= 0) {
				String two = i + 1 < s.length() ? s.substring(i, i + 2) : "";
				if (two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=")) {
					tokens.add(two);
					i += 2;
				} else {
					tokens.add(String.valueOf(c));
					i++;
				}
			} else if ("(),".indexOf(c) >= 0) {
				tokens.add(String.valueOf(c));
				i++;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '"' || c == '[' || c == '-') {
				int start = i;
				if (c == '"' || c == '[') {
					char close = c == '"' ? '"' : ']';
					int end = s.indexOf(close, i + 1);
					if (end < 0) {
						throw error("unclosed name");
					}
					tokens.add(s.substring(i + 1, end));
					i = end + 1;
					continue;
				}
				i++;
				while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.')) {
					i++;
				}
				tokens.add(s.substring(start, i));
			} else {
				throw error("character " + c);
			}
		}
	}

	private String peek() {
		return pos < tokens.size() ? tokens.get(pos) : "";
	}

	private boolean accept(String keyword) {
		if (peek().equalsIgnoreCase(keyword)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String token) throws AutomationException {
		if (!accept(token)) {
			throw error("'" + token + "' expected");
		}
	}

	private Condition or() throws AutomationException {
		Condition left = and();
		while (accept("OR")) {
			Condition a = left;
			Condition b = and();
			left = row -> a.test(row) || b.test(row);
		}
		return left;
	}

	private Condition and() throws AutomationException {
		Condition left = not();
		while (accept("AND")) {
			Condition a = left;
			Condition b = not();
			left = row -> a.test(row) && b.test(row);
		}
		return left;
	}

	private Condition not() throws AutomationException {
		if (accept("NOT")) {
			Condition c = not();
			return row -> !c.test(row);
		}
		return predicate();
	}

	private Condition predicate() throws AutomationException {
		if (peek().equals("(")) {
			int save = pos;
			pos++;
			try {
				Condition c = or();
				expect(")");
				return c;
			} catch (AutomationException ex) {
				pos = save;
			}
		}
		Operand left = operand();
		if (accept("IS")) {
			boolean negate = accept("NOT");
			expect("NULL");
			return row -> (left.value(row) == null) != negate;
		}
		boolean negate = accept("NOT");
		if (accept("IN")) {
			expect("(");
			List<Operand> values = new ArrayList<>();
			do {
				values.add(operand());
			} while (accept(","));
			expect(")");
			return row -> {
				Object v = left.value(row);
				boolean found = false;
				for (Operand o : values) {
					if (v != null && compare(v, o.value(row)) == 0) {
						found = true;
					}
				}
				return v != null && found != negate;
			};
		}
		if (accept("LIKE")) {
			Operand pattern = operand();
			return row -> {
				Object v = left.value(row);
				Object p = pattern.value(row);
				return v != null && p != null && like(v.toString(), p.toString()) != negate;
			};
		}
		if (accept("BETWEEN")) {
			Operand low = operand();
			expect("AND");
			Operand high = operand();
			return row -> {
				Object v = left.value(row);
				return v != null && (compare(v, low.value(row)) >= 0 && compare(v, high.value(row)) <= 0) != negate;
			};
		}
		if (negate) {
			throw error("IN, LIKE or BETWEEN expected after NOT");
		}
		String op = peek();
		if (!(op.equals("=") || op.equals("<>") || op.equals("!=") || op.equals("<") || op.equals(">") || op.equals("<=") || op.equals(">="))) {
			throw error("comparison expected at " + op);
		}
		pos++;
		Operand right = operand();
		return row -> {
			Object a = left.value(row);
			Object b = right.value(row);
			if (a == null || b == null) {
				return false;
			}
			int c = compare(a, b);
			switch (op) {
			case "=": return c == 0;
			case "<": return c < 0;
			case ">": return c > 0;
			case "<=": return c <= 0;
			case ">=": return c >= 0;
			default: return c != 0;
			}
		};
	}

	private Operand operand() throws AutomationException {
		String t = peek();
		if (t.isEmpty()) {
			throw error("value expected");
		}
		pos++;
		if (t.startsWith("'")) {
			String s = t.substring(1);
			return row -> s;
		}
		if (t.equalsIgnoreCase("NULL")) {
			return row -> null;
		}
		if (Character.isDigit(t.charAt(0)) || (t.charAt(0) == '-' && t.length() > 1) || t.charAt(0) == '.') {
			try {
				Double d = Double.valueOf(t);
				return row -> d;
			} catch (NumberFormatException ex) {
				throw error("number " + t);
			}
		}
		if ((t.equalsIgnoreCase("UPPER") || t.equalsIgnoreCase("LOWER") || t.equalsIgnoreCase("UCASE") || t.equalsIgnoreCase("LCASE"))
				&& peek().equals("(")) {
			pos++;
			Operand inner = operand();
			expect(")");
			boolean upper = t.toUpperCase(Locale.ROOT).startsWith("U");
			return row -> {
				Object v = inner.value(row);
				return v == null ? null : upper ? v.toString().toUpperCase(Locale.ROOT) : v.toString().toLowerCase(Locale.ROOT);
			};
		}
		String field = t;
		return row -> row.apply(field);
	}

	static int compare(Object a, Object b) {
		Double x = number(a);
		Double y = number(b);
		if (x != null && y != null) {
			return Double.compare(x, y);
		}
		return a.toString().compareTo(b.toString());
	}

	private static Double number(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		if (v instanceof Boolean) {
			return ((Boolean) v) ? 1.0 : 0.0;
		}
		try {
			return Double.valueOf(v.toString().trim());
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private static boolean like(String value, String pattern) {
		StringBuilder re = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '%' || c == '*') {
				re.append(".*");
			} else if (c == '_' || c == '?') {
				re.append('.');
			} else {
				re.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(re.toString(), Pattern.DOTALL).matcher(value).matches();
	}
}
