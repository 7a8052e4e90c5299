/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.parameter;

import java.net.URI;

import javax.measure.Unit;

import org.geotools.api.parameter.GeneralParameterValue;
import org.opengis.parameter.InvalidParameterValueException;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterValue;

/** The value of a parameter. Values have no unit here. */
public class Parameter<T> implements ParameterValue<T>, GeneralParameterValue {

	private final DefaultParameterDescriptor<T> descriptor;
	private T value;

	public Parameter(DefaultParameterDescriptor<T> descriptor) {
		this.descriptor = descriptor;
		this.value = descriptor.getDefaultValue();
	}

	@Override
	public ParameterDescriptor<T> getDescriptor() {
		return descriptor;
	}

	/** @return <code>null</code>: the value has no unit */
	@Override
	public Unit<?> getUnit() {
		return null;
	}

	@Override
	public T getValue() {
		return value;
	}

	private Object require(Class<?> type) {
		if (!type.isInstance(value)) {
			throw new IllegalStateException("The parameter " + descriptor + " holds no " + type.getSimpleName() + ": " + value);
		}
		return value;
	}

	@Override
	public double doubleValue(Unit<?> unit) {
		// The unit is ignored here, unlike GeoTools, which converts the value into the unit asked
		// for.
		return doubleValue();
	}

	@Override
	public double doubleValue() {
		return ((Number) require(Number.class)).doubleValue();
	}

	@Override
	public int intValue() {
		return ((Number) require(Number.class)).intValue();
	}

	@Override
	public boolean booleanValue() {
		return (Boolean) require(Boolean.class);
	}

	@Override
	public String stringValue() {
		return (String) require(String.class);
	}

	@Override
	public double[] doubleValueList(Unit<?> unit) {
		return doubleValueList();
	}

	@Override
	public double[] doubleValueList() {
		return (double[]) require(double[].class);
	}

	@Override
	public int[] intValueList() {
		return (int[]) require(int[].class);
	}

	@Override
	public URI valueFile() {
		return (URI) require(URI.class);
	}

	@Override
	public void setValue(double[] values, Unit<?> unit) throws InvalidParameterValueException {
		setValue((Object) values);
	}

	@Override
	public void setValue(double value, Unit<?> unit) throws InvalidParameterValueException {
		// The unit is dropped and the value is stored as it is, where GeoTools keeps the unit with
		// the value.
		setValue((Object) value);
	}

	@Override
	public void setValue(double value) throws InvalidParameterValueException {
		setValue((Object) value);
	}

	@Override
	public void setValue(int value) throws InvalidParameterValueException {
		setValue((Object) value);
	}

	@Override
	public void setValue(boolean value) throws InvalidParameterValueException {
		setValue((Object) value);
	}

	@Override
	public void setValue(Object newValue) throws InvalidParameterValueException {
		if (newValue != null && !descriptor.getValueClass().isInstance(newValue)) {
			throw new InvalidParameterValueException("The parameter " + descriptor + " takes a "
					+ descriptor.getValueClass().getName() + ", not " + newValue.getClass().getName(),
					descriptor.toString(), newValue);
		}
		this.value = descriptor.getValueClass().cast(newValue);
	}

	@Override
	public Parameter<T> clone() {
		Parameter<T> copy = new Parameter<>(descriptor);
		copy.value = value;
		return copy;
	}

	@Override
	public String toString() {
		return descriptor + " = " + value;
	}
}
