/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.parameter.GeneralParameterDescriptor;
import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterNotFoundException;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.util.GenericName;
import org.opengis.util.InternationalString;

/** The description of a group of parameters. */
public class DefaultParameterDescriptorGroup implements ParameterDescriptorGroup {

	private final String name;
	private final List<DefaultParameterDescriptor<?>> parameters;

	public DefaultParameterDescriptorGroup(String name, List<DefaultParameterDescriptor<?>> parameters) {
		this.name = name;
		this.parameters = Collections.unmodifiableList(new ArrayList<>(parameters));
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
		throw new UnsupportedOperationException("A parameter group descriptor has no WKT");
	}

	@Override
	public ParameterValueGroup createValue() {
		return new ParameterGroup(this);
	}

	@Override
	public List<GeneralParameterDescriptor> descriptors() {
		return new ArrayList<GeneralParameterDescriptor>(parameters);
	}

	List<DefaultParameterDescriptor<?>> parameters() {
		return parameters;
	}

	@Override
	public GeneralParameterDescriptor descriptor(String parameterName) throws ParameterNotFoundException {
		for (DefaultParameterDescriptor<?> p : parameters) {
			if (p.getName().getCode().equalsIgnoreCase(parameterName)) {
				return p;
			}
		}
		throw new ParameterNotFoundException("No parameter " + parameterName + " in " + name, parameterName);
	}

	@Override
	public int getMinimumOccurs() {
		return 1;
	}

	@Override
	public int getMaximumOccurs() {
		return 1;
	}

	@Override
	public String toString() {
		return name + parameters;
	}
}
