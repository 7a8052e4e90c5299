/*
 * DisplayDistance is a Distance whose unit is fixed when it is built, chosen from the current
 * session, the project default or the display manager's unit. When it is shown, convertedValue
 * moves the stored value into the display manager's current unit. format then prints that
 * converted number with the project's measure precision.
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

public class DisplayDistance extends Distance {
	private DisplayDistance(double value) {
		super(value, defaultUnit());
	}

	/**
	 * Checks in order. With no current subsession the unit is UNKNOWN. With no project session it
	 * is the display manager's unit. Otherwise it is the project default if one is set, else the
	 * display manager's unit.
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
	 * The display unit is read again on each call, so it can differ from the unit captured at
	 * construction. Conversion is skipped when the two are equal.
	 */
	public double convertedValue() {
		LengthUnit displayUnit = DisplayManager.getInstance().getLengthUnit2();

		if (this.getUnit().equals(displayUnit)) {
			return getValue();
		}
		return UnitUtil.convertLength(getValue(), getUnit(), displayUnit);
	}

	public static DisplayDistance of(double value) {
		return new DisplayDistance(value);
	}

	/**
	 * Without a project session there are no precision settings, so the raw double is printed.
	 */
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
