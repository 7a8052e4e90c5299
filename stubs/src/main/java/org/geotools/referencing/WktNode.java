/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.referencing;

import java.util.ArrayList;
import java.util.List;

/** An element of a Well Known Text: KEYWORD[value, ..., CHILD[...], ...]. */
final class WktNode {

	final String keyword;
	/** quoted strings, numbers and bare words, in order */
	final List<String> values = new ArrayList<>();
	final List<WktNode> children = new ArrayList<>();

	private WktNode(String keyword) {
		this.keyword = keyword;
	}

	/** Reads one element; brackets or parentheses. */
	static final class Parser {

		private final String text;
		private int pos;

		Parser(String text) {
			this.text = text;
		}

		WktNode parse() {
			WktNode node = element();
			skipBlanks();
			if (pos != text.length()) {
				throw new IllegalArgumentException("Text after the WKT at " + pos);
			}
			return node;
		}

		private WktNode element() {
			skipBlanks();
			int start = pos;
			while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
				pos++;
			}
			if (start == pos) {
				throw new IllegalArgumentException("Keyword expected at " + pos);
			}
			WktNode node = new WktNode(text.substring(start, pos));
			skipBlanks();
			if (pos >= text.length() || (text.charAt(pos) != '[' && text.charAt(pos) != '(')) {
				throw new IllegalArgumentException("'[' expected at " + pos);
			}
			char close = text.charAt(pos) == '[' ? ']' : ')';
			pos++;
			while (true) {
				skipBlanks();
				if (pos >= text.length()) {
					throw new IllegalArgumentException("'" + close + "' missing");
				}
				char c = text.charAt(pos);
				if (c == close) {
					pos++;
					return node;
				} else if (c == ',') {
					pos++;
				} else if (c == '"') {
					int end = text.indexOf('"', pos + 1);
					// "" inside a quoted string stands for one quote
					StringBuilder sb = new StringBuilder();
					while (end >= 0 && end + 1 < text.length() && text.charAt(end + 1) == '"') {
						sb.append(text, pos + 1, end + 1);
						pos = end + 1;
						end = text.indexOf('"', pos + 1);
					}
					if (end < 0) {
						throw new IllegalArgumentException("Unclosed quote at " + pos);
					}
					sb.append(text, pos + 1, end);
					node.values.add(sb.toString());
					pos = end + 1;
				} else {
					int wordStart = pos;
					while (pos < text.length() && ",[]()\"".indexOf(text.charAt(pos)) < 0) {
						pos++;
					}
					String word = text.substring(wordStart, pos).trim();
					skipBlanks();
					if (pos < text.length() && (text.charAt(pos) == '[' || text.charAt(pos) == '(')) {
						pos = wordStart;
						node.children.add(element());
					} else {
						node.values.add(word);
					}
				}
			}
		}

		private void skipBlanks() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
		}
	}
}
