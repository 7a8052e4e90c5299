package com.tormerel.functions.impl.result2;

import com.tormerel.comm.beans.wocomm_cs.Field_Meta_Data;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.RESULTFIELDS_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.tristate.TriState;

import javax.xml.namespace.QName;

/**
 * represents a column in the dataset to display in the result table<br>
 * this differs from the Layer-based approach of readers and may need some
 * extra care
 *
 */
public class ResultColumn implements DataColumn {
	/**
	 * Shared counter behind nextId; ids handed to result fields start at 2502 and grow by one for
	 * each created field across all instances.
	 */
	private static long idCounter = 2502L;

	private final String identifier;
	private final Enum_Gui5_Attribute_Type type;
	private final String alias;
	private EGenericType genericType;
	private final Integer columnSize;
	private final Integer sortOrder;

	private ResultColumn(String identifier, Enum_Gui5_Attribute_Type type, String alias,
		Integer columnSize, Integer sortOrder) {
		this.identifier = identifier;
		this.type = type;
		this.alias = alias;
		this.columnSize = columnSize;
		this.sortOrder = sortOrder;
		// Starts as STRING until setGenericType is called after the row data has been inspected.
		this.genericType = EGenericType.STRING;
	}

	/**
	 * Returns null, after logging a warning, when the metadata has no identifier, so callers must
	 * skip null results.
	 */
	public static ResultColumn fromMetaData(Field_Meta_Data fieldMetaData) {
		String identifier = fieldMetaData.getId();

		if (!Objects.isVoid(identifier)) {
			return new ResultColumn(identifier, fieldMetaData.getType(), fieldMetaData.getAlias(),
				fieldMetaData.getColumnsize(), fieldMetaData.getSortorder());
		} else {
			ThrowableUtil.logWarning(Logs.CLIENT, "no identifier available in fieldMetadata", null);
		}

		return null;
	}

	/**
	 * Synchronized because the counter is static and shared by every model built concurrently.
	 */
	private static synchronized Long nextId() {
		return idCounter++;
	}

	/**
	 * this method translates the type from Field_Meta_Data to the generic
	 * data type
	 *
	 * @param type is the type of the column represented by this instance
	 */
	public void setGenericType(Enum_Gui5_Attribute_Type type) {
		// Any type other than BOOLEAN, DATE or NUMBER, including STRING, maps to STRING; NUMBER
		// always becomes floating point.
		switch (type) {
		case BOOLEAN:
			genericType = EGenericType.BOOLEAN;
			break;

		case DATE:
			genericType = EGenericType.DATE;
			break;

		case NUMBER:
			genericType = EGenericType.NUMBER_FLOATING;
			break;

		default:
			genericType = EGenericType.STRING;
			break;
		}
	}

	public Enum_Gui5_Attribute_Type getAttributeType() {
		return type;
	}

	/**
	 * Every call takes a fresh id, so calling it twice for one column yields two result fields
	 * with different ids.
	 */
	public RESULTFIELD_Config createResultField(RESULTFIELDS_Config parent) {
		RESULTFIELD_Config resultField = parent.createNotConfiguredChild(RESULTFIELD_Config.class);
		resultField.setSelfield(identifier);
		resultField.setId_Resultfield(nextId());
		// Sort order and column size are only set when the metadata supplied them; otherwise the
		// config defaults stay.
		if (sortOrder != null) {
			resultField.setSortorder(String.valueOf(sortOrder));
		}
		if (columnSize != null) {
			resultField.setColumnsize(columnSize.longValue());
		}

		return resultField;
	}

	@Override
	public EGenericType getGenericType() {
		return genericType;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public QName getQName() {
		// XXX: not needed here
		return null;
	}

	@Override
	public String getAlternateIdentifier() {
		// XXX: maybe need to base this on the aliases
		return getIdentifier();
	}

	public String getAlias() {
		return alias;
	}

	public int getColumnSize() {
		// XXX: maybe need to find that value from somewhere
		return 0;
	}

	@Override
	public boolean isSearchable() {
		// XXX: don't know anything about this
		return false;
	}

	public boolean isSelectable() {
		// XXX: don't know anything about this
		return false;
	}

	@Override
	public boolean isSortable() {
		// XXX: don't know anything about this
		return false;
	}

	public TriState getFilterState() {
		return TriState.FALSE;
	}

	@Override
	public boolean isQueryable() {
		// XXX: don't know anything about this
		return false;
	}

	public boolean isForced() {
		// XXX: don't know anything about this
		return false;
	}
}
