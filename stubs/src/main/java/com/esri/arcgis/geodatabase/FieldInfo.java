/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.INumberFormat;

/** How a layer shows a field: its alias, whether it is visible, and its number format (none: as stored). */
public class FieldInfo extends ComObject implements IFieldInfo {

	private String alias;
	private boolean visible;
	private INumberFormat numberFormat;

	public FieldInfo(String alias, boolean visible) {
		this.alias = alias;
		this.visible = visible;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public INumberFormat getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormatByRef(INumberFormat numberFormat) {
		this.numberFormat = numberFormat;
	}
}
