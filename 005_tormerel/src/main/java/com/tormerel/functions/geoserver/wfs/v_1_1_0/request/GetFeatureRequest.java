/*
 * Builds a WFS 1.1.0 GetFeature document with a single Query for one layer. The Query takes
 * property names from the visible columns, the type name from the feature type, and a filter built
 * either from feature ids or from the layer condition plus an optional geometry. It also takes an
 * srsName when the type requires one. The superclass reads the document through getFeatureRequest.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.request;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.document.WfsDocument;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.FeatureTypeInfo;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.FilterBuilder;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.RequestDefaults;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.GetFeature;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.Query;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.FieldDescriptor;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import net.opengis.ogc_wfs.Filter;
import net.opengis.ogc_wfs.GmlObjectId;

/**
 * A primitive feature query.
 */
public class GetFeatureRequest extends com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest
{	
	private final GetFeature getFeatureRequest = new GetFeature();
	
	public GetFeatureRequest(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List spatialFilter, WfsConnector<? extends WfsDocument> connector)
    {
        // Delegates with a null HttpMethod.
        this(layer, geometry, spatialFilter, connector, null);
    }
	
	public GetFeatureRequest(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List spatialFilter, WfsConnector<? extends WfsDocument> connector, HttpMethod httpMethod)
	{
	    super(layer, connector, httpMethod);
		// MaxFeatures is set one above the query limit, so a limit of 100 requests 101. With no
		// limit, MaxFeatures stays unset.
		BigInteger maxFeatures = layer.getQuery().getMaxFeatureCount();
		if(maxFeatures != null)
		    getFeatureRequest.setMaxFeatures(maxFeatures.add(BigInteger.ONE));
		
        RequestDefaults.setServiceAndVersion(getFeatureRequest, connector);
        
        // Service and version are set before the query is appended; the order does not affect the
        // document.
        Query query = buildQuery(layer, geometry, spatialFilter);
        getFeatureRequest.getQueries().add(query);
	}

	
	private static Query buildQuery(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List spatialFilter)
	{
	    Query query = new Query();
	    
        // set which attributes of the feature type are transferred
	    List<QName> propertyNames = getPropertyNames(layer.getRecordSource());
	    query.getPropertyNames().addAll(propertyNames);
	    
        // The casts require the layer's data source to be a WfsFeatureTypeWrapper whose feature
        // type is a 1.1.0 FeatureTypeInfo. Anything else throws ClassCastException.
        com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper wfsLayer = (com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper) layer.getDataSource();

        FeatureTypeInfo featureType = (FeatureTypeInfo) wfsLayer.getFeatureType();
        query.getTypeNames().add(featureType.getTypeName());

        Filter filter = buildFilter(layer, geometry, spatialFilter, featureType);
        query.setFilter(filter);
        // The srsName comes from the layer's field settings and is set only when the feature type
        // asks for it.
        if (featureType.requiresSrsName())
            query.setSrsName(wfsLayer.getFieldSettings().getSrsName());
        return query;
	}
	
	public static List<QName> getPropertyNames(FeatureTable<?> recordSource)
	{
	    // An empty list means no PropertyName elements, which is used when a QueryResult selects
	    // all columns. Otherwise each non-hidden column is listed by field name as a QName with no
	    // namespace.
	    if(recordSource instanceof QueryResult && ((QueryResult)recordSource).selectsAllColumns())
	        return Collections.emptyList();
	    else
	    {
	        List<QName> propertyNames = new ArrayList<QName>();
	        for (FieldDescriptor column : recordSource.getColumns())
	        {
	            if (!column.isHidden())
	            	propertyNames.add(new QName(column.getFieldName()));
	        }
	        return propertyNames;
	    }
	}
	
    public static Filter buildFilter(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List spatialFilter, FeatureTypeInfo featureType)
    {
        Filter filter = null;
        // Id-based results ignore both the geometry and the layer condition.
        if(layer instanceof LayerQueryResult)
            filter = buildIdFilter(layer);
        else
        {
            Condition condition = layer.getCondition();
            // A condition whose constant value is Boolean.TRUE adds no filter.
            if (condition != null && condition.getConstantValue() != Boolean.TRUE)
            {
                filter = new Filter();
                filter.setGENERIC_OP(FilterBuilder.fromCondition(condition));
            }

            // Null means there is no spatial part; the result is then the condition filter alone,
            // or null.
            JAXBElement geometryFilter = FilterBuilder.fromGeometry(geometry, spatialFilter, featureType);
            if (geometryFilter != null)
            {
                if (filter == null)
                {
                    filter = new Filter();
                    filter.setGENERIC_OP(geometryFilter);
                }
                else
                    filter.setGENERIC_OP(FilterBuilder.combine(geometryFilter, filter.getGENERIC_OP()));
            }
        }
        // Null when there is nothing to filter.
        return filter;
    }
	
	public static Filter buildIdFilter(AbstractQuery<?> layer)
	{
	    Filter filter = null;
        // Each id becomes one GmlObjectId, and duplicates are kept. With no ids the filter stays
        // null.
        for (String id : ((LayerQueryResult)layer).getFeatureIds())
        {
            if(filter == null)
            	filter = new Filter();
            
            GmlObjectId gmlObjectId = new GmlObjectId();
            gmlObjectId.setId(id);
            filter.getGmlObjectIds().add(gmlObjectId);
        }
        return filter;
    }
	
	@Override
	protected GetFeature getGetFeature()
	{
	    return getFeatureRequest;
	}
	
	@Override
	protected WfsDocument getFeatureRequest()
	{
		// Returns the same GetFeature instance that getGetFeature returns.
		return getGetFeature();
	}
}
