/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * Draws features by the value of up to three fields: a symbol, label and description per value,
 * else the default symbol. Its legend has one group, with a class per value.
 */
public class UniqueValueRenderer extends ComObject implements IUniqueValueRenderer, IFeatureRenderer, ILegendInfo {

	private final List<String> values = new ArrayList<>();
	private final Map<String, String> headings = new HashMap<>();
	private final Map<String, ISymbol> symbols = new HashMap<>();
	private final Map<String, String> labels = new HashMap<>();
	private final Map<String, String> descriptions = new HashMap<>();
	private final String[] fields = new String[3];
	private int fieldCount;
	private String fieldDelimiter = ",";
	private String defaultLabel = "<all other values>";
	private ISymbol defaultSymbol;
	private boolean useDefaultSymbol;
	private String rotationField;
	private int rotationType;

	public UniqueValueRenderer() throws IOException {
	}

	@Override
	public void addValue(String value, String heading, ISymbol symbol) throws AutomationException {
		if (values.contains(value)) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The value " + value + " is there already");
		}
		values.add(value);
		headings.put(value, heading);
		symbols.put(value, symbol);
		labels.put(value, value);
	}

	public void setSymbol(String value, ISymbol symbol) {
		symbols.put(value, symbol);
	}

	public void setLabel(String value, String label) {
		labels.put(value, label);
	}

	public void setDescription(String value, String description) {
		descriptions.put(value, description);
	}

	@Override
	public String getValue(int index) throws AutomationException {
		return (String) item(new ArrayList<Object>(values), index);
	}

	@Override
	public int getValueCount() {
		return values.size();
	}

	@Override
	public ISymbol getSymbol(String value) {
		return symbols.get(value);
	}

	@Override
	public String getLabel(String value) {
		return labels.get(value);
	}

	@Override
	public String getDescription(String value) {
		return descriptions.get(value);
	}

	@Override
	public String getField(int index) throws AutomationException {
		if (index < 0 || index >= fieldCount) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No field " + index);
		}
		return fields[index];
	}

	@Override
	public void setField(int index, String field) throws AutomationException {
		if (index < 0 || index >= fields.length) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No field " + index);
		}
		fields[index] = field;
	}

	@Override
	public int getFieldCount() {
		return fieldCount;
	}

	@Override
	public void setFieldCount(int count) throws AutomationException {
		if (count < 0 || count > fields.length) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Up to " + fields.length + " fields");
		}
		fieldCount = count;
	}

	@Override
	public String getFieldDelimiter() {
		return fieldDelimiter;
	}

	@Override
	public void setFieldDelimiter(String delimiter) {
		this.fieldDelimiter = delimiter;
	}

	@Override
	public String getDefaultLabel() {
		return defaultLabel;
	}

	@Override
	public void setDefaultLabel(String label) {
		this.defaultLabel = label;
	}

	@Override
	public ISymbol getDefaultSymbol() {
		return defaultSymbol;
	}

	@Override
	public void setDefaultSymbol(ISymbol symbol) {
		this.defaultSymbol = symbol;
	}

	@Override
	public boolean isUseDefaultSymbol() {
		return useDefaultSymbol;
	}

	@Override
	public void setUseDefaultSymbol(boolean use) {
		this.useDefaultSymbol = use;
	}

	public String getRotationField() {
		return rotationField;
	}

	public void setRotationField(String field) {
		this.rotationField = field;
	}

	public int getRotationType() {
		return rotationType;
	}

	public void setRotationType(int type) {
		this.rotationType = type;
	}

	@Override
	public boolean canRender(IFeatureClass featureClass, Object display) throws IOException {
		return featureClass != null && featureClass.getShapeFieldName() != null && fieldCount > 0;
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
		for (String value : values) {
			classes.add(new LegendClass(symbols.get(value), descriptions.get(value)));
		}
		return new LegendGroup(classes);
	}
}
