/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * Draws features by classes of the value of a field: class i holds the values above break i-1
 * (the minimum break for class 0) up to break i. Its legend has one group, with a class per break.
 */
public class ClassBreaksRenderer extends ComObject implements IClassBreaksRenderer, IFeatureRenderer, ILegendInfo, IDataNormalization {

	private final List<Double> breaks = new ArrayList<>();
	private final List<ISymbol> symbols = new ArrayList<>();
	private final List<String> labels = new ArrayList<>();
	private final List<String> descriptions = new ArrayList<>();
	private String field;
	private String normField;
	private double minimumBreak;

	public ClassBreaksRenderer() throws IOException {
	}

	/** Set the number of classes (breaks). */
	@Override
	public void setBreakCount(int count) {
		while (breaks.size() < count) {
			breaks.add(0.0);
			symbols.add(null);
			labels.add(null);
			descriptions.add(null);
		}
		while (breaks.size() > count) {
			int last = breaks.size() - 1;
			breaks.remove(last);
			symbols.remove(last);
			labels.remove(last);
			descriptions.remove(last);
		}
	}

	@Override
	public int getBreakCount() {
		return breaks.size();
	}

	private void check(int index) throws AutomationException {
		if (index < 0 || index >= breaks.size()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No break " + index + " (of " + breaks.size() + ")");
		}
	}

	@Override
	public double getBreak(int index) throws AutomationException {
		check(index);
		return breaks.get(index);
	}

	@Override
	public void setBreak(int index, double value) throws AutomationException {
		check(index);
		breaks.set(index, value);
	}

	@Override
	public ISymbol getSymbol(int index) throws AutomationException {
		check(index);
		return symbols.get(index);
	}

	@Override
	public void setSymbol(int index, ISymbol symbol) throws AutomationException {
		check(index);
		symbols.set(index, symbol);
	}

	@Override
	public String getLabel(int index) throws AutomationException {
		check(index);
		return labels.get(index);
	}

	@Override
	public void setLabel(int index, String label) throws AutomationException {
		check(index);
		labels.set(index, label);
	}

	@Override
	public String getDescription(int index) throws AutomationException {
		check(index);
		return descriptions.get(index);
	}

	@Override
	public void setDescription(int index, String description) throws AutomationException {
		check(index);
		descriptions.set(index, description);
	}

	@Override
	public String getField() {
		return field;
	}

	@Override
	public void setField(String field) {
		this.field = field;
	}

	@Override
	public String getNormField() {
		return normField;
	}

	@Override
	public void setNormalizationField(String normField) {
		this.normField = normField;
	}

	@Override
	public double getMinimumBreak() {
		return minimumBreak;
	}

	@Override
	public void setMinimumBreak(double minimumBreak) {
		this.minimumBreak = minimumBreak;
	}

	@Override
	public boolean canRender(IFeatureClass featureClass, Object display) throws IOException {
		return featureClass != null && featureClass.getShapeFieldName() != null && field != null
				&& featureClass.findField(field) >= 0;
	}

	@Override
	public int getLegendGroupCount() {
		return 1;
	}

	@Override
	public ILegendGroup getLegendGroup(int index) throws AutomationException {
		if (index != 0) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "One legend group only");
		}
		List<ILegendClass> classes = new ArrayList<>();
		for (int i = 0; i < breaks.size(); i++) {
			classes.add(new LegendClass(symbols.get(i), descriptions.get(i)));
		}
		return new LegendGroup(classes);
	}
}
