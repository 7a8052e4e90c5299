/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** The fields of a table, in the order they were added. */
public class Fields extends ComObject implements IFields, IFieldsEdit {

	private final List<IField> fields = new ArrayList<>();

	public Fields() throws IOException {
	}

	@Override
	public int getFieldCount() {
		return fields.size();
	}

	@Override
	public IField getField(int index) throws AutomationException {
		if (index < 0 || index >= fields.size()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No field " + index);
		}
		return fields.get(index);
	}

	@Override
	public int findField(String name) throws IOException {
		for (int i = 0; i < fields.size(); i++) {
			if (fields.get(i).getName() != null && fields.get(i).getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void addField(IField field) throws IOException {
		if (field == null || field.getName() == null) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "A field needs a name");
		}
		if (findField(field.getName()) >= 0) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The field " + field.getName() + " is there already");
		}
		fields.add(field);
	}

	@Override
	public String toString() {
		return fields.toString();
	}
}
