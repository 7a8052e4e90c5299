/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LineLabelPosition extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILineLabelPosition {

	public LineLabelPosition() throws java.io.IOException {
		super();
	}

	@Override
	public boolean isAbove() {
		return getBoolean("Above");
	}

	@Override
	public boolean isAtEnd() {
		return getBoolean("AtEnd");
	}

	@Override
	public boolean isAtStart() {
		return getBoolean("AtStart");
	}

	@Override
	public boolean isBelow() {
		return getBoolean("Below");
	}

	@Override
	public boolean isLeft() {
		return getBoolean("Left");
	}

	@Override
	public boolean isRight() {
		return getBoolean("Right");
	}

	@Override
	public void setAbove(boolean p0) {
		set("Above", p0);
	}

	@Override
	public void setAtEnd(boolean p0) {
		set("AtEnd", p0);
	}

	@Override
	public void setAtStart(boolean p0) {
		set("AtStart", p0);
	}

	@Override
	public void setBelow(boolean p0) {
		set("Below", p0);
	}

	@Override
	public void setLeft(boolean p0) {
		set("Left", p0);
	}

	@Override
	public void setRight(boolean p0) {
		set("Right", p0);
	}
}
