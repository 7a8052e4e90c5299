/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IFeatureClassProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IFeatureClass {

	private final com.esri.arcgis.geodatabase.IFeatureClass target;

	/** Wraps an object that implements IFeatureClass (or a proxy of one). */
	public IFeatureClassProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IFeatureClass.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureCursor IFeatureClass_insert(boolean p0) {
		return target.IFeatureClass_insert(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureCursor IFeatureClass_update(com.esri.arcgis.geodatabase.IQueryFilter p0, boolean p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.IFeatureClass_update(p0, p1);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeature createFeature() {
		return target.createFeature();
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureBuffer createFeatureBuffer() {
		return target.createFeatureBuffer();
	}

	@Override
	public int featureCount(com.esri.arcgis.geodatabase.IQueryFilter p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.featureCount(p0);
	}

	@Override
	public int findField(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.findField(p0);
	}

	@Override
	public String getAliasName() {
		return target.getAliasName();
	}

	@Override
	public com.esri.arcgis.geodatabase.IField getAreaField() {
		return target.getAreaField();
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeature getFeature(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getFeature(p0);
	}

	@Override
	public int getFeatureClassID() {
		return target.getFeatureClassID();
	}

	@Override
	public com.esri.arcgis.geodatabase.IFields getFields() {
		return target.getFields();
	}

	@Override
	public com.esri.arcgis.geodatabase.IField getLengthField() {
		return target.getLengthField();
	}

	@Override
	public int getObjectClassID() {
		return target.getObjectClassID();
	}

	@Override
	public String getShapeFieldName() {
		return target.getShapeFieldName();
	}

	@Override
	public int getShapeType() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getShapeType();
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureCursor search(com.esri.arcgis.geodatabase.IQueryFilter p0, boolean p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.search(p0, p1);
	}
}
