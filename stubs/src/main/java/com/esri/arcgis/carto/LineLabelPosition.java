/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LineLabelPosition extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILineLabelPosition {

	public LineLabelPosition() throws java.io.IOException {
		super();
	}

	@Override
	public boolean isAbove() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("Above");
	}

	@Override
	public boolean isAtEnd() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("AtEnd");
	}

	@Override
	public boolean isAtStart() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("AtStart");
	}

	@Override
	public boolean isBelow() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("Below");
	}

	@Override
	public boolean isLeft() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("Left");
	}

	@Override
	public boolean isRight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("Right");
	}

	@Override
	public void setAbove(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Above", p0);
	}

	@Override
	public void setAtEnd(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("AtEnd", p0);
	}

	@Override
	public void setAtStart(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("AtStart", p0);
	}

	@Override
	public void setBelow(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Below", p0);
	}

	@Override
	public void setLeft(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Left", p0);
	}

	@Override
	public void setRight(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Right", p0);
	}
}
