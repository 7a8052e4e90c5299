/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.interop;

import java.io.IOException;

/**
 * Base of the interface proxies (I...Proxy): a proxy wraps an object and answers through one of
 * the interfaces the object implements. A proxy of a proxy wraps the same object.
 */
public class Dispatch {

	private final Object object;

	protected Dispatch(Object obj) throws IOException {
		if (obj == null) {
			throw new AutomationException(AutomationException.E_POINTER, "Cannot wrap null");
		}
		this.object = obj instanceof Dispatch ? ((Dispatch) obj).object : obj;
	}

	/** @return the wrapped object */
	public Object getObject() {
		return object;
	}

	/** @return the wrapped object as the interface, AutomationException if it does not implement it */
	protected final <T> T as(Class<T> type) throws AutomationException {
		if (!type.isInstance(object)) {
			throw new AutomationException(AutomationException.E_NOINTERFACE,
					object.getClass().getName() + " does not implement " + type.getName());
		}
		return type.cast(object);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Dispatch ? object.equals(((Dispatch) obj).object) : object.equals(obj);
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + object + "]";
	}
}
