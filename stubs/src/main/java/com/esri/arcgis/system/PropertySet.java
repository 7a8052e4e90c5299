/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.esri.arcgis.interop.ComObject;

/** Named values; names are case-insensitive. */
public class PropertySet extends ComObject implements IPropertySet {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, String> names = new LinkedHashMap<>();

	public PropertySet() throws IOException {
	}

	@Override
	public Object getProperty(String name) {
		return values.get(name.toUpperCase(Locale.ROOT));
	}

	@Override
	public void setProperty(String name, Object value) {
		values.put(name.toUpperCase(Locale.ROOT), value);
		names.put(name.toUpperCase(Locale.ROOT), name);
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public void getAllProperties(Object[][] namesOut, Object[][] valuesOut) {
		namesOut[0] = names.values().toArray();
		valuesOut[0] = values.values().toArray();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PropertySet && values.equals(((PropertySet) obj).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : names.entrySet()) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(e.getValue()).append('=').append(e.getKey().contains("PASSWORD") ? "***" : values.get(e.getKey()));
		}
		return sb.toString();
	}
}
