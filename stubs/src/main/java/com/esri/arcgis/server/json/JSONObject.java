/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.server.json;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object: names in insertion order mapped to values (JSONObject, JSONArray, String, Number, Boolean, NULL). */
public class JSONObject {

	/** The JSON null, for a name that is there with no value. */
	public static final Object NULL = new Object() {
		@Override
		public boolean equals(Object o) {
			return o == null || o == this;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		@Override
		public String toString() {
			return "null";
		}
	};

	private final Map<String, Object> map = new LinkedHashMap<>();

	public JSONObject() {
	}

	/** Parse JSON text. */
	public JSONObject(String text) {
		Object value = new JSONParser(text).parseWhole();
		if (!(value instanceof JSONObject)) {
			throw new JSONException("A JSON object text must begin with '{'");
		}
		map.putAll(((JSONObject) value).map);
	}

	public JSONObject(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			if (e.getValue() != null) {
				map.put(String.valueOf(e.getKey()), wrap(e.getValue()));
			}
		}
	}

	static Object wrap(Object value) {
		if (value == null) {
			return NULL;
		}
		if (value instanceof Map) {
			return new JSONObject((Map<?, ?>) value);
		}
		if (value instanceof Collection) {
			return new JSONArray((Collection<?>) value);
		}
		return value;
	}

	private static String checkKey(String key) {
		if (key == null) {
			throw new JSONException("Null key");
		}
		return key;
	}

	/** Put a value; a null value removes the name. */
	public JSONObject put(String key, Object value) {
		checkKey(key);
		if (value == null) {
			map.remove(key);
		} else {
			if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
				throw new JSONException("JSON does not allow non-finite numbers");
			}
			map.put(key, value instanceof Map || value instanceof Collection ? wrap(value) : value);
		}
		return this;
	}

	public JSONObject put(String key, boolean value) {
		return put(key, (Object) Boolean.valueOf(value));
	}

	public JSONObject put(String key, int value) {
		return put(key, (Object) Integer.valueOf(value));
	}

	public JSONObject put(String key, long value) {
		return put(key, (Object) Long.valueOf(value));
	}

	public JSONObject put(String key, double value) {
		return put(key, (Object) Double.valueOf(value));
	}

	/**
	 * Append a value to the array under the name: a new array if the name is not there yet.
	 */
	public JSONObject append(String key, Object value) {
		Object current = opt(key);
		if (current == null) {
			put(key, new JSONArray().put(value));
		} else if (current instanceof JSONArray) {
			((JSONArray) current).put(value);
		} else {
			throw new JSONException("JSONObject[" + key + "] is not a JSONArray");
		}
		return this;
	}

	public Object opt(String key) {
		return key == null ? null : map.get(key);
	}

	public Object get(String key) {
		Object value = opt(checkKey(key));
		if (value == null) {
			throw new JSONException("JSONObject[" + JSONObject.quote(key) + "] not found");
		}
		return value;
	}

	public boolean has(String key) {
		return map.containsKey(key);
	}

	public boolean isNull(String key) {
		return NULL.equals(opt(key));
	}

	public Object remove(String key) {
		return map.remove(key);
	}

	public int length() {
		return map.size();
	}

	public Iterator<String> keys() {
		return map.keySet().iterator();
	}

	/** @return the names, <code>null</code> if there are none */
	public JSONArray names() {
		return map.isEmpty() ? null : new JSONArray(map.keySet());
	}

	public String getString(String key) {
		Object value = get(key);
		if (value instanceof String) {
			return (String) value;
		}
		throw new JSONException("JSONObject[" + quote(key) + "] not a string");
	}

	public String optString(String key) {
		return optString(key, "");
	}

	public String optString(String key, String defaultValue) {
		Object value = opt(key);
		return value == null || NULL.equals(value) ? defaultValue : value.toString();
	}

	public boolean getBoolean(String key) {
		Object value = get(key);
		if (Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value))) {
			return true;
		}
		if (Boolean.FALSE.equals(value) || "false".equalsIgnoreCase(String.valueOf(value))) {
			return false;
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a Boolean");
	}

	public boolean optBoolean(String key) {
		Object value = opt(key);
		return Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value));
	}

	static double toDouble(Object value, String what) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.parseDouble(value.toString());
		} catch (NumberFormatException ex) {
			throw new JSONException(what + " is not a number");
		}
	}

	public double getDouble(String key) {
		return toDouble(get(key), "JSONObject[" + quote(key) + "]");
	}

	public double optDouble(String key) {
		return optDouble(key, Double.NaN);
	}

	public double optDouble(String key, double defaultValue) {
		Object value = opt(key);
		try {
			return value == null || NULL.equals(value) ? defaultValue : toDouble(value, key);
		} catch (JSONException ex) {
			return defaultValue;
		}
	}

	public int getInt(String key) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : (int) getDouble(key);
	}

	public int optInt(String key) {
		return optInt(key, 0);
	}

	public int optInt(String key, int defaultValue) {
		Object value = opt(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		double d = optDouble(key, Double.NaN);
		return Double.isNaN(d) ? defaultValue : (int) d;
	}

	public long getLong(String key) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).longValue() : (long) getDouble(key);
	}

	public long optLong(String key) {
		Object value = opt(key);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		double d = optDouble(key, Double.NaN);
		return Double.isNaN(d) ? 0L : (long) d;
	}

	public JSONObject getJSONObject(String key) {
		Object value = get(key);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a JSONObject");
	}

	public JSONObject optJSONObject(String key) {
		Object value = opt(key);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public JSONArray getJSONArray(String key) {
		Object value = get(key);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a JSONArray");
	}

	public JSONArray optJSONArray(String key) {
		Object value = opt(key);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	/** @return the string as a JSON string literal */
	public static String quote(String s) {
		StringBuilder sb = new StringBuilder();
		JSONParser.quote(sb, s == null ? "" : s);
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		boolean first = true;
		for (Map.Entry<String, Object> e : map.entrySet()) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			JSONParser.quote(sb, e.getKey());
			sb.append(':');
			JSONParser.write(sb, e.getValue());
		}
		return sb.append('}').toString();
	}

	/** @return the JSON text, indented by the given number of spaces per level */
	public String toString(int indentFactor) {
		return JSONArray.indent(toString(), indentFactor);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof JSONObject && map.equals(((JSONObject) obj).map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}
}
