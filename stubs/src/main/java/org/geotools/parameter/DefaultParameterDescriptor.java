/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.parameter;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.measure.Unit;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterValue;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.util.GenericName;
import org.opengis.util.InternationalString;

/** The description of a parameter: its name, value class and default value. */
public class DefaultParameterDescriptor<T> implements ParameterDescriptor<T> {

	private final String name;
	private final Class<T> valueClass;
	private final T defaultValue;
	private final boolean required;

	public DefaultParameterDescriptor(String name, Class<T> valueClass, T defaultValue, boolean required) {
		this.name = name;
		this.valueClass = valueClass;
		this.defaultValue = defaultValue;
		this.required = required;
	}

	@Override
	public ReferenceIdentifier getName() {
		return new NamedIdentifier(null, name);
	}

	@Override
	public Collection<GenericName> getAlias() {
		return Collections.emptyList();
	}

	@Override
	public Set<ReferenceIdentifier> getIdentifiers() {
		return Collections.emptySet();
	}

	/** @return <code>null</code>: no remarks (optional in GeoAPI) */
	@Override
	public InternationalString getRemarks() {
		return null;
	}

	@Override
	public String toWKT() {
		throw new UnsupportedOperationException("A parameter descriptor has no WKT");
	}

	@Override
	public ParameterValue<T> createValue() {
		return new Parameter<>(this);
	}

	@Override
	public Class<T> getValueClass() {
		return valueClass;
	}

	/** @return <code>null</code>: any value of the value class is valid */
	@Override
	public Set<T> getValidValues() {
		return null;
	}

	@Override
	public T getDefaultValue() {
		return defaultValue;
	}

	/** @return <code>null</code>: no minimum */
	@Override
	public Comparable<T> getMinimumValue() {
		return null;
	}

	/** @return <code>null</code>: no maximum */
	@Override
	public Comparable<T> getMaximumValue() {
		return null;
	}

	/** @return <code>null</code>: the value has no unit */
	@Override
	public Unit<?> getUnit() {
		return null;
	}

	@Override
	public int getMinimumOccurs() {
		return required ? 1 : 0;
	}

	@Override
	public int getMaximumOccurs() {
		return 1;
	}

	@Override
	public String toString() {
		return name;
	}
}
