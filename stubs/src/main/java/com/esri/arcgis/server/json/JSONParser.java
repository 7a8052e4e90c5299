/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.server.json;

/** Reads JSON text into JSONObject, JSONArray, String, Boolean, Number and JSONObject.NULL. */
final class JSONParser {

	private final String text;
	private int pos;

	JSONParser(String text) {
		if (text == null) {
			throw new JSONException("JSON text is null");
		}
		this.text = text;
	}

	Object parseWhole() {
		Object value = nextValue();
		skip();
		if (pos < text.length()) {
			throw error("Text after the JSON value");
		}
		return value;
	}

	private JSONException error(String message) {
		return new JSONException(message + " at " + pos + " of: " + (text.length() > 200 ? text.substring(0, 200) + "..." : text));
	}

	private void skip() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	Object nextValue() {
		skip();
		if (pos >= text.length()) {
			throw error("Value expected");
		}
		char c = text.charAt(pos);
		switch (c) {
		case '{':
			return object();
		case '[':
			return array();
		case '"':
		case '\'':
			return string(c);
		default:
			return literal();
		}
	}

	private JSONObject object() {
		JSONObject o = new JSONObject();
		pos++;
		skip();
		if (peek() == '}') {
			pos++;
			return o;
		}
		while (true) {
			skip();
			char c = peek();
			String key = c == '"' || c == '\'' ? string(c) : String.valueOf(literal());
			skip();
			if (peek() != ':') {
				throw error("':' expected");
			}
			pos++;
			o.put(key, nextValue());
			skip();
			c = peek();
			pos++;
			if (c == '}') {
				return o;
			}
			if (c != ',') {
				throw error("',' or '}' expected");
			}
		}
	}

	private JSONArray array() {
		JSONArray a = new JSONArray();
		pos++;
		skip();
		if (peek() == ']') {
			pos++;
			return a;
		}
		while (true) {
			a.put(nextValue());
			skip();
			char c = peek();
			pos++;
			if (c == ']') {
				return a;
			}
			if (c != ',') {
				throw error("',' or ']' expected");
			}
		}
	}

	private char peek() {
		if (pos >= text.length()) {
			throw error("Unexpected end");
		}
		return text.charAt(pos);
	}

	private String string(char quote) {
		StringBuilder sb = new StringBuilder();
		pos++;
		while (true) {
			char c = peek();
			pos++;
			if (c == quote) {
				return sb.toString();
			}
			if (c == '\\') {
				char e = peek();
				pos++;
				switch (e) {
				case 'b': sb.append('\b'); break;
				case 't': sb.append('\t'); break;
				case 'n': sb.append('\n'); break;
				case 'f': sb.append('\f'); break;
				case 'r': sb.append('\r'); break;
				case 'u':
					if (pos + 4 > text.length()) {
						throw error("Bad unicode escape");
					}
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default: sb.append(e);
				}
			} else {
				sb.append(c);
			}
		}
	}

	private Object literal() {
		int start = pos;
		while (pos < text.length() && ",:]}/\\\"[{;=#".indexOf(text.charAt(pos)) < 0 && !Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		String s = text.substring(start, pos);
		if (s.isEmpty()) {
			throw error("Value expected");
		}
		if (s.equals("true")) {
			return Boolean.TRUE;
		}
		if (s.equals("false")) {
			return Boolean.FALSE;
		}
		if (s.equals("null")) {
			return JSONObject.NULL;
		}
		char c = s.charAt(0);
		if ((c >= '0' && c <= '9') || c == '-' || c == '.') {
			try {
				if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
					long l = Long.parseLong(s);
					if (l == (int) l) {
						return Integer.valueOf((int) l);
					}
					return Long.valueOf(l);
				}
				return Double.valueOf(s);
			} catch (NumberFormatException ex) {
				return s;
			}
		}
		return s;
	}

	/** Write a value as JSON text. */
	static void write(StringBuilder sb, Object value) {
		if (value == null || value == JSONObject.NULL) {
			sb.append("null");
		} else if (value instanceof JSONObject || value instanceof JSONArray) {
			sb.append(value.toString());
		} else if (value instanceof Number) {
			Number n = (Number) value;
			if ((n instanceof Double && (((Double) n).isNaN() || ((Double) n).isInfinite()))
					|| (n instanceof Float && (((Float) n).isNaN() || ((Float) n).isInfinite()))) {
				throw new JSONException("JSON does not allow non-finite numbers");
			}
			String s = n.toString();
			if ((n instanceof Double || n instanceof Float) && s.endsWith(".0")) {
				s = s.substring(0, s.length() - 2);
			}
			sb.append(s);
		} else if (value instanceof Boolean) {
			sb.append(value.toString());
		} else if (value instanceof java.util.Map) {
			sb.append(new JSONObject((java.util.Map<?, ?>) value).toString());
		} else if (value instanceof java.util.Collection) {
			sb.append(new JSONArray((java.util.Collection<?>) value).toString());
		} else if (value.getClass().isArray()) {
			JSONArray a = new JSONArray();
			for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
				a.put(java.lang.reflect.Array.get(value, i));
			}
			sb.append(a.toString());
		} else {
			quote(sb, value.toString());
		}
	}

	static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			case '/': sb.append(i > 0 && s.charAt(i - 1) == '<' ? "\\/" : "/"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}
