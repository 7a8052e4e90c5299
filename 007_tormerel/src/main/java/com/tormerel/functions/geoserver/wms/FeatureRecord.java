package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.data.DataField;
import com.tormerel.functions.geoserver.ogc.OgcAttribute;
import com.tormerel.functions.geoserver.ogc.OgcFeatureRecord;

/**
 * This class defines a row of values for a WMS FeatureInfo REsult.
 */
public class FeatureRecord extends OgcFeatureRecord {

	/**
	 * The shared PK container stands for the synthetic key column of every record.
	 */
	protected ExternalAppContainer getEmptyValue() {
		return ExternalAppContainer.PK_INSTANCE;
	}

	@Override
	public Object getValueAsString(DataField value) {
		// The key value is built, not stored: e.g. values a"b and 7 give a''b7, with double quotes
		// turned into two single quotes.
		if (value == getEmptyValue()) {
			// the PK value is the concatenation of all other values
			StringBuilder stringBuilder = new StringBuilder();
			for (DataField v : this.getFields()) {
				if (v != getEmptyValue()) { // bypass the PK value
					String nwVal = String.valueOf(getValueAsString(v));
					if (nwVal.contains(HTML_QUOTE)) {
						nwVal = nwVal.replace(HTML_QUOTE, HTML_ESCAPED_QUOTE);
					}
					stringBuilder.append(nwVal);
				}
			}

			return stringBuilder.toString();
		}
		return super.getValueAsString(value);
	}

	private static final String HTML_QUOTE         = "\"";
	private static final String HTML_ESCAPED_QUOTE = "''";

	@Override
	protected OgcAttribute getAttributeFactory() {
		return this.getEmptyValue();
	}
}
