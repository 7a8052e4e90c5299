/*
 * Builds a full-text-search result set whose records are lightweight rows, completed on selection
 * with full rows fetched from a map layer. The superclass constructor turns each cursor row into a
 * FallbackRecordSet through the createRecord override. The constructor here then fixes the query
 * description and caps its row count from the project's full-text-search settings. When records
 * are selected, their key suffixes become suggestion values on the query description and the layer
 * is queried with it. Each returned row is matched to a record by its numeric identifier and
 * attached as that record's fallback.
 */
package com.tormerel.functions.selection;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.UserQueryResultFields;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.config.project.FtsSettings;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.FallbackRecordSet;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerResult;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection2.SelectionContainerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FtsRecordSet
    extends MultiLayerRecordSet {

    private final MapLayer<?> layer;
    private final UserQueryResultFields queryDesc;

    public FtsRecordSet
            ( final FtsRecords record, final ServiceSource<?> service, final ViewId viewId, final String name,
              final AbstractQueryResult queryResult, final ConfigParameter layerConfig, final Cursor cursor,
              final RESOURCE_BUNDLE layerName, final MapLayer<?> layer,
              final AbstractQueryFunction<AbstractQueryResult> queryDesc ) {
        super ( record, service, viewId, name, queryResult, layerConfig, cursor, layerName );
        final UserQueryResultFields fields;
        // Only two query kinds are accepted: an existing UserQueryResultFields is used as is, and
        // a FullTextSearchQuery gets a new one built from its user query layer and the query
        // result configured for the results display. Any other kind, including null, throws.
        if ( queryDesc instanceof UserQueryResultFields ) {
            fields = (UserQueryResultFields) queryDesc;
        } else if ( queryDesc instanceof FullTextSearchQuery ) {
            final UserQueryLayer findUserQuery = (UserQueryLayer) queryDesc.findUserQuery ( );
            final QUERYRESULT_Config namedQueryResults = QueryResultLookup.findQueryResult ( findUserQuery.getQueryConfig ( ),
                    DisplayTarget.RESULTS );
            fields = new UserQueryResultFields ( findUserQuery, namedQueryResults, new ArrayList<> ( ) );

        } else {
            final String className;
            if ( queryDesc == null ) {
                className = "null";
            } else {
                className = queryDesc.getClass ( ).getName ( );
            }
            throw UncheckedException
                    .ni ( "FtsRecordSet cannot be instantiated with querydescription of type '"+className+"'. Must be QueryDescFts or QueryDescFtsLayer. Aborting..." );
        }
        this.layer = layer;
        this.queryDesc = fields;
        // Applied to the shared query description, so every later select through it is limited to
        // this many rows.
        int maxResults = FtsSettings.getMaxFeaturesReturned ( ProjectSession.getCurrent ( ).getProject
                ( ) ).intValue ( );
        this.queryDesc.getQueryOptions ( ).setMaxRows ( maxResults );
    }

    /**
     * Runs from the superclass constructor before this class's fields are assigned, so it must use
     * only its arguments and this.
     */
    protected FallbackRecordSet createFtsRecord ( final String name, final DataRow row, final SelectableResource config ) {
        return new FallbackRecordSet ( this, IdentifierFactory.viewIdentifierText ( config.getNewGenIdentifier ( ) ), name, row );
    }

    @Override
    public String getEnvelope ( ) {
        // Returns the id of the user query behind the description, not a geometric extent.
        if ( queryDesc != null ) {
            return this.queryDesc.findUserQuery ( ).getUserQuery ( ).getQueryId ( );
        }
        return null;
    }

    @Override
    protected void selectRecords ( final Set<FeatureKey> records ) {
        final List<String> searchValues = new ArrayList<> ( );
        for ( final FeatureKey next : records ) {
            // Only the suffix of each key is sent as a search value.
            searchValues.add ( next.getSuffix ( ) );
        }
        Cursor queryResult = null;
        // The finally block clears the suggestion values even when the select throws, so they
        // never carry over into a later query on the same description.
        try {
            queryDesc.setSuggestionValues ( searchValues );
            queryResult = this.layer.select ( queryDesc );
        }
        finally {
            queryDesc.setSuggestionValues ( null );
        }
        final HashMap<String, DataRow> identifierMap = new HashMap<String, DataRow> ( );
        // An empty result that carries an error is rethrown; an empty result without one leaves
        // every record without a fallback.
        if ( !queryResult.isEmpty2 ( ) ) {
            queryResult.reset ( );
            do {
                final DataRow row = queryResult.getCurrent ( );
                // identifiers are normalized to their integer string form
                final String identifier = String.valueOf ( (int) Double.parseDouble ( String.valueOf ( row.getIdentifier ( ) ) ) );
                // When two rows normalize to the same identifier, the later row replaces the
                // earlier one.
                identifierMap.put ( identifier, row );
            }
            while ( queryResult.next2 ( ) );
        } else if ( queryResult instanceof ResultSet2 ) {
            final UncheckedException error = ( (ResultSet2) queryResult ).getError ( );
            if ( error != null ) {
                throw error;
            }
        }
        // Insertion-ordered, so the completed records keep the order of iterateRecords; records
        // with no matching row are left out.
        final Set<FallbackRecordSet> fullRecords = new LinkedHashSet<> ( );
        for ( final Iterator<?> iter = iterateRecords ( ); iter.hasNext ( ); ) {
            final FallbackRecordSet record = (FallbackRecordSet) iter.next ( );
            // Both sides go through the same double-to-int conversion, so a row id of "42.0" and a
            // record id of 42 both map to the key "42"; a fractional value such as 42.7 is
            // truncated to 42.
            final int identifier = (int) Double.parseDouble ( String.valueOf ( record.getValue ( FtsColumn.ID ) ) );
            final DataRow row = identifierMap.get ( String.valueOf ( identifier ) );
            if ( row != null ) {
                record.setFallback ( row );
                fullRecords.add ( record );
            }
        }
        new SelectionContainerBuilder<FallbackRecordSet> ( ).addRecords ( fullRecords ).build ( ).getEnvelope ( );
    }


    @Override
    protected RecordSetType getQueryConfig ( ) {
        return RecordSetType.FTS;
    }

    public ApplicationLayer getApplicationLayer ( ) {
        return this.layer;
    }

    @Override
    protected MultiLayerResult createRecord ( final String name, final DataRow row, final SelectableResource config ) {
        return createFtsRecord ( name, row, config );
    }
}
