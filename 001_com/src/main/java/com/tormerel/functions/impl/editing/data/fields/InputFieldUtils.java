package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELDLIST_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.INPUTFIELD_GROUP_Config;
import com.tormerel.core.config.project.Sortorder_List;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class InputFieldUtils {

	private InputFieldUtils() {
		// hide utility class constructor
	}

	/**
	 * Creates a list of {@link INPUTFIELD_GROUP_Config} objects contained in the given {@link INPUTFIELDLIST_Config}
	 * object
	 */
	public static List<INPUTFIELD_GROUP_Config> getInputFieldGroups(INPUTFIELDLIST_Config listConfig) {
		if (listConfig == null)
			return new ArrayList<>();

		// A set drops a group listed twice, but the returned order then follows hash order, not
		// configuration order.
		Set<INPUTFIELD_GROUP_Config> inputFieldGroups = new HashSet<>();
		for (LocalizedConfigParameter field : listConfig.getINPUTFIELDSAndINPUTFIELD_GROUPS()) {
			if (field instanceof INPUTFIELD_GROUP_Config)
				inputFieldGroups.add((INPUTFIELD_GROUP_Config) field);
		}

		// An empty list is returned when there are no groups; never null.
		return new ArrayList<>(inputFieldGroups);
	}

	/**
	 * Creates a list of {@link INPUTFIELD_Config} objects contained in the given {@link INPUTFIELDLIST_Config} object
	 */
	public static List<INPUTFIELD_Config> getAllInputFields(INPUTFIELDLIST_Config listConfig) {
		if (listConfig == null)
			return new ArrayList<>();

		// Configuration order is kept: a group's fields are inserted at the group's position.
		List<INPUTFIELD_Config> configs = new ArrayList<>();
		for (LocalizedConfigParameter c : listConfig.getINPUTFIELDSAndINPUTFIELD_GROUPS()) {
			if (c instanceof INPUTFIELD_GROUP_Config) {
				for (INPUTFIELD_Config config : ((INPUTFIELD_GROUP_Config) c).getINPUTFIELDS()) {
					configs.add(config);
				}
			} else {
				// Anything that is not a group is cast to a field, so any other element type fails
				// here with a ClassCastException.
				configs.add((INPUTFIELD_Config) c);
			}
		}
		return configs;
	}

	/**
	 * Returns null for a field placed directly in the list; a null field throws a
	 * NullPointerException.
	 */
	public static INPUTFIELD_GROUP_Config getGroupOf(INPUTFIELD_Config field) {
		if (field.getParent() instanceof INPUTFIELD_GROUP_Config)
			return (INPUTFIELD_GROUP_Config) field.getParent();
		return null;
	}

	private static INPUTFIELDLIST_Config getListConfig(INPUTFIELD_Config inputField) {
		/*
		 * INPUTFIELD elements may appear either directly in an INPUTFIELDLIST element or in a INPUTFIELD_GROUP element.
		 * Since we always need a pointer to the INPUTFIELDLIST element, we have to check whether this element is the
		 * parent of the INPUTFIELD element or the parent of a containing INPUTFIELD_GROUP element.
		 */
		if (inputField.getParent() instanceof INPUTFIELDLIST_Config)
			return (INPUTFIELDLIST_Config) inputField.getParent();
		// This assumes the grandparent is the list when the parent is not; any deeper nesting
		// fails on the cast.
		return (INPUTFIELDLIST_Config) inputField.getParent().getParent();
	}

	public static EDITLAYER_Config getEditLayerOf(INPUTFIELD_Config field) {
		return (EDITLAYER_Config) InputFieldUtils.getListConfig(field).getParent();
	}

	/**
	 * Without a field the order falls back to ascending.
	 */
	public static Sortorder_List getSortOrderOf(Optional<INPUTFIELD_Config> field) {
		return field.isPresent() ? getListConfig(field.get()).getSortorder() : Sortorder_List.ASCENDING;
	}
}
