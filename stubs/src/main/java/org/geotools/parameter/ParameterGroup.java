/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.parameter;

import java.util.ArrayList;
import java.util.List;

import org.opengis.parameter.GeneralParameterValue;
import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterNotFoundException;
import org.opengis.parameter.ParameterValue;

/** The values of a group of parameters, one per parameter of its descriptor; no subgroups. */
public class ParameterGroup implements org.geotools.api.parameter.ParameterValueGroup {

	private final DefaultParameterDescriptorGroup descriptor;
	private final List<Parameter<?>> values = new ArrayList<>();

	public ParameterGroup(DefaultParameterDescriptorGroup descriptor) {
		this.descriptor = descriptor;
		for (DefaultParameterDescriptor<?> p : descriptor.parameters()) {
			values.add(new Parameter<>(p));
		}
	}

	@Override
	public ParameterDescriptorGroup getDescriptor() {
		return descriptor;
	}

	@Override
	public List<GeneralParameterValue> values() {
		return new ArrayList<GeneralParameterValue>(values);
	}

	@Override
	public ParameterValue<?> parameter(String name) throws ParameterNotFoundException {
		for (Parameter<?> p : values) {
			if (p.getDescriptor().getName().getCode().equalsIgnoreCase(name)) {
				return p;
			}
		}
		throw new ParameterNotFoundException("No parameter " + name + " in " + descriptor, name);
	}

	@Override
	public List<org.opengis.parameter.ParameterValueGroup> groups(String name) throws ParameterNotFoundException {
		throw new ParameterNotFoundException("No parameter group " + name + " in " + descriptor, name);
	}

	@Override
	public org.opengis.parameter.ParameterValueGroup addGroup(String name) throws ParameterNotFoundException {
		throw new ParameterNotFoundException("No parameter group " + name + " in " + descriptor, name);
	}

	@Override
	public ParameterGroup clone() {
		ParameterGroup copy = new ParameterGroup(descriptor);
		copy.values.clear();
		for (Parameter<?> p : values) {
			copy.values.add(p.clone());
		}
		return copy;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
