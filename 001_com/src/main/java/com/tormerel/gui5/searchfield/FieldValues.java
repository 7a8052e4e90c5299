/*
 * Fills a Type_Gui5_Field with value choices, default values and list-box properties taken from a
 * SearchField. Callers pick the entry point by input type and data type. For plain lists,
 * applyValueChoices adds a blank choice first. It then adds either localized true/false choices or
 * one choice per non-void value in the first column of the field's possible values, and it keeps a
 * parameter value as a default only if it equals one of those choices. Date and other typed fields
 * take their defaults straight from parameter values 1 and 2, and value 2 is read only for the
 * between operator. Dates are converted from parse format to display format. Every method is
 * static and writes only into the field passed in.
 */
package com.tormerel.gui5.searchfield;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery_Lbadvanced_Props;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.selection.SearchOperator;

import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Provides methods to apply different query values to a GUI 'Type_Gui5_Field'
 * object.
 */
public class FieldValues {

	/**
	 * Private so the class cannot be instantiated; it offers only static helpers.
	 */
	private FieldValues() {}

	/**
	 * Adds value choices based on a the possible values of a search field.
	 * 
	 * @param searchField
	 *          the search field to build a 'Type_Gui5_Field' object from.
	 * @param field
	 *          the field which should be filled with the value options.
	 */
	private static void applyQueryDefaults(final SearchField searchField,
			final Type_Gui5_Field field) {
		final ValueList possibleValues = searchField.getPossibleValues();
		// A null or empty value list adds no choices and sets no default, so the field keeps only
		// what the caller already added, such as the blank choice.
		if (possibleValues == null || possibleValues.isEmpty2()) {
			return;
		}
		final Pair<String, String> defaultValues = getDefaults(searchField);
		// The right-hand default is null unless the operator is between, so for most operators
		// only parameter 1 decides whether matching against the choices is needed.
		if (StringUtils.isBlank(defaultValues.getLeft())
				&& StringUtils.isBlank(defaultValues.getRight())) {
			addValuesFromQuery(possibleValues, field);
		} else {
			addValuesWithDefaults(possibleValues, defaultValues, field);
		}
	}

	private static void addValuesFromQuery(final ValueList possibleValues,
			final Type_Gui5_Field field) {
		// Only the first column of the value table supplies choices. The do-while reads the
		// current row before calling next2, so the row after reset is read even before any
		// advance; this relies on applyQueryDefaults having already rejected an empty list.
		final DataColumn dataColumn = possibleValues.getTable().getColumns().get(0);
		possibleValues.reset();
		do {
			final Object value = possibleValues.getCurrent().getValue(dataColumn);
			// Null and void values are skipped and produce no choice.
			if ((value != null) && !Objects.isVoid(value)) {
				addValue(value, field);
			}
		} while (possibleValues.next2());
	}

	private static void addValuesWithDefaults(final ValueList possibleValues,
			final Pair<String, String> defaultValues, final Type_Gui5_Field field) {
		final String defaultValue1 = defaultValues.getLeft();
		final boolean defaultValue1Empty = StringUtils.isBlank(defaultValue1);
		// The flags record whether each default matched an added choice. For example, with values
		// 3, 5 and 7, default "5" sets Default_Value to "5", while default "9" sets nothing.
		boolean first = false;
		final String defaultValue2 = defaultValues.getRight();
		final boolean defaultValue2Empty = StringUtils.isBlank(defaultValue2);
		boolean second = false;
		final DataColumn dataColumn = possibleValues.getTable().getColumns().get(0);
		possibleValues.reset();
		do {
			final Object value = possibleValues.getCurrent().getValue(dataColumn);
			if ((value != null) && !Objects.isVoid(value)) {
				final String addedValue = addValue(value, field);
				// The comparison uses the same String.valueOf form that the choice received, and
				// once a default has matched, later rows are not checked against it.
				if (!first && !defaultValue1Empty && defaultValue1.equals(addedValue)) {
					first = true;
				}
				if (!second && !defaultValue2Empty && defaultValue2.equals(addedValue)) {
					second = true;
				}
			}
		} while (possibleValues.next2());
		if (first) {
			field.setDefault_Value(defaultValue1);
		}
		if (second) {
			field.setDefault_Value_2(defaultValue2);
		}
	}

