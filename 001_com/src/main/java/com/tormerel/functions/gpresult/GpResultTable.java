/*
 * Holds the most recent geoprocessing result as an in-memory table that also serves as its own row
 * cursor and selectable resource. ResultBuilder fills it by clearing it, registering columns in
 * field order and adding rows. Readers then walk it with reset, next2 and currentRow, which all
 * share the single rowIndex. current() keeps one instance per subsession as a session attribute.
 * The table name comes from an explicit display name, or else from the source tool, so a source
 * must be set before naming whenever no display name is given.
 */
package com.tormerel.functions.gpresult;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowIterator;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GpResultTable implements RowIterator, SessionValue, SelectableResource {

    /**
     * Position of the current row, set to 0 on construction and by reset; select and selectRows
     * hand out this same position rather than a separate cursor.
     */
    private int rowIndex;

    private final List<ResultRow> rows = new ArrayList<>();
    /**
     * Keyed by field name in insertion order, so getColumns and getPrimaryColumn follow the order
     * in which columns were first added.
     */
    private final Map<String, FieldDescriptor> columns = new LinkedHashMap<>();

    private ServiceLayer<?> source;
    private String displayName;

    /**
     * Returns null when there is no current subsession; otherwise returns the table stored under
     * the GP_RESULT attribute, creating and storing an empty one on first use so later calls in
     * that subsession see the same instance.
     */
    public static GpResultTable current() {
        GpResultTable table = null;
        if (Subsessions.getCurrentSession() != null) {
            if (Subsessions.hasAttribute(SessionAttribute.ID.GP_RESULT)) {
                table = (GpResultTable) Subsessions.getAttributeValue(SessionAttribute.ID.GP_RESULT);
            } else {
                table = new GpResultTable();
                Subsessions.setAttribute(SessionAttribute.ID.GP_RESULT, table);
            }
        }
        return table;
    }

    @Override
    public DataSet getTable() {
        return this;
    }

    @Override
    public void reset() {
        this.rowIndex = 0;
    }

    /**
     * Row 0 is the starting position, so the first next2() advances to row 1. With 3 rows it
     * returns true twice, for indexes 1 and 2, then false.
     */
    @Override
    public boolean next2() {
        if (this.rowIndex < this.rows.size() - 1) {
            this.rowIndex++;
            return true;
        } else {
            return false;
        }
    }

    public ResultRow currentRow() {
        // Guards the empty table: with no rows, index 0 is out of range, so null is returned
        // instead of reading the list.
        if (this.rowIndex < this.rows.size()) {
            return this.rows.get(this.rowIndex);
        }
        return null;
    }

    @Override
    public int size2() {
        return this.rows.size();
    }

    /**
     * The query is ignored and nothing is filtered; the caller walks every stored row in insertion
     * order.
     */
    public RowIterator<ResultRow> selectRows(final AbstractQueryFunction<?> query) {
        return this;
    }

    @Override
    public Object getResource() {
        return null;
    }

    @Override
    public void track() {
    }

    @Override
    public boolean isMap() {
        return false;
    }

    @Override
    public boolean canVisualize() {
        return false;
    }

    @Override
    public String getName() {
        return resolveName();
    }

    @Override
    public boolean isSupportsEsriPrecision() {
        return false;
    }

    @Override
    public List<? extends DataColumn> getColumns() {
        // Returns a fresh list, so a caller changing it does not alter the column map.
        return new ArrayList<>(this.columns.values());
    }

    @Override
    public DataColumn getColumn(final String fieldName) {
        return this.columns.get(fieldName);
    }

    @Override
    public DataColumn getPrimaryColumn() {
        if (this.columns.size() > 0) {
            // The first key in insertion order, meaning the first field registered through
            // getOrAddColumn, serves as the primary column.
            return this.columns.get(this.columns.keySet().iterator().next());
        }
        return null;
    }

    @Override
    public DataColumn getDisplayColumn() {
        return null;
    }

    @Override
    public ViewId getNewGenIdentifier() {
        return ViewId.of(getName());
    }

    public void clear() {
        this.rows.clear();
        this.columns.clear();
    }

    public void addRow(final ResultRow row) {
        this.rows.add(row);
    }

    public FieldDescriptor getOrAddColumn(final String s, final Function<String, ? extends FieldDescriptor> creator) {
        // The creator runs only for a name not yet present; for a duplicate name the existing
        // descriptor is returned and kept.
        return columns.computeIfAbsent(s, creator);
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier", getNewGenIdentifier().toString());
        builder.append("name", getName());
        builder.append("columns", getColumns());
        return builder.toString();
    }

    /**
     * Priority: a non-void display name first, then the translated tool name bundle, then the
     * display name of the source's parent config.
     */
    private String resolveName() {
        if (!Objects.isVoid(this.displayName)) {
            return displayName;
        }
        // Use the geoprocessing tool's name as table name if available
        final RESOURCE_BUNDLE bundle = getToolBundle();
        if (bundle == null) {
            return this.source.getServiceInfo().getParent().getDisplayName();
        }
        return TextUtil2.translate(bundle);
    }

    public void setSource(final ServiceLayer<?> source) {
        this.source = source;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public RESOURCE_BUNDLE getToolBundle() {
        final ConfigParameter parent = this.source.getServiceInfo().getParent();
        if (!(parent instanceof TOOL_GEOPROCESSING_Config)) {
            return null;
        }
        return ((TOOL_GEOPROCESSING_Config) parent).getGeoprcessing_Tool_Name();
    }

    public AGS_REST_GPSERVICE_Config getRestService() {
        final ConfigParameter parent = this.source.getServiceInfo().getParent();
        if (!(parent instanceof TOOL_GEOPROCESSING_Config)) {
            // A parent that is not a geoprocessing tool config yields a newly created empty
            // service config instead of null.
            return new AGS_REST_GPSERVICE_Config();
        }
        return ((TOOL_GEOPROCESSING_Config) parent).getAGS_REST_GPSERVICE();
    }

    @Override
    public Cursor select(final AbstractQueryFunction query) {
        return selectRows(query);
    }

    @Override
    public DataRow getCurrent() {
        return currentRow();
    }

}
