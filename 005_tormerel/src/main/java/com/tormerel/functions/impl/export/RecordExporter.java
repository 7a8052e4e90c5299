/*
 * Turns each row of a data cursor into a "record" element of a client data object, with one
 * attribute per column and dates and floats formatted as text. A null or empty cursor yields the
 * freshly created client with no records.
 */
package com.tormerel.functions.impl.export;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.gui.data.ClientDataFactory;

import java.util.Date;
import java.util.TimeZone;

public class RecordExporter {

    private RecordExporter() {}

    public static Data_Client buildClient(Cursor cursor) {

        final Data_Client client = ClientDataFactory.createClient();
        if (cursor == null || cursor.isEmpty()) {
            return client;
        }
        // Running record number written as the jsxid attribute: the first row gets "0", the second
        // "1", and so on.
        int jsxid = 0;

        // Rewinds before reading, so a cursor already moved past its first row still exports every
        // row. The emptiness check above lets the do-while read the first row without a test.
        cursor.moveToFirst();
        do {
            AnyElement anyElement;
            Row row = cursor.current();

            anyElement = new AnyElement("record");
            anyElement.setAttribute("jsxid", String.valueOf(jsxid));
            jsxid++;
            for (Column column : cursor.getTable().getColumns()) {
                String xmlValue = null;
                Object value = row.getValue(column);
                // Values that Objects.isVoid rejects skip formatting, and xmlValue stays null for
                // that column's attribute.
                if (!Objects.isVoid(value)) {
                    switch (column.getType()) {
                        case DATE:
                            xmlValue = DateFormatProvider.getInstance().format((Date) value, TimeZone.getDefault());
                            break;
                        case NUMBER_FLOATING:
                            // Floating columns must hold Float values for this cast.
                            xmlValue = NumberParser2.getInstance().format(((Float) value).floatValue());
                            break;
                        default:
                            xmlValue = String.valueOf(value);
                            break;
                    }
                }
                anyElement.setAttribute(column.getName(), xmlValue);
            }
            client.getAnies().add(anyElement);
        } while (cursor.moveToNext());

        return client;
    }

}
