/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LabelEngineLayerProperties extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILabelEngineLayerProperties, com.esri.arcgis.carto.ILabelEngineLayerProperties2, com.esri.arcgis.carto.IAnnotateLayerProperties {

	public LabelEngineLayerProperties() throws java.io.IOException {
		super();
	}

	@Override
	public double getAnnotationMaximumScale() {
		return getDouble("AnnotationMaximumScale");
	}

	@Override
	public double getAnnotationMinimumScale() {
		return getDouble("AnnotationMinimumScale");
	}

	@Override
	public String getExpression() {
		return (String) get("Expression");
	}

	@Override
	public com.esri.arcgis.carto.IOverposterLayerProperties getOverposterLayerProperties() {
		return (com.esri.arcgis.carto.IOverposterLayerProperties) get("OverposterLayerProperties");
	}

	@Override
	public int getPriority() {
		return getInt("Priority");
	}

	@Override
	public com.esri.arcgis.display.ITextSymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.ITextSymbol) get("Symbol");
	}

	@Override
	public String getWhereClause() {
		return (String) get("WhereClause");
	}

	@Override
	public boolean isDisplayAnnotation() {
		return getBoolean("DisplayAnnotation");
	}

	@Override
	public boolean isExpressionSimple() {
		return getBoolean("ExpressionSimple");
	}

	@Override
	public void setAnnotationMaximumScale(double p0) {
		set("AnnotationMaximumScale", p0);
	}

	@Override
	public void setAnnotationMinimumScale(double p0) {
		set("AnnotationMinimumScale", p0);
	}

	@Override
	public void setBasicOverposterLayerPropertiesByRef(com.esri.arcgis.carto.IBasicOverposterLayerProperties p0) {
		set("BasicOverposterLayerProperties", p0);
	}

	@Override
	public void setExpression(String p0) {
		set("Expression", p0);
	}

	/**
	 * This writes the key IsExpressionSimple, but isExpressionSimple reads ExpressionSimple, so
	 * the value set here is not read back, unlike ArcObjects.
	 */
	@Override
	public void setIsExpressionSimple(boolean p0) {
		set("IsExpressionSimple", p0);
	}

	@Override
	public void setPriority(int p0) {
		set("Priority", p0);
	}

	@Override
	public void setSymbolByRef(com.esri.arcgis.display.ITextSymbol p0) {
		set("Symbol", p0);
	}

	@Override
	public void setWhereClause(String p0) {
		set("WhereClause", p0);
	}
}
