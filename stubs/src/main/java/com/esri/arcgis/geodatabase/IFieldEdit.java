/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Sets the properties of a field. */
public interface IFieldEdit extends IField {

	void setName(String name);

	void setAliasName(String aliasName);

	void setType(int type);

	void setLength(int length);

	void setPrecision(int precision);

	void setScale(int scale);

	void setEditable(boolean editable);

	void setIsNullable(boolean nullable);

	void setRequired(boolean required);

	void setDefaultValue(Object value);

	void setDomainByRef(Object domain);

	void setGeometryDefByRef(IGeometryDef geometryDef);
}
