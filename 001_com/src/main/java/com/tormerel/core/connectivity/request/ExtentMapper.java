/*
 * Turns web parameters into an extent by parsing the four bounds and the rotation as doubles, and
 * tests whether an extent has any bounds set.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ExtentMapper {

	private ExtentMapper() { super(); }

	public static Extent toExtent(final ParameterList parameters) {
		final Extent extent = new Extent();
		// Names other than the five keys are skipped, and fields never supplied keep the values a
		// new extent starts with.
		for (final Parameter2 parameter2 : parameters) {
			if ("xmax".equals(parameter2.getName())) extent.setXmax(Double.valueOf(parameter2.getValue()));
			else if ("xmin".equals(parameter2.getName())) extent.setXmin(Double.valueOf(parameter2.getValue()));
			else if ("ymax".equals(parameter2.getName())) extent.setYmax(Double.valueOf(parameter2.getValue()));
			else if ("ymin".equals(parameter2.getName())) extent.setYmin(Double.valueOf(parameter2.getValue()));
			else if ("rotation".equals(parameter2.getName())) extent.setRotation(Double.valueOf(parameter2.getValue()));
		}

		return extent;
	}

	/**
	 * Returns true only when all four bounds equal zero, and rotation plays no part. An extent
	 * with rotation 45 and zero bounds still counts as empty, while xmax 10 alone makes it
	 * non-empty.
	 */
	public static boolean isEmpty(final Extent extent) {
		if (extent.getXmin() != 0 || extent.getYmin() != 0) return false;
		else if (extent.getXmax() != 0 || extent.getYmax() != 0) return false;
		else return true;
	}
}
