/*
 * Converts a data cursor into a Data_Client with one "record" element per row. Each record carries
 * one attribute per table column, named by the lower-cased column name and holding the cell as
 * text.
 */
package com.tormerel.functions.impl.export.format;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.gui.results.DataClientFactory;

import java.util.Date;
import java.util.TimeZone;

public class ResultXmlExporter {

  private ResultXmlExporter() {
  }

  public static Data_Client toXml(final Cursor c) {
    final var result = DataClientFactory.create();

    // A null or empty cursor returns the newly created client with no records instead of failing.
    if (c == null || c.isEmpty2()) {
      return result;
    }

    int currentRecord = 0;
    // Rewinds first so that rows already passed are exported too. The do-while reads the current
    // row before each advance, so three rows give jsxid values 0, 1 and 2.
    c.reset();
    do {
      final DataRow row = c.getCurrent();
      final var record = new AnyElement("record");
      record.setAttribute("jsxid", String.valueOf(currentRecord++));

      for (final DataColumn column : c.getTable().getColumns()) {
        String value = null;
        final var variant = row.getValue(column);
        // Void cells keep value null and are passed to setAttribute as null.
        if (!Objects.isVoid(variant)) {
          switch (column.getType()) {
          case DATE:
            // Dates are rendered in the JVM default time zone; floats go through NumberParser
            // starting from their String.valueOf form.
            value = DateFormatter.getInstance().format((Date) variant, TimeZone.getDefault());
            break;
          case NUMBER_FLOATING:
            value = NumberParser.getInstance().format(String.valueOf(((Float) variant).floatValue()));
            break;
          default:
            value = String.valueOf(variant);
            break;
          }
        }
        record.setAttribute(column.getName().toLowerCase(), value);
      }
      result.getAnies().add(record);
    } while (c.next2());
    return result;
  }
}
