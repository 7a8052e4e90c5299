/*
 * Defines the full-text search query column, which limits hits to the subindices of the layers
 * listed for the global search scope. The constructor builds one OR expression from those subindex
 * names. emptyFilter wraps that expression as a condition filter, and combineWith adds it to a
 * given filter. Data access goes through the FtsSearchService singleton's helper: getSource
 * returns it directly, and createPrimaryField wraps it in an FtsSource. The column reports itself
 * as queryable but not editable, exportable, selectable, single-valued or multi-valued.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.FtsDatasetParameterWrapper;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.AbstractDatasetColumn;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.impl.filter.CombinedFilterBuilder;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.ArrayList;

/**
 * Benutzerabfrage, die Volltexttreffer auf die Subindizes der global durchsuchbaren Layer einschränkt.
 */
public class FtsUserQueryFunction extends AbstractDatasetColumn {

    public static final String FULLTEXT_SEARCH_ID = "-9000000001 (fulltextsearch)";

	public static final String USER_FEATURE_TYPE_QUERY_ID = "-9000000002";
    /**
     * Built once per instance, so layers added to the global scope later are only covered by a new
     * instance.
     */
    private final BooleanExpression filterExpression;

    public FtsUserQueryFunction(FULLTEXT_SEARCH_Config wrapper, QUERY_Config userQueryWrapper, ProjectSession session) {
        super(new FtsDatasetParameterWrapper(wrapper, userQueryWrapper));
        ArrayList<String> subindices = new ArrayList<>();
        for (MapLayer layer : FtsQueries.listLayers(session, FtsScope.GLOBAL)) {
            // Several layers can share a subindex, so each encoded name is kept once, in
            // first-seen order. Example: layers with subindices x, x, y give the terms x and y.
            String subindex = FtsUtil.encodeSubindexName(FtsUtil.getSubindexIdentifier(layer));
            if(!subindices.contains(subindex)){
                subindices.add(subindex);
            }
        }
        // Each term tests SUBINDEX for equality; OR lets a hit pass if it belongs to any listed
        // subindex.
        filterExpression = new BooleanExpression(BooleanConnective.OR, false);
        for (String subindex : subindices) {
            filterExpression.add(new CompOneParam(FtsColumn.SUBINDEX, ComparisonOperator.EQUAL, false, subindex));
        }
    }

    @Override
    public Filter2 emptyFilter(FilterScope scope) {
        // The scope argument is not consulted; every call returns a new filter around the same
        // shared expression.
        return new ConditionFilter(filterExpression);
    }

    public FULLTEXT_SEARCH_Config getParameterWrapper() {
        // Casts whatever getDatasetConfig returns; getConfig4 returns the same value.
        return (FULLTEXT_SEARCH_Config) getDatasetConfig();
    }

    public String getQueryText() {
        throw UncheckedException.ni();
    }

    @Override
    public String getIdentifier() {
        return "user feature type query fts (-9000000002)";
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isExportable(){
        return false;
    }


    protected FtsDataSource createDefaultSource() {
        return FtsSearchService.getInstance().getHelper();
    }

    protected FtsSource newSource(String keyProvider) {
        return new FtsSource(FtsSearchService.getInstance().getHelper());
    }

    public boolean isSelectable() {
        return false;
    }

    @Override
    public Filter2 combineWith(Filter2 table, FilterScope scope) {
        // The passed scope is not used: both the subindex filter and the combined result carry
        // FILTERING_FULL_TEXT_QUERY_RESULT.
        return new CombinedFilterBuilder().addFilter(table).addFilter(emptyFilter(FilterScope.FILTERING_FULL_TEXT_QUERY_RESULT))
                .setScope(FilterScope.FILTERING_FULL_TEXT_QUERY_RESULT).build();
    }

    /**
     * The full-text search query is no key lookup: it neither resolves single nor multiple values.
     */
    @Override
    public boolean isSingleValued() {
        return false;
    }

    @Override
    public boolean isMultiValued() {
        return false;
    }

    @Override
    public boolean isQueryable() {
        return true;
    }

    @Override
    public String getLayerIdentifier() {
        // Returns the fixed FULLTEXT_SEARCH_ID, which differs from the string getIdentifier
        // returns.
        return FULLTEXT_SEARCH_ID;
    }

    @Override
    public ConfigParameter getConfig4() {
        return getParameterWrapper();
    }

    @Override
    protected DelegatingLayer createPrimaryField(String lookup) {
        return newSource(lookup);
    }

    @Override
    protected SelectableResource getSource() {
        return createDefaultSource();
    }
}
