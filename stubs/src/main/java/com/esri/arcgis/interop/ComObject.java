/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.interop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the stand-in's classes (coclasses): their properties are held in memory. A property
 * set with setX is read with getX; indexed properties (getX(i) after addX) are lists; properties
 * with a key (getX(key) after setX(key, value)) are maps. Operations that only have an effect on
 * the ArcObjects engine (drawing, refreshing, ...) are recorded with their arguments.
 */
public class ComObject {

	private final Map<String, Object> properties = new HashMap<>();

	protected final Object get(String name) {
		return properties.get(name);
	}

	protected final void set(String name, Object value) {
		properties.put(name, value);
	}

	protected final int getInt(String name) {
		Object v = properties.get(name);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	protected final short getShort(String name) {
		Object v = properties.get(name);
		return v instanceof Number ? ((Number) v).shortValue() : 0;
	}

	protected final long getLong(String name) {
		Object v = properties.get(name);
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	protected final float getFloat(String name) {
		Object v = properties.get(name);
		return v instanceof Number ? ((Number) v).floatValue() : 0f;
	}

	protected final double getDouble(String name) {
		Object v = properties.get(name);
		return v instanceof Number ? ((Number) v).doubleValue() : 0d;
	}

	protected final boolean getBoolean(String name) {
		return Boolean.TRUE.equals(properties.get(name));
	}

	/** @return the list property, created empty on first use */
	@SuppressWarnings("unchecked")
	protected final List<Object> list(String name) {
		return (List<Object>) properties.computeIfAbsent(name, n -> new ArrayList<Object>());
	}

	/** @return the element of a list property, E_INVALIDARG if there is none at the index */
	protected static Object item(List<Object> list, int index) throws AutomationException {
		if (index < 0 || index >= list.size()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No element " + index + " (of " + list.size() + ")");
		}
		return list.get(index);
	}

	/** @return the keyed property, created empty on first use */
	@SuppressWarnings("unchecked")
	protected final Map<Object, Object> keyed(String name) {
		return (Map<Object, Object>) properties.computeIfAbsent(name + "#", n -> new HashMap<Object, Object>());
	}

	/** @return the key of the given arguments of a keyed property */
	protected static Object key(Object... args) {
		return args.length == 1 ? args[0] : Arrays.asList(args);
	}

	/**
	 * @return a new object of the same class holding the same properties (lists and keyed
	 *         properties copied, their elements shared)
	 */
	public ComObject copyProperties() throws AutomationException {
		ComObject copy;
		try {
			copy = getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new AutomationException(AutomationException.E_NOTIMPL, "Cannot create a " + getClass().getName(), ex);
		}
		copy.setProperties(this);
		return copy;
	}

	/** Take over the properties of the source (lists and keyed properties copied, their elements shared), as loading a saved state does. */
	@SuppressWarnings("unchecked")
	protected final void setProperties(ComObject source) {
		properties.clear();
		for (Map.Entry<String, Object> e : source.properties.entrySet()) {
			Object v = e.getValue();
			if (v instanceof List) {
				v = new ArrayList<Object>((List<Object>) v);
			} else if (v instanceof Map) {
				v = new HashMap<Object, Object>((Map<Object, Object>) v);
			}
			properties.put(e.getKey(), v);
		}
	}

	/** Record an operation that only has an effect on the ArcObjects engine. */
	protected final void invoked(String operation, Object... args) {
		properties.put("invoked:" + operation, Arrays.asList(args));
	}

	/** @return the arguments of the last call of the recorded operation, <code>null</code> if never called */
	@SuppressWarnings("unchecked")
	public final List<Object> getInvocation(String operation) {
		return (List<Object>) properties.get("invoked:" + operation);
	}

	/** @return the failure of an operation that needs the ArcObjects engine */
	protected final AutomationException notAvailable(String operation) {
		return new AutomationException(AutomationException.E_NOTIMPL,
				getClass().getSimpleName() + "." + operation + " needs the ArcObjects engine, which the stand-in does not have");
	}
}
