/*
 * ZeroDistance is a Distance whose unit is picked from session, project or display-manager state
 * when it is built. convertedValue re-expresses it in the display manager's current unit, and
 * format prints that number with the project's measure precision when a project session exists.
 * The shared ZERO instance is built during class initialisation, so its unit reflects whatever
 * session state exists when the class is first loaded. That unit never changes afterwards.
 */
package com.tormerel.functions.distance;

import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ZeroDistance extends Distance {

	/**
	 * Being static, this instance keeps the unit chosen on first class load. Later session or
	 * project changes do not alter it.
	 */
	public static final ZeroDistance ZERO = new ZeroDistance(0.0);

	private ZeroDistance(double value) {
		super(value, defaultUnit());
	}

	/**
	 * Order of preference: UNKNOWN without a subsession, then the display manager's unit without a
	 * project session, then the project default, then the display manager's unit.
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

	/**
	 * Any value is accepted, not only zero. Each call builds a new instance with a freshly chosen
	 * unit.
	 */
	public static ZeroDistance of(double value) {
		return new ZeroDistance(value);
	}

	/**
	 * Comparing first avoids a conversion when the stored unit already matches the display unit.
	 */
	public double convertedValue() {
		LengthUnit displayUnit = DisplayManager.getInstance().getLengthUnit2();
		
		if (this.getUnit().equals(displayUnit)) {
			return getValue();
		}
		return UnitUtil.convertLength(getValue(), getUnit(), displayUnit);
	}

	public String format() {
		if (!ProjectSession.isAvailable()) {
			return String.valueOf(convertedValue());
		}
		
		return ProjectSession.getCurrent().getProject().getPrecisionSettings().getMeasurePrecision().formatNumber(convertedValue());
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("distance", getValue());
		builder.append("unit", getUnit());
		return builder.toString();
	}
}
