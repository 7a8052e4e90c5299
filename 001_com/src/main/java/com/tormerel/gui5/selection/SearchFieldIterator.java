/*
 * Walks the search fields of a user query in one of two modes, chosen once in the constructor.
 * With a configuration list it yields one SearchField per configuration, resolving the field by
 * the configuration's selfield. Without one it yields a SearchField for every column of the query
 * source's application layer, with no configuration. The next method returns nextField, which
 * gives null for a disabled configuration, so callers of either method must expect null.
 */
package com.tormerel.gui5.selection;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.userqueries.UserQuery;

import java.util.Iterator;
import java.util.List;

public class SearchFieldIterator implements Iterator {

    private final Iterator<SEARCHFIELD_Config> configIterator;

    private final Iterator<? extends DataColumn> columnIterator;

    private final UserQuery userQuery;

    public SearchFieldIterator(List<SEARCHFIELD_Config> configs, UserQuery userQuery) {
        super();

        this.userQuery = userQuery;

        // Exactly one of the two iterators is non-null, and the choice is fixed for the iterator's
        // lifetime.
        if (configs != null) {
            this.configIterator = configs.iterator();
            this.columnIterator = null;

        }
        else {
            this.configIterator = null;
            // Column mode reads the columns immediately, so userQuery must already have a source
            // with an application layer at construction time.
            this.columnIterator = getSessionData().getColumns().iterator();
        }
    }

    @Override
    public boolean hasNext() {
        if (this.configIterator != null) {
            return this.configIterator.hasNext();
        }
        else return this.columnIterator.hasNext();
    }

    private ApplicationLayer getSessionData() {
        return this.userQuery.getSource().getApplicationLayer();
    }

    /**
     * @return the next search field, or null if its configuration is disabled
     */
    public SearchField nextField() {
        if (this.configIterator != null) {
            SEARCHFIELD_Config config = this.configIterator.next();
            // A disabled entry is returned as null rather than skipped, so hasNext still counts it
            // and the caller filters it out.
            if (config.isDisabled()) {
                return null;
            }
            DataField service = this.userQuery.getSource().getField(config.getSelfield());
            return new SearchField(service, config);

        }
        else {
            DataColumn column = this.columnIterator.next();
            DataField service = this.userQuery.getSource().getField(column.getName());
            return new SearchField(service, null);
        }

    }

    @Override
    public void remove() {
        // Removal is unsupported in both modes.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextField();
    }
}
