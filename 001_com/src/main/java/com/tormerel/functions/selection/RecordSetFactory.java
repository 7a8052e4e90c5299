/*
 * Chooses the LayerSelection subclass for a query result. A cursor that is a JoinedSourceSet
 * paired with a TABLE_Config yields a TableJoinLayer, and every other combination yields a
 * QueryRecordSet. Either way, the new set is trace-logged before it is returned.
 */
package com.tormerel.functions.selection;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.querying.join.TableJoinLayer;
import com.tormerel.functions.impl.querying.join.source.JoinedSourceSet;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.compositekeys.KeyType;

import java.util.Optional;

public class RecordSetFactory
{

    /**
     * Not instantiable; create is the only entry point.
     */
    private RecordSetFactory ()
    {
    }


    public static LayerSelection create
            (final ServiceSource<?> service, final AbstractQueryResult queryResult, final ConfigParameter configParameter,
             final Cursor cursor, final KeyType keyType, final ViewId viewId, final String name, final Optional<ProjectionSelectionResult> formatType) {
        LayerSelection result = null;
        // Both tests must hold; a JoinedSourceSet paired with any other config type falls through
        // to a QueryRecordSet.
        if ( cursor instanceof JoinedSourceSet && configParameter instanceof TABLE_Config)
        {
            final JoinedSourceSet joinedSource = (JoinedSourceSet) cursor;
            final MapLayer geoserverObject = joinedSource.getService ( );
            // In the join case the passed service is not used; the service is looked up from the
            // joined source's own layer, which must also be a ConfigurableLayer for the cast
            // below.
            final ServiceSource<?> serviceSource2 = MapServiceLookup.fromLayer ( geoserverObject );
            final TableJoinLayer tableJoin = new TableJoinLayer ( serviceSource2, keyType, viewId, name, queryResult, (TABLE_Config) configParameter,
                    (ConfigurableLayer<?>) geoserverObject, formatType );
            // The joined source's query info becomes the layer's query context before it is handed out.
            tableJoin.setQueryContext ( joinedSource.getQueryInfo ( ) );
            result = tableJoin;
        }
        else
        {
            result = new QueryRecordSet ( service, keyType, viewId, name, queryResult, configParameter, formatType );
        }
        if ( Logs.SELECTION.isTraceEnabled ( ) ) {
            Logs.SELECTION.trace ( result.toString ( )+" created" );
        }
        return result;
    }
}
