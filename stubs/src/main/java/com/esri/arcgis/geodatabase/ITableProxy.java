/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class ITableProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.ITable {

	private final com.esri.arcgis.geodatabase.ITable target;

	/** Wraps an object that implements ITable (or a proxy of one). */
	public ITableProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.ITable.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.ICursor ITable_search(com.esri.arcgis.geodatabase.IQueryFilter p0, boolean p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.ITable_search(p0, p1);
	}

	@Override
	public com.esri.arcgis.geodatabase.IRow createRow() {
		return target.createRow();
	}

	@Override
	public com.esri.arcgis.geodatabase.IRowBuffer createRowBuffer() {
		return target.createRowBuffer();
	}

	@Override
	public int findField(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.findField(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFields getFields() {
		return target.getFields();
	}

	@Override
	public com.esri.arcgis.geodatabase.IRow getRow(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getRow(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.ICursor insert(boolean p0) {
		return target.insert(p0);
	}

	@Override
	public int rowCount(com.esri.arcgis.geodatabase.IQueryFilter p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.rowCount(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.ICursor update(com.esri.arcgis.geodatabase.IQueryFilter p0, boolean p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.update(p0, p1);
	}
}
