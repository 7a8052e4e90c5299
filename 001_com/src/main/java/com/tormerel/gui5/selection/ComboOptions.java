/*
 * Turns the rows of a cursor into a list of {value, text} string pairs for a combo box. The first
 * column supplies the value and the second column supplies the text; when there is only one
 * column, it supplies both.
 */
package com.tormerel.gui5.selection;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;

import java.util.ArrayList;

public class ComboOptions {

    private ComboOptions() {
    }

    public static ArrayList<String[]> buildOptions(Cursor cursor) {
        ArrayList<String[]> options = new ArrayList<String[]>();
        // A null or empty cursor yields an empty list, without the blank entry.
        if (cursor == null || cursor.isEmpty2()) {
            return options;
        }

        // Leading blank choice, with text " " and an empty value, so the user can pick nothing.
        options.add(new String[]{
            " ", ""
        });

        DataSet table = cursor.getTable();
        DataColumn valueColumn = table.getColumns().get(0);
        DataColumn textColumn = valueColumn;

        if (table.getColumns().size() > 1) {
            textColumn = table.getColumns().get(1);
        }

        // The do-while reads the current row before calling next2, so the row the cursor lands on
        // after reset is processed first.
        cursor.reset();

        do {

            DataRow row = cursor.getCurrent();
            Object value = row.getValue(valueColumn);
            Object text = row.getValue(textColumn);

            // Inside a do-while, continue still evaluates next2, so a row with a null value or a
            // void text is skipped without ending the loop.
            if (value == null || Objects.isVoid(text)) {
                continue;
            }

            String[] entry = new String[2];

            // Example: a row (7, "North") becomes {"7", "North"}.
            entry[0] = value.toString();
            entry[1] = text.toString();

            options.add(entry);

        } while (cursor.next2());

        return options;
    }
}
