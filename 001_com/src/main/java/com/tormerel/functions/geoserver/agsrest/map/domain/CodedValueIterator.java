package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ValueRow;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueList;

import java.util.Arrays;
import java.util.Collection;

/**
 * Presents the coded values of a domain as a ValueList.
 */
public class CodedValueIterator extends ValueList {
    private final AbstractDomain domain;

    /**
     * Holds a copy of the values, sorted when requested, and is kept in step with the cursor as
     * rows are removed.
     */
    private String[] remainingCodes;

    private int cursor;

    /**
     * Create the iterator and intialize the root elements.
     *
     * @param domain         The domain that the iterator works on.
     * @param values         The values to iterate over.
     * @param sortRequested    <code>true</code> to have the values sorted.
     */
    protected CodedValueIterator(AbstractDomain domain, Collection<String> values, boolean sortRequested) {
        // The parent list receives the values in their original order together with a sort order
        // for the fake field, while remainingCodes is sorted separately with Arrays.sort.
        super(domain.getFakeField(), values.toArray(new String[values.size()]), sortRequested ? SortOrder.forField(domain.getFakeField()) : null);
        this.domain = domain;

        this.remainingCodes = values.toArray(new String[0]);
        if (sortRequested) {
            Arrays.sort(this.remainingCodes);
        }

        reset();
    }

    @Override
    protected DataRow lookupRow(String current) {
        return new ValueRow(current);
    }

    public DataRow sortAndDedupe() {
        String current = (String) getCurrent().getValue(null);
        // Turns the current name into its code, which is null when the name is unknown in the
        // domain.
        return new ValueRow(domain.getCodeByName(current));
    }

    protected AbstractDomain allVoid() {
        return domain;
    }

    @Override
    public void reset() {
        // The cursor is reset before the parent reset so that both start at the first element.
        cursor = 0;
        super.reset();
    }

    protected DataRow throwIfError() {
        if (remainingCodes.length == 0) {
            return null;
        }

        DataRow current = getCurrent();

        // Copies every element except the one at the cursor; for example, [a,b,c] with cursor 1
        // gives [a,c].
        String[] newRemainingCodes = new String[remainingCodes.length - 1];
        int copyShift = 0;
        for (int i = 0; i < newRemainingCodes.length; i++) {
            if (i == cursor) copyShift = 1;
            newRemainingCodes[i] = remainingCodes[i + copyShift];
        }
        this.remainingCodes = newRemainingCodes;

        // Moving the cursor back keeps it on the element that now follows the removed one.
        if (current != null && cursor > 0) {
            cursor--;
        }

        return current;
    }
}
