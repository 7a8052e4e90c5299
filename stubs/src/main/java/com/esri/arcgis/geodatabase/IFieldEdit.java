/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Sets the properties of a field. */
public interface IFieldEdit extends IField {

	void setName(String name) throws IOException, AutomationException;

	void setAliasName(String aliasName) throws IOException, AutomationException;

	void setType(int type) throws IOException, AutomationException;

	void setLength(int length) throws IOException, AutomationException;

	void setPrecision(int precision) throws IOException, AutomationException;

	void setScale(int scale) throws IOException, AutomationException;

	void setEditable(boolean editable) throws IOException, AutomationException;

	void setIsNullable(boolean nullable) throws IOException, AutomationException;

	void setRequired(boolean required) throws IOException, AutomationException;

	void setDefaultValue(Object value) throws IOException, AutomationException;

	void setDomainByRef(Object domain) throws IOException, AutomationException;

	void setGeometryDefByRef(IGeometryDef geometryDef) throws IOException, AutomationException;
}
