/*
 * LabeledDistance is a Distance whose unit is chosen once, at construction, from the session and
 * project state. It is printed as its stored value followed by that unit's label, with no
 * conversion to another unit. It can be built from a plain double or from a Parameter2 reading.
 */
package com.tormerel.functions.distance;

import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LabeledDistance extends Distance {
	private LabeledDistance(double value) {
		super(value, defaultUnit());
	}
	
	/**
	 * No current subsession gives UNKNOWN. No project session gives the display manager's unit.
	 * Otherwise the project's default unit is used, falling back to the display manager's unit
	 * when it is absent.
	 */
	private static LengthUnit defaultUnit() {
		if (Subsessions.getCurrentSession() == null) {
			return LengthUnit.UNKNOWN;
		}
		
		if (!ProjectSession.isAvailable()) {
			return DisplayManager.getInstance().getLengthUnit2();
		}

		Optional<LengthUnit> unitFromProject = ProjectSession.getCurrent().getProject().getDefaultLengthUnit();
		if (unitFromProject.isPresent()) {
			return unitFromProject.get();
		}

		return DisplayManager.getInstance().getLengthUnit2();
	}
	
	@Override
	public double getValue() {
		return super.getValue();
	}
	
	public static LabeledDistance of(double value) {
		return new LabeledDistance(value);
	}
	
	/**
	 * The reading's value goes through Double.valueOf before it reaches the private constructor,
	 * so the unit is chosen as for of.
	 */
	public static LabeledDistance fromReading(Parameter2 reading) {
		return new LabeledDistance(Double.valueOf(reading.getValue()));
	}
	
	/**
	 * Value, a space and the unit label are joined. A value of 12.5 with a label m gives "12.5 m".
	 */
	public String format() {
		return StringUtils.join(new String[] {String.valueOf(getValue()), " ", getUnit().getUnitLabel()});
	}
	
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("distance", getValue());
		builder.append("unit", getUnit());
		return builder.toString();
	}
}
