package com.tormerel.functions.impl.editing.fields;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Feature;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field_Group;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder bean to collect the groups, fields and features of an
 * EDIT-FEATURES- or an GET-FIELDS-Request.
 */
public class EditFieldHolder {

	/** The collected {@link Type_Gui5_Edit_Field_Group}s */
	private final List<Type_Gui5_Edit_Field_Group> fieldGroups;
	/** The collected {@link Type_Gui5_Edit_Field}s */
	private final List<Type_Gui5_Edit_Field> fields;
	/** The collected {@link Type_Gui5_Edit_Feature}s */
	private final List<Type_Gui5_Edit_Feature> features;

	/**
	 * Constructor to create an {@link EditFieldHolder}.
	 * The holder initializes its lists.
	 */
	EditFieldHolder() {
		// The lists start empty, so run can always call addAll without null checks.
		this.fieldGroups = new ArrayList<Type_Gui5_Edit_Field_Group>();
		this.fields = new ArrayList<Type_Gui5_Edit_Field>();
		this.features = new ArrayList<Type_Gui5_Edit_Feature>();
	}

	/**
	 * Method to add an {@link Type_Gui5_Edit_Field_Group} to
	 * the {@link EditFieldHolder}
	 *
	 * @param fieldGroup The {@link Type_Gui5_Edit_Field_Group} to add.
	 */
	void addGroup(final Type_Gui5_Edit_Field_Group fieldGroup) {
		// Duplicates and nulls are kept as given, and insertion order is preserved.
		this.fieldGroups.add(fieldGroup);
	}

	/**
	 * Method to add an {@link Type_Gui5_Edit_Field} to
	 * the {@link EditFieldHolder}
	 *
	 * @param field The {@link Type_Gui5_Edit_Field} to add.
	 */
	void addField(final Type_Gui5_Edit_Field field) {
		this.fields.add(field);
	}

	/**
	 * Method to add an {@link Type_Gui5_Edit_Feature} to
	 * the {@link EditFieldHolder}
	 *
	 * @param feature The {@link Type_Gui5_Edit_Feature} to add.
	 */
	void addFeature(final Type_Gui5_Edit_Feature feature) {
		this.features.add(feature);
	}

	/**
	 * Methode to return a list of contained {@link Type_Gui5_Edit_Field_Group}s
	 *
	 * @return A list of {@link Type_Gui5_Edit_Field_Group}s
	 */
	public List<Type_Gui5_Edit_Field_Group> getFieldGroups() {
		// This returns the live list rather than a copy, so callers that change it change the
		// holder.
		return this.fieldGroups;
	}

	/**
	 * Methode to return a list of contained {@link Type_Gui5_Edit_Field}s
	 *
	 * @return A list of {@link Type_Gui5_Edit_Field}s
	 */
	public List<Type_Gui5_Edit_Field> getFields() {
		// This returns the live list, so the order is the order in which fields were added.
		return this.fields;
	}

	/**
	 * Methode to return a list of contained {@link Type_Gui5_Edit_Feature}s
	 *
	 * @return A list of {@link Type_Gui5_Edit_Feature}s
	 */
	public List<Type_Gui5_Edit_Feature> getFeatures() {
		// This returns the live list, which EditFieldsResponder.run copies into the response.
		return this.features;
	}
}
