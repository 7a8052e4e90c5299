/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.server.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A JSON array of values (JSONObject, JSONArray, String, Number, Boolean, JSONObject.NULL). */
public class JSONArray {

	private final List<Object> list = new ArrayList<>();

	public JSONArray() {
	}

	/** Parse JSON text. */
	public JSONArray(String text) {
		Object value = new JSONParser(text).parseWhole();
		if (!(value instanceof JSONArray)) {
			throw new JSONException("A JSON array text must begin with '['");
		}
		list.addAll(((JSONArray) value).list);
	}

	public JSONArray(Collection<?> values) {
		for (Object v : values) {
			list.add(JSONObject.wrap(v));
		}
	}

	public int length() {
		return list.size();
	}

	public JSONArray put(Object value) {
		list.add(JSONObject.wrap(value));
		return this;
	}

	public JSONArray put(boolean value) {
		return put((Object) Boolean.valueOf(value));
	}

	public JSONArray put(int value) {
		return put((Object) Integer.valueOf(value));
	}

	public JSONArray put(long value) {
		return put((Object) Long.valueOf(value));
	}

	/**
	 * A NaN or infinite value is accepted here and fails only when written, unlike ArcObjects,
	 * which throws on put.
	 */
	public JSONArray put(double value) {
		return put((Object) Double.valueOf(value));
	}

	/** Put a value at the index, padding with NULL. */
	public JSONArray put(int index, Object value) {
		if (index < 0) {
			throw new JSONException("JSONArray[" + index + "] not found");
		}
		while (list.size() <= index) {
			list.add(JSONObject.NULL);
		}
		list.set(index, JSONObject.wrap(value));
		return this;
	}

	public Object opt(int index) {
		return index < 0 || index >= list.size() ? null : list.get(index);
	}

	public Object get(int index) {
		Object value = opt(index);
		if (value == null) {
			throw new JSONException("JSONArray[" + index + "] not found");
		}
		return value;
	}

	public boolean isNull(int index) {
		return JSONObject.NULL.equals(opt(index));
	}

	public Object remove(int index) {
		return index < 0 || index >= list.size() ? null : list.remove(index);
	}

	public String getString(int index) {
		Object value = get(index);
		if (value instanceof String) {
			return (String) value;
		}
		throw new JSONException("JSONArray[" + index + "] not a string");
	}

	public String optString(int index) {
		Object value = opt(index);
		return value == null || JSONObject.NULL.equals(value) ? "" : value.toString();
	}

	public int getInt(int index) {
		Object value = get(index);
		return value instanceof Number ? ((Number) value).intValue() : (int) getDouble(index);
	}

	public int optInt(int index) {
		Object value = opt(index);
		try {
			return value == null ? 0 : (int) JSONObject.toDouble(value, "");
		} catch (JSONException ex) {
			return 0;
		}
	}

	public double getDouble(int index) {
		return JSONObject.toDouble(get(index), "JSONArray[" + index + "]");
	}

	public double optDouble(int index) {
		Object value = opt(index);
		try {
			return value == null ? Double.NaN : JSONObject.toDouble(value, "");
		} catch (JSONException ex) {
			return Double.NaN;
		}
	}

	public boolean getBoolean(int index) {
		Object value = get(index);
		if (Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value))) {
			return true;
		}
		if (Boolean.FALSE.equals(value) || "false".equalsIgnoreCase(String.valueOf(value))) {
			return false;
		}
		throw new JSONException("JSONArray[" + index + "] is not a boolean");
	}

	public JSONObject getJSONObject(int index) {
		Object value = get(index);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		throw new JSONException("JSONArray[" + index + "] is not a JSONObject");
	}

	public JSONObject optJSONObject(int index) {
		Object value = opt(index);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public JSONArray getJSONArray(int index) {
		Object value = get(index);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		throw new JSONException("JSONArray[" + index + "] is not a JSONArray");
	}

	public JSONArray optJSONArray(int index) {
		Object value = opt(index);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			JSONParser.write(sb, list.get(i));
		}
		return sb.append(']').toString();
	}

	public String toString(int indentFactor) {
		return indent(toString(), indentFactor);
	}

	/** Indent compact JSON text. */
	static String indent(String json, int factor) {
		if (factor <= 0) {
			return json;
		}
		StringBuilder sb = new StringBuilder();
		int level = 0;
		boolean inString = false;
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (inString) {
				sb.append(c);
				if (c == '\\') {
					sb.append(json.charAt(++i));
				} else if (c == '"') {
					inString = false;
				}
				continue;
			}
			switch (c) {
			case '"':
				inString = true;
				sb.append(c);
				break;
			case '{':
			case '[':
				sb.append(c).append('\n');
				level++;
				pad(sb, level * factor);
				break;
			case '}':
			case ']':
				sb.append('\n');
				level--;
				pad(sb, level * factor);
				sb.append(c);
				break;
			case ',':
				sb.append(c).append('\n');
				pad(sb, level * factor);
				break;
			case ':':
				sb.append(": ");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static void pad(StringBuilder sb, int n) {
		for (int i = 0; i < n; i++) {
			sb.append(' ');
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof JSONArray && list.equals(((JSONArray) obj).list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}
}
