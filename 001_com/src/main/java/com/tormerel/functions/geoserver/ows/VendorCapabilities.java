/*
 * Base for vendor capability readers. At construction it asks the subclass to read a value for
 * each constant of its enum and caches the trimmed non-null results.
 */
package com.tormerel.functions.geoserver.ows;

import com.tormerel.core.util.ThrowableUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 ** Vendor-specific capabilities read from an element
 * @param <T> A vendor-specific capability enum type
 */
public abstract class VendorCapabilities<T extends VendorCapabilityEnum<?>> implements BooleanCapability {

	private final HashMap<T, String> capabilityValues = new HashMap<>();

	protected abstract Class<T> getEnumClass();

	protected abstract String readValue(final Element rootNode, final String NameOfTheTag);

	protected VendorCapabilities(Element rootNode) {
		// The constructor calls the abstract getEnumClass and readValue, so subclass overrides run
		// before the subclass's own fields are initialised and must not depend on them.
		for (VendorCapabilityEnum<?> capability : getEnumClass().getEnumConstants()) {
			String capabilityName = capability.value();
			try {
				// Read supported vendor capabilities
				String value = readValue(rootNode, capabilityName);
				if (value != null) {
					capabilityValues.put((T) capability, value.trim());
				}
			} catch (Throwable e) {
				// A failure reading one capability is logged and skipped, so the remaining
				// constants are still read. The failed capability then counts as missing.
				ThrowableUtil.create("Ignore the " + capabilityName + " vendor capability", e).log();
			}
		}
	}

	/**
	 * True when no capability produced a value. VendorCapabilitiesFactory uses this to decide
	 * whether a vendor matched.
	 */
	protected boolean hasNoValues() {
		return capabilityValues.isEmpty();
	}

	protected final String getCapability(T capability) {
		return capabilityValues.get(capability);
	}
}
