package com.tormerel.functions.controller.print;

import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.QueryResult;
import com.tormerel.functions.data.query.QueryFactory;
import com.tormerel.functions.data.query.QueryFactoryBuilder;
import com.tormerel.functions.data.source.ExternalLayerSource;
import com.tormerel.functions.data.source.MaptipLayerSource;
import com.tormerel.functions.data.source.SelectionLayerSource;
import com.tormerel.functions.data.source.UserLayerSource;
import com.tormerel.functions.impl.querying.result.ResultRow;

import java.util.HashSet;
import java.util.Set;

/**
 * class that is used to create the data queries that are required for printing.
 *
 */
class PrintQueryBuilder
{
    /**
     * the request passed by the client.
     */
    private final GET_PRINT_Client client;

    /**
     * constructor
     *
     * @param wocomm
     *            the request passed by the client.
     */
    PrintQueryBuilder( final GET_PRINT_Client wocomm )
    {
        this.client = wocomm;
    }

    /**
     * builds the query which is required by the client.
     *
     * @return query that is required for printing.
     */
    QueryFactory<QueryResult<ResultRow>> buildQuery()
    {
        // Each supported subaction has its own data source; an unknown one fails early, before any
        // layers are queried.
        switch ( this.client.getSubaction() )
        {
        case GET___PRINT___USER:
        case GET___PRINT___EXTERNAL:
            return buildUserQuery();

        case GET___PRINT___FEATURE:
            return buildSelectionQuery();

        case GET___PRINT___FEATURE___FROM___MAPTIP:
            return buildMaptipQuery();

        default:
            throw ThrowableUtil.newException( "unhandled subaction in print request: "
                                       + this.client.getSubaction(), (Throwable) null );
        }
    }

    /**
     * builds a query which contains all data asked for by user layers.
     *
     * @return the built query.
     */
    @SuppressWarnings( { "rawtypes", "unchecked" } )
    private static QueryFactory<QueryResult<ResultRow>> buildUserQuery()
    {
        // A set removes layers that are registered in more than one source, so each one is queried
        // only once; the raw type lets the different layer types share it.
        final Set findLoadedLayers = new HashSet<>();
        // User, external and selection layers are all included, regardless of what the request
        // itself selects.
        findLoadedLayers.addAll( UserLayerSource.getInstance().getLayerRegistry().getLoadedLayers() );
        findLoadedLayers.addAll( ExternalLayerSource.getInstance().getLayerRegistry().getLoadedLayers() );
        findLoadedLayers.addAll( SelectionLayerSource.getInstance().getLayerRegistry().getLoadedLayers() );

        return new QueryFactoryBuilder<ResultRow>()
                .withLayers( findLoadedLayers ).build();
    }

    /**
     * builds a query which contains all data which has previously been selected.
     *
     * @return the built query.
     */
    private QueryFactory<QueryResult<ResultRow>> buildSelectionQuery()
    {
        // This and the maptip query read the same selection field of the request but resolve it
        // against different layer sources.
        return new QueryFactoryBuilder<ResultRow>()
                .withSelection( this.client.getSELECTION(), SelectionLayerSource.getInstance() ).build();
    }

    /**
     * builds a query which contains all data which is specified by a given map tip.
     *
     * @return the built query.
     */
    private QueryFactory<QueryResult<ResultRow>> buildMaptipQuery()
    {
        return new QueryFactoryBuilder<ResultRow>()
                .withSelection( this.client.getSELECTION(), MaptipLayerSource.getInstance() ).build();
    }
}