	/**
	 * Value and label are both the String.valueOf form. The string is returned so that callers can
	 * compare it with the defaults.
	 */
	private static String addValue(final Object value, final Type_Gui5_Field field) {
		final Type_Gui5_Choice singleValue = new Type_Gui5_Choice();
		final String stringValue = String.valueOf(value);
		singleValue.setValue(stringValue);
		singleValue.setLabel(stringValue);
		field.getValues().add(singleValue);
		return stringValue;
	}

	private static Pair<String, String> getDefaults(final SearchField searchField) {
		// Blank parameter values become null. Parameter 2 is read only for the between operator
		// and is null otherwise.
		String defaultValueString1 = StringUtils.isBlank(searchField.getParamValue(1)) ? null
				: searchField.getParamValue(1);
		String defaultValueString2 = null;
		if (isBetween(searchField)) {
			defaultValueString2 = StringUtils.isBlank(searchField.getParamValue(2)) ? null
					: searchField.getParamValue(2);
		}
		return Pair.of(defaultValueString1, defaultValueString2);
	}

	/**
	 * Adds the choices "true" and "false", with labels looked up by message key in the current
	 * language.
	 */
	public static void addBooleanValues(final Type_Gui5_Field field) {
		final Language languages = Language.getCurrent();
		final Messages msg = Messages.getInstance();
		final Type_Gui5_Choice singleValue = new Type_Gui5_Choice();
		singleValue.setValue(String.valueOf(true));
		singleValue.setLabel(msg.getMessage(languages, "SEARCH.BOOLEAN.TRUE", true,
				new Object[0]));
		field.getValues().add(singleValue);

		final Type_Gui5_Choice singleValue2 = new Type_Gui5_Choice();
		singleValue2.setValue(String.valueOf(false));
		singleValue2.setLabel(msg.getMessage(languages, "SEARCH.BOOLEAN.FALSE",
				true, new Object[0]));
		field.getValues().add(singleValue2);
	}

	/**
	 * Adds default values to the given search field.
	 * 
	 * @param field
	 *          the search field to which the default values should be added.
	 * @param type
	 *          the datatype of the search field.
	 */
	public static void applyTypedDefaults(final SearchField searchField,
			final EGenericType type, final Type_Gui5_Field field) {
		// Only STRING fields get a length, and only if the configured field size is positive.
		if (type == EGenericType.STRING) {
			final int fieldSize = searchField.getFieldSize();
			if (fieldSize > 0) {
				field.setLength_Value(fieldSize);
			}
		}
		// Parameter 1 becomes the default; parameter 2 is applied only for the between operator.
		applyStringDefault(searchField, 1, field);
		if (isBetween(searchField)) {
			applyStringDefault(searchField, 2, field);
		}
	}

	public static void applyDateDefaults(final SearchField searchField,
			final Type_Gui5_Field field) {
		// Replaces any validation expression already on the field with the expression of the
		// display date format, because defaults are shown in that format.
		field.setExpression_Value(DateFormatter.getDisplayFormat().getValidationExpression());
		applyDateDefault(searchField, 1, field);
		if (isBetween(searchField)) {
			applyDateDefault(searchField, 2, field);
		}
	}

	public static void applyValueChoices(final SearchField searchField,
			final Type_Gui5_Field field) {
		// add empty value
		final Type_Gui5_Choice emptyValue = new Type_Gui5_Choice();
		// The blank choice is added before all other choices, with a single space as value and an
		// empty label, so the list allows an empty selection.
		emptyValue.setValue(" ");
		emptyValue.setLabel("");
		field.getValues().add(emptyValue);
		if (searchField.getType() == EGenericType.BOOLEAN) {
			addBooleanValues(field);
		} else {
			applyQueryDefaults(searchField, field);
		}
	}

