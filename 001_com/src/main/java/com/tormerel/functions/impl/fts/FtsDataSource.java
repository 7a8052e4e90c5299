/*
 * Presents the full-text search index as a selectable map resource with a fixed view identifier,
 * the FTS dialect and the FtsColumn set as its columns. The generic DataColumn accessors delegate
 * to typed methods: ID is the primary column, OBJECTNAME the display column, and names are
 * resolved by upper-casing them onto FtsColumn constants. The wrapped FtsSearchService is used
 * only when track logs its identifier; select and getResource always throw, so rows are not
 * fetched through this class.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.List;
import java.util.Locale;

public class FtsDataSource implements SelectableResource {

    private static final ViewId FTS_NAME = ViewId.of("Full-text Search");
    /**
     * Built once from FtsColumn.values(), so it lists every constant in declaration order and is
     * shared by all instances.
     */
    private static final FixedList<FtsColumn> COLUMNS = new FixedList<FtsColumn>(FtsColumn.values());
    private final FtsSearchService index;

    public FtsDataSource(FtsSearchService index) {
        this.index = index;
    }

    @Override
    public Cursor select(AbstractQueryFunction<?> geoQuery) {

        // should never be used
        throw UncheckedException.ni("This method has been replaced by FtsSearchService.queryFeatureData()");
    }

    @Override
    public boolean isMap() {
        return true;
    }

    @Override
    public boolean canVisualize() {
        return true;
    }

    @Override
    public SqlDialect getSqlSyntax() {
        return SqlDialect.FTS;
    }

    @Override
    public String getName() {
        return FTS_NAME.toString();
    }

    public FtsColumn primaryColumn() {
        return FtsColumn.ID;
    }

    public FtsColumn displayColumn() {
        return FtsColumn.OBJECTNAME;
    }

    @Override
    public ViewId getNewGenIdentifier() {
        return FTS_NAME;
    }

    public FixedList<FtsColumn> columns() {
        return COLUMNS;
    }

    /**
     * Upper-cases with Locale.ROOT before valueOf, so "objectname_en" resolves to OBJECTNAME_EN; a
     * name matching no constant makes valueOf throw IllegalArgumentException, and a null name
     * fails before that.
     */
    public FtsColumn columnByName(String name) {
        return FtsColumn.valueOf(name.toUpperCase(Locale.ROOT));
    }

    @Override
    public Object getResource() {
        throw UncheckedException.ni();
    }

    private FtsSearchService getIndex() {
        return this.index;
    }

    /**
     * Records the view identifier as the resource and the identifier of the wrapped service as the
     * service in the logging keys.
     */
    @Override
    public void track() {
        LogKey.RESOURCE.put(this.getNewGenIdentifier().toString());
        LogKey.SERVICE.put(ServiceHelper.identifierOf(getIndex()));
    }

    @Override
    public String toString() {
        return this.getNewGenIdentifier().toString();
    }

    @Override
    public boolean isSupportsEsriPrecision() {
        return false;
    }

    @Override
    public DataColumn getDisplayColumn() {
        return displayColumn();
    }

    @Override
    public DataColumn getPrimaryColumn() {
        return primaryColumn();
    }

    @Override
    public DataColumn getColumn(String name) {
        return columnByName(name);
    }

    @Override
    public List getColumns() {
        return columns();
    }

}
