/*
 * Runs a grouped statistics query against a table layer. For every distinct value of one field, it
 * asks the service for the chosen statistic functions of that same field and collects the numbers
 * per group. The constructor fixes the filter, field and functions. getStatistics lazily builds
 * and caches the communication object, which createRest hands to the base operation, and
 * parseResponse then reads its reply into resultsByGroup. resetCachedResult drops the cached
 * object so the next call builds a fresh request.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests.query.statistics;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFeatureStatistics;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Statistic_Description;
import com.tormerel.comm.beans.feat.Type_Request_Query_Statistics;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.layer.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedStatisticsQuery
    extends AuthRestOperation
{

    /**
     * Prefix of every output statistic field name. Responses are decoded by stripping it, so the
     * request and the parser must use the same prefix.
     */
    private static final String STAT_FIELD_PREFIX = "syn_stat_field_";


    private final ArcGisService<? extends AEndpointEsriService> endpoint;

    private final String fieldName;

    private final TableLayer layer;

    private final EnumSet<Enum_Statistic_Function> statisticTypes;

    private final String whereClause;

    private CommFeatureStatistics statistics;

    /**
     * Maps each group value to the statistic values returned for it; null until parseResponse has
     * read features.
     */
    private Map<String, Map<Enum_Statistic_Function, Double>> resultsByGroup;


    public GroupedStatisticsQuery( MapServiceRest service, AbstractRestField field, TableLayer layer, Condition where,
                                   EnumSet<Enum_Statistic_Function> statisticsTypes )
    {
        super( service );

        this.fieldName = field.getName();
        this.layer = layer;

        Condition _where = where;

        // Without a caller condition, the query is limited to rows where the field is not null.
        if ( _where == null )
        {
            _where = CompNull.notNullOn( field );
        }

        // Rendered once here in the layer's own SQL dialect; later changes to the condition object
        // do not affect the request.
        this.whereClause = _where.toString( layer.getSqlSyntax() );

        // Only null is rejected. The given set is stored as is, not copied.
        if ( statisticsTypes == null )
        {
            throw UncheckedException
                .newMessageBuilder( "At least one statisticsType must be set to use to use this operation, not null." );
        }

        this.statisticTypes = statisticsTypes;

        this.endpoint = service.getServiceConfig();
    }


    @Override
    protected void resetCachedResult()
    {
        this.statistics = null;
    }


    protected CommFeatureStatistics getStatistics()
    {
        // Built on first use and reused until resetCachedResult clears it, so parseResponse and
        // createRest work on one request and its response.
        if ( this.statistics == null )
        {
            // query our table layer
            String queryID = this.layer.getNativeQueryID();

            getLogger().log( "Layer " + this.layer.toString() + ", id " + this.layer.getIdentifier() );

            // Checked before any request is built, so an unsupported layer fails with its own
            // error code instead of a service error.
            if ( !this.layer.isSupportingStatistics() )
            {
                getLogger().log( "The layer does not support statistics" );
                throw new UncheckedException( "The layer " + this.layer.getName() + " from the service "
                    + this.layer.getMapService().getIdentifier() + " does not support statistics", null,
                                              LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS );
            }

            final Type_Request_Query_Statistics request = new Type_Request_Query_Statistics();

            request.setWhere( this.whereClause );
            // Grouping and ordering by the same field gives one feature per distinct value, sorted
            // by that value.
            request.setGroupByFieldsForStatistics( this.fieldName );
            request.setOrderByFields( this.fieldName );

            for ( final Enum_Statistic_Function statisticType : this.statisticTypes )
            {
                Statistic_Description stat = new Statistic_Description();

                stat.setOnStatisticField( this.fieldName );
                stat.setStatisticType( statisticType );
                // Example: with COUNT requested, the output field is named syn_stat_field_
                // followed by the statistic's string form. parseResponse later strips the prefix
                // and upper-cases the rest to find the enum constant again.
                stat.setOutStatisticFieldName( STAT_FIELD_PREFIX + statisticType );

                request.getOutStatistics().add( stat );
            }

            getLogger()
                .log( "retrieving (using the query method with outStatistics) the statistics '" + this.statisticTypes
                    + "' of the field " + this.fieldName + " where " + this.whereClause );
            this.statistics =
                new CommFeatureStatistics( RestContext.getInstance(), this.endpoint.getConnectionType(), queryID, false,
                                           getTokenParam(), request );
        }

        return this.statistics;
    }


    @Override
    protected RestOperationKind getOperationType()
    {
        return RestOperationKind.QueryTableStatisticsGrouped;
    }


    @Override
    protected void parseResponse()
    {
        // Goes through getStatistics, which builds the request if nothing is cached yet.
        Array_Of_Feature features = getStatistics().getResponseREST().getFeatures();

        // With no features block, the method returns and resultsByGroup keeps its previous value,
        // which is null on a first run.
        if ( features == null )
        {
            return;
        }

        List<Feature> featureList = features.getFeatures();

        this.resultsByGroup = new HashMap<String, Map<Enum_Statistic_Function, Double>>();
        for ( Feature feature : featureList )
        {
            String group = null;
            Map<Enum_Statistic_Function, Double> results = new EnumMap<Enum_Statistic_Function, Double>( Enum_Statistic_Function.class );
            for ( Type_Kv kv : feature.getAttributes().getKvs() )
            {
                String keyIgnoreCase = kv.getKey();

                // The group field is matched case-insensitively against the original key. If no
                // attribute of a feature matches, group stays null and that feature's results are
                // stored under a null key.
                if ( this.fieldName.equalsIgnoreCase( keyIgnoreCase ) )
                {
                    group = JSONFieldKeyValue.parseValueAsString( kv.getValue() );
                    continue;
                }

                // Lower-cased so the prefix check and the later enum lookup do not depend on the
                // key case the service returns.
                keyIgnoreCase = kv.getKey().toLowerCase();

                if ( keyIgnoreCase.startsWith( STAT_FIELD_PREFIX ) )
                {
                    // Worked example: key SYN_STAT_FIELD_COUNT becomes syn_stat_field_count, then
                    // count, and valueOf("COUNT") finds the constant.
                    String stat = keyIgnoreCase.replaceFirst( STAT_FIELD_PREFIX, "" );
                    String valueStr = JSONFieldKeyValue.parseValueAsString( kv.getValue() );
                    Double value = null;
                    // Values that isVoid rejects are stored as null rather than parsed, so a
                    // missing statistic is not reported as 0.
                    if ( Objects.isVoid( valueStr ) == false )
                    {
                        value = Double.parseDouble( valueStr );
                    }

                    results.put( Enum_Statistic_Function.valueOf( stat.toUpperCase() ), value );
                }
                else
                {
                    // Any attribute that is neither the group field nor a prefixed statistic
                    // aborts parsing of the whole response.
                    throw UncheckedException
                        .newMessageBuilder( "Unexpected REST Response. Key name '" + kv.getKey()
                            + "' does not start with '" + STAT_FIELD_PREFIX + "' as it should." );
                }

            }
            // A repeated group value replaces the earlier entry for that group.
            this.resultsByGroup.put( group, results );
        }
    }


    public Map<String, Map<Enum_Statistic_Function, Double>> getResultsByGroup()
    {
        return this.resultsByGroup;
    }


    /**
     * A map of group names and the amount of features belonging to each group.
     * 
     * @return key is the value of the grouped field, value is the feature count.
     */
    public Map<String, Double> getCountsByGroup()
    {
        // Picks only the COUNT entry of each group, which is null where COUNT was not requested or
        // came back empty. resultsByGroup must already have been filled by parseResponse.
        Map<String, Double> counts = new HashMap<String, Double>();
        for ( Map.Entry<String, Map<Enum_Statistic_Function, Double>> stats : this.resultsByGroup.entrySet() )
        {
            counts.put( stats.getKey(), stats.getValue().get( Enum_Statistic_Function.COUNT ) );
        }
        return counts;
    }


    @Override
    protected ACommREST createRest()
    {
        // Returns the same cached object that parseResponse reads, so both work on one request and
        // its response.
        return getStatistics();
    }

}
