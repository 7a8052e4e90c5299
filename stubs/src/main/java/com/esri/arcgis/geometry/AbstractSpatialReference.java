/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** A spatial reference known by its factory code, name and (if imported) WKT. */
abstract class AbstractSpatialReference extends ComObject implements ISpatialReference, ISpatialReferenceInfo, IESRISpatialReference {

	private static final Pattern NAME = Pattern.compile("^\\s*\\w+\\s*\\[\\s*\"([^\"]*)\"");
	private static final Pattern AUTHORITY = Pattern.compile("AUTHORITY\\s*\\[\\s*\"(?:EPSG|ESRI)\"\\s*,\\s*\"?(\\d+)\"?\\s*\\]\\s*\\]\\s*$");

	protected int factoryCode;
	protected String name;
	protected String wkt;

	AbstractSpatialReference(int factoryCode, String name) {
		this.factoryCode = factoryCode;
		this.name = name;
	}

	@Override
	public int getFactoryCode() {
		return factoryCode;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void exportToESRISpatialReference(String[] wktOut, int[] length) {
		String text = wkt != null ? wkt : defaultWkt();
		wktOut[0] = text;
		if (length != null && length.length > 0) {
			length[0] = text.length();
		}
	}

	@Override
	public void importFromESRISpatialReference(String text, int[] read) throws IOException, AutomationException {
		if (text == null || text.trim().isEmpty()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Empty WKT");
		}
		this.wkt = text.trim();
		// Only the name and an EPSG or ESRI AUTHORITY code closing the WKT are read; ArcObjects
		// parses the whole definition.
		Matcher n = NAME.matcher(wkt);
		if (n.find()) {
			this.name = n.group(1);
		}
		Matcher a = AUTHORITY.matcher(wkt);
		if (a.find()) {
			this.factoryCode = Integer.parseInt(a.group(1));
		}
		if (read != null && read.length > 0) {
			read[0] = text.length();
		}
	}

	/** @return a WKT naming this spatial reference and its code */
	abstract String defaultWkt();

	/** @return the value of the last top level UNIT of the WKT, NaN without WKT or UNIT */
	double wktUnitFactor() {
		if (wkt == null) {
			return Double.NaN;
		}
		Matcher m = Pattern.compile("UNIT\\s*\\[\\s*\"[^\"]*\"\\s*,\\s*([-+0-9.eE]+)").matcher(wkt);
		double factor = Double.NaN;
		while (m.find()) {
			factor = Double.parseDouble(m.group(1));
		}
		return factor;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AbstractSpatialReference) || obj.getClass() != getClass()) {
			return false;
		}
		AbstractSpatialReference o = (AbstractSpatialReference) obj;
		return factoryCode != 0 ? factoryCode == o.factoryCode : java.util.Objects.equals(wkt, o.wkt);
	}

	@Override
	public int hashCode() {
		return factoryCode;
	}

	@Override
	public String toString() {
		return name + (factoryCode != 0 ? " (" + factoryCode + ")" : "");
	}
}
