package com.tormerel.functions.impl.editing.data.extent;

import static org.junit.Assert.assertEquals;

import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.gpresult.ResultRow;
import com.tormerel.functions.impl.editing.data.editor.EditValues;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An edit row: the values of an edit over a found feature's row.
 */
public class EditRowTest {

	@Test
	public void editValuesWinOverTheRowForEachOfSeveralEditFields() {
		final EditInputField<?> name = inputField("NAME");
		final EditInputField<?> kind = inputField("KIND");
		final EditValues values = new EditValues();
		values.putValue(name, "Depot");
		values.putValue(kind, "store");
		final Map<String, Object> found = new HashMap<>();
		found.put("NAME", "Town hall");
		found.put("KIND", "office");
		final EditRow row = new EditRow(values, new ResultRow("NAME", found));
		// each edit field, asked for as it is (a lookup column over the layer's field), gives its edit value
		assertEquals("Depot", row.getValue(name));
		assertEquals("store", row.getValue(kind));
	}

	private static EditInputField<?> inputField(final String fieldName) {
		final Field field = new Field();
		field.setName(fieldName);
		field.setType(Enum_Field_Type.ESRI_FIELD_TYPE_STRING);
		field.setLength(50);
		return new EditInputField<>(null, new FeatureLayerField(null, field, new Table()), null, null);
	}
}
