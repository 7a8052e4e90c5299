/*
 * Maps search field aliases to columns of a user query's application layer. Without a search
 * configuration, every container column is registered under its name. With one, each configured
 * field is registered under its search field id, and a field that fails to resolve is stored as
 * the logged failure instead. Lookups through getSearchField or getColumn return the DataField or
 * throw that stored failure.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.io.Serializable;
import java.util.Hashtable;

public class SearchFields extends AbstractColumnList implements Serializable {

    private static final long serialVersionUID = -1250511703584885269L;

    private final Hashtable<String, Object> searchFieldMap;

    private final UserQueryContainer userQuery;

    public SearchFields(SEARCHFIELDS_Config searchFields, UserQueryContainer userQuery) {
        super(userQuery.getApplicationLayer());
        this.userQuery = userQuery;
        searchFieldMap = new Hashtable<String, Object>();
        if (searchFields == null) {
            for (DataColumn column : getDataContainer().getColumns()) {
                searchFieldMap.put(column.getName(), getOrCreateColumn(column, null));
            }
        } else {
            for (SEARCHFIELD_Config config : searchFields.getSEARCHFIELDS()) {
                Object f = null;
                // A failure for one configuration is logged at debug level and does not stop the
                // remaining ones.
                try {
                    f = getOrCreateColumn(getDataContainer().getColumn(config.getSelfield()), config);
                } catch (Throwable t) {
                    f = ThrowableUtil.logDebug(Logs.CONTROLLER, "Skip the search field configuration " + config.toString(), t);
                }

                // Config ids act as unique keys here; a repeated id replaces the earlier entry.
                searchFieldMap.put((String) config.getId_Searchfield(), f);

            }
        }

    }

    public DataField getSearchField(String alias) {
        Object field = searchFieldMap.get(alias);
        // An unknown alias gives null; an entry that is not a DataField is thrown as the stored
        // UncheckedException.
        if (field != null && !(field instanceof DataField)) {
            throw (UncheckedException) field;
        }
        return (DataField) field;

    }

    protected DataField createSearchField(DataColumn localField, SEARCHFIELD_Config search_Config) {
        // Takes the field of the user query that has the local column's name.
        return userQuery.getField(localField.getName());
    }

    @Override
    public String toString() {
        return new LogBuffer("search fields")
             .append("fields", getColumns())
             .toString();
    }    
    
    @Override
    public DataColumn getColumn(String name) {
        // Name lookups go through the alias map, so the name must be a search field id when a
        // configuration exists.
        return getSearchField(name);
    }

    @Override
    protected DataColumn createColumn(DataColumn localField, ConfigParameter currentConfig) {
        return createSearchField(localField, (SEARCHFIELD_Config) currentConfig);
    }

}
