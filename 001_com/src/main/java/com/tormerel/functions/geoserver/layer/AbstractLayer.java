/*
 * Abstract base for a selectable map layer built from a string id, a display name and its columns.
 * The constructor puts the primary column first and the other columns after it in one list, which
 * backs both name lookup and the column listing. The id is wrapped in a ViewId, which also
 * supplies the native identifier string.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractLayer<C extends AbstractColumn> implements SelectableResource
{
    private final ViewId identifier;
    private final String name;
    private final List<C> columns;


    public AbstractLayer(final String id, final String displayName, final Collection<C> models, final C primaryColumn) {
        identifier = ViewId.of(id);
        name = displayName;
        columns = new ArrayList<>();
        // Because the primary column comes first, getColumnByName returns it whenever another
        // column shares its name.
        columns.add(primaryColumn);
        columns.addAll(models);
    }


    public final C getColumnByName(final String columnName) {
        // Linear scan in list order, where a null or unknown name yields null.
        for (final AbstractColumn abstractColumn : columns) {
            if (abstractColumn.getFieldName().equals(columnName)) {
                return (C) abstractColumn;
            }
        }
        return null;
    }


    @Override
    public final List<C> getColumns() {
        // Returns the internal list itself, so changes made by callers alter the layer's columns.
        return columns;
    }


    @Override
    public final DataColumn getDisplayColumn() {
        return null;
    }


    @Override
    public final ViewId getNewGenIdentifier() {
        return identifier;
    }


    @Override
    public final String getName() {
        return name;
    }


    @Override
    public final String getNativeIdentifier() {
        return getNewGenIdentifier().toString();
    }


    public abstract C getPrimaryKey();


    @Override
    public boolean isMap() {
        return true;
    }


    @Override
    public final boolean canVisualize() {
        return false;
    }


    @Override
    public boolean isSupportsEsriPrecision() {
        return false;
    }


    @Override
    public DataColumn getPrimaryColumn() {
        return getPrimaryKey();
    }


    @Override
    public DataColumn getColumn(final String fieldName) {
        return getColumnByName(fieldName);
    }

}