	public static void applyAdvancedProps(final SearchField searchField,
			final Type_Gui5_Field field) {
		final Type_Gui5_Storedquery_Lbadvanced_Props props = new Type_Gui5_Storedquery_Lbadvanced_Props();
		// Minimum start length and search timeout are copied unchanged from the field's input list
		// configuration.
		props.setStart_Minlength(searchField.getInputList().getStart_Min_Length());
		props.setTimeout(searchField.getInputList().getStart_Search_Timeout());
		final Search_Option_List searchOption = searchField.getInputList().getSearchoption();
		String option;
		// Maps the configured search option to the lowercase option string. Any option not listed
		// raises UncheckedException.ni, so a new option must also be added here.
		switch (searchOption) {
			case CONTAINS:
				option = "contains";
				break;
			case PHONETIC:
				option = "phonetic";
				break;
			case STARTS___WITH:
				option = "startswith";
				break;
			default:
				throw UncheckedException.ni(searchOption.toString());
		}
		props.setOption(option);

		final String toolTip = TextUtil2.translate(searchField.getInputList()
				.getInput_List_Advanced_Tooltip());
		// A blank translated tooltip falls back to the key "LISTBOX_ADVANCED.TIP", which is set as
		// the tooltip unchanged.
		if (!StringUtils.isBlank(toolTip)) { // use custom tool tip
			props.setTooltip(toolTip);
		} else { // use default tool tip
			props.setTooltip("LISTBOX_ADVANCED.TIP");
		}
		field.setLbadvanced_Props(props);
	}

	/**
	 * Sets the default values to the search field date fields.
	 * 
	 * @param field
	 *          the search field to which the default values should be added.
	 * @param index
	 *          the index of the date value that is stored in the
	 *          'SearchField.getParamValue(...)' method.
	 * @see com.tormerel.gui5.criteria.SearchField#getParamValue(int)
	 */
	private static void applyDateDefault(final SearchField searchField, final int index,
			final Type_Gui5_Field field) {
		// Only indices 1 and 2 are accepted, matching Default_Value and Default_Value_2.
		if(index < 1 || index > 2) {
			throw new IllegalArgumentException("Illegal index. Possible values are 1 or 2");
		}
		final String value = searchField.getParamValue(index);
		// A blank parameter value leaves that default unset.
		if (StringUtils.isBlank(value)) {
			return;
		}
		try {
			// The default is stored in storage format and shown in display format, converted in
			// the DateUtil.TIME_ZONE zone.
			final Date date = DateFormatter.getParseFormat().parse(value);
			// Index 1 fills Default_Value and index 2 fills Default_Value_2.
			if(index==1) {
				field.setDefault_Value(DateFormatter.getDisplayFormat().format(date,
				DateUtil.TIME_ZONE));
			} else {
				field.setDefault_Value_2(DateFormatter.getDisplayFormat().format(date,
						DateUtil.TIME_ZONE));
			}
		} catch (Exception e) {
			// A parse or format failure is only logged with IGNORE_DEFAULT_VALUE and is not
			// rethrown, so the field is still built, just without this default.
			new UncheckedException("Can not set the value " + value
					+ " to the search date field " + searchField.toString(), e,
					LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
		}
	}

	/**
	 * Unlike dates, the parameter value is copied as it is, with no parsing or reformatting.
	 */
	private static void applyStringDefault(final SearchField searchField,
			final int index, final Type_Gui5_Field field) {
		if(index < 1 || index > 2) {
			throw new IllegalArgumentException("Illegal index. Possible values are 1 or 2");
		}
		final String value = searchField.getParamValue(index);
		if (StringUtils.isBlank(value)) {
			return;
		}
		if (index == 1) {
			field.setDefault_Value(value);
		} else if (index == 2) {
			field.setDefault_Value_2(value);
		}
	}

	/**
	 * True only for the between operator; this decides whether a second default value is read.
	 */
	private static boolean isBetween(final SearchField searchField) {
		return searchField.getOperator() == SearchOperator.SYN___BETWEEN;
	}

}
