/*
 * Holds hierarchy levels as a jagged array of fields, one row per level, with row 0 as the top.
 * Rows are filled by allocateLevel and setField; the relation queries then read them by a field's
 * hierarchy index.
 */
package com.tormerel.functions.impl.editing.data.fields.filter;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manages editing fields using a 2D array. Each row in this 2D arry represents a level of the hierarchy of related
 * fields.
 * 
 * Each row of this 2D array represents a hierarchy level.
 */
public class HierarchyGrid<T extends ServiceType> {

	/**
	 * Rows stay null until allocateLevel, so each row must be allocated before setField or any
	 * query reads it.
	 */
	private EditInputField<T>[][] levels;

	public HierarchyGrid(int amountLevel) {
		// Creates an unchecked generic array because Java cannot create one of EditInputField<T>.
		this.levels = new EditInputField[amountLevel][];
	}

	private EditInputField<T>[] getLevel(int pos) {
		return this.levels[pos];
	}

	public int levelCount() {
		return this.levels.length;
	}

	public void allocateLevel(int level, int columnCount) {
		this.levels[level] = new EditInputField[columnCount];
	}

	public void setField(int row, int col, EditInputField<T> field) {
		this.levels[row][col] = field;
	}

	/**
	 * Returns a new list, so callers may change it without touching the grid.
	 */
	public List<EditInputField<T>> getFieldsInLevel(int hierachyPos) {
		checkLevel(hierachyPos);

		List<EditInputField<T>> list = new ArrayList<>();

		for (EditInputField<T> field : Arrays.asList(this.getLevel(hierachyPos)))
			list.add(field);

		return list;
	}

	public List<EditInputField<T>> getRelated(EditInputField<T> field, HierarchyType relation) {
		// Fails on an out-of-range index before the relation is chosen.
		checkLevel(field.getHierarchyIndex());

		if (relation == HierarchyType.ANCESTORS)
			return getAncestors(field);

		else if (relation == HierarchyType.SIBLINGS)
			return getSiblings(field);

		else if (relation == HierarchyType.DESCENDANTS)
			return getDescendants(field);

		// Reached only for a null relation.
		throw ThrowableUtil.create("unknown hierarchy type (" + relation + ")", null);
	}

	private List<EditInputField<T>> getAncestors(EditInputField<T> field) {
		List<EditInputField<T>> list = new ArrayList<>();

		// Collects every field in all rows above the field's own row.
		for (int i = 0; i < field.getHierarchyIndex(); i++) {
			for (EditInputField<T> levelField : getLevel(i)) {
				list.add(levelField);
			}
		}

		return list;
	}

	private List<EditInputField<T>> getSiblings(EditInputField<T> field) {
		List<EditInputField<T>> list = new ArrayList<>();

		for (EditInputField<T> levelField : getLevel(field.getHierarchyIndex())) {
			// Compares by identifier, so any field sharing the identifier is left out.
			if (!levelField.getIdentifier().equals(field.getIdentifier())) {
				list.add(levelField);
			}
		}

		return list;
	}

	private List<EditInputField<T>> getDescendants(EditInputField<T> field) {
		List<EditInputField<T>> list = new ArrayList<>();

		// Collects every row below the field's own row; for example, with 3 levels and index 0 it
		// reads rows 1 and 2.
		for (int i = field.getHierarchyIndex() + 1; i < levelCount(); i++) {
			for (EditInputField<T> levelField : getLevel(i)) {
				list.add(levelField);
			}
		}

		return list;
	}

	private void checkLevel(int hierachyPos) {
		if ((hierachyPos < 0) || (hierachyPos >= levelCount())) {
			// For example, with 3 levels a position of 3 reports "out of bounds (0 --> 2)".
			throw ThrowableUtil.create("hierarchyPos (" + hierachyPos + ") out of bounds (0 --> " + (levelCount() - 1) + ")", null);
		}
	}
}
