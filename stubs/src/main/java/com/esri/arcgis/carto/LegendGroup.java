/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** A group of a legend: its classes. */
public class LegendGroup extends ComObject implements ILegendGroup {

	private final List<ILegendClass> classes;

	public LegendGroup(List<ILegendClass> classes) {
		this.classes = new ArrayList<>(classes);
	}

	@Override
	public ILegendClass esri_getClass(int index) throws AutomationException {
		return (ILegendClass) item(new ArrayList<Object>(classes), index);
	}

	@Override
	public int getClassCount() {
		return classes.size();
	}

	@Override
	public boolean isVisible() {
		// Always true, though ArcObjects' Visible is settable.
		return true;
	}
}
