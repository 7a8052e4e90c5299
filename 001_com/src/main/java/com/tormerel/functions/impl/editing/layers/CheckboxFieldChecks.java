/*
 * Static checks that decide whether a value list can back a checkbox, which needs every row to
 * hold the integer 0 or 1. The code check reads the field's own value in each row and reports
 * through the caller's TimedAction. The value check reads the table's first column, takes Integer
 * objects as they are, and logs a warning. Both walk the list from reset() through next2() and
 * stop at the first row that fails, and a null or empty list never passes.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

public class CheckboxFieldChecks {

  /**
   * Holds only static methods, so it is never instantiated.
   */
  private CheckboxFieldChecks() {
  }

  /**
   * Reads the field's code text per row; any non-integer or value other than 0 and 1 fails.
   * An empty or null list fails too.
   */
  public static <T extends ServiceType> boolean isCheckboxCodeCompatible(ValueList values,
      EditInputField<T> field, TimedAction logger) {
    if (isEmptyResult(values)) {
      return false;
    }

    // Rewinds the list so that every row is checked, not only the rows after where an earlier
    // reader stopped.
    values.reset();
    do {
      final DataRow row = values.getCurrent();
      // String.valueOf turns a null cell into the text "null", which fails to parse, so a missing
      // value rejects the field.
      final String value = String.valueOf(row.getValue(field));
      int code = -1;
      try {
        code = Integer.parseInt(value);
      } catch (NumberFormatException error) {
        Logs.FUNCTIONS_EDITING.trace(error);
        return false;
      }
      // Parsing and range are separate tests: "1" passes, "2" parses but is rejected here, and
      // "yes" is already rejected by the parse above.
      if ((code != 0) && (code != 1)) {
        if (logger.isEnabled()) {
          logger.log("Field " + field.toString()
              + " cannot be rendered as a checkbox in the gui, because contains code values other than 0 and 1");
        }
        return false;
      }
    } while (values.next2());

    return true;
  }

  public static <T extends ServiceType> boolean isCheckboxValueCompatible(ValueList values,
      EditInputField<T> field) {
    if (isEmptyResult(values)) {
      return false;
    }

    // Reads the table's first column, whatever the field is, so the checkbox values must sit in
    // column 0 of the list.
    final DataColumn valueColumn = (DataColumn) values.getTable().getColumns().get(0);
    values.reset();
    do {
      final Object value = values.getCurrent().getValue(valueColumn);
      int code = -1;
      try {
        // An Integer cell is used directly. Any other cell is parsed from its text, and a failure
        // of any kind rejects the field.
        if (value instanceof Integer) {
          code = ((Integer) value);
        } else {
          code = Integer.parseInt(String.valueOf(value));
        }
      } catch (Exception error) {
        Logs.FUNCTIONS_EDITING.trace(error);
        return false;
      }
      if ((code != 0) && (code != 1)) {
        ThrowableUtil
                .logWarning(Logs.FUNCTIONS_EDITING,
                        "Field " + field.toString()
                                + " cannot be rendered as a checkbox in the gui, because contains values other than 0 and 1",
                        null);
        return false;
      }
    } while (values.next2());

    return true;
  }

  /**
   * Serves as the shared guard of both checks, where null counts as empty.
   */
  public static boolean isEmptyResult(ValueList values) {
    return (values == null) || values.isEmpty2();
  }
}
