/*
 * Turns a query function, a point collection and spatial relations into one WFS 1.1.0 GetFeature
 * body with a single Query, all built in the constructor. The constructor sets the feature limit
 * and headers, lists the non-virtual columns as property names, and resolves the requested type
 * through the source layer's geometry delegate. It then builds a filter either from feature ids or
 * from the attribute condition joined with a spatial filter. buildGetFeature and getResult both
 * return that one prebuilt object.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.GetFeature;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.Query;
import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import net.opengis.ogc_wfs.Filter;
import net.opengis.ogc_wfs.GmlObjectId;

public class GetFeatureRequest extends com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest {
	
	private final GetFeature getFeatureRequest = new GetFeature();
	
	public GetFeatureRequest(AbstractQueryFunction<?> function, IPointColl coll,
			Spatial_Rel_List relations, WfsCapabilities<? extends Result> service, RequestMethod forcedRequest) {
		super(function, service, forcedRequest);

		 // With a maxRows of 100 the server is asked for 101 features; a null limit leaves
		 // MaxFeatures unset.
		 BigInteger max = getFeatureType().getQueryOptions().getMaxRows();

	        if (max != null) {
	            //request one feature more than the limit
	            this.getFeatureRequest.setMaxFeatures(max.add(BigInteger.ONE));
	        }
	        
	        RequestHeaders.applyHeaders(this.getFeatureRequest, (WfsCapabilities<?>) getService());
	        
	        Query q = new Query();

	        // Virtual columns are skipped, so only stored columns are requested as property names.
	        for (DataColumn column : getFeatureType().getTarget().getColumns()) {
	            if (!column.isVirtual()) {
	                QName name = column.getQName();
	                q.getPropertyNames().add(name);
	            }
	        }
	        
	        
	        // Assumes the source type is a WfsFeatureTypeLayer whose geometry delegate is a
	        // FeatureTypeInfo; otherwise the casts throw.
	        WfsFeatureTypeLayer sourceType = (WfsFeatureTypeLayer) getFeatureType().getColumn2();
	        FeatureTypeInfo info = (FeatureTypeInfo) sourceType.findGeometryDelegate();
	        
	        q.getTypeNames().add(info.getQualifiedName());
	        
	        Filter filter = null;
	        // In this branch the filter holds only GML object ids, one per field name, and the
	        // condition and spatial relations are ignored. With no names the filter stays null and
	        // the query is unfiltered.
	        if (function instanceof ResultFieldsQueryConfig) {
	            for (String fid : ((AbstractFilterQuery<?>) function).getFieldNames()) {
	                if (filter == null) {
	                    filter = new Filter();
	                }
	                
	                GmlObjectId objectId = new GmlObjectId();
	                objectId.setId(fid);
	                filter.getGmlObjectIds().add(objectId);
	            }
	        } else {
	            final Condition condition = getFeatureType().getCondition();
	            
	            // A condition that always evaluates to true would match every feature, so it adds
	            // no filter. A condition whose value is not a constant true is encoded as an OGC
	            // filter.
	            if (condition != null && condition.evaluateConstant() != Boolean.TRUE) {
	                filter = new Filter();
	                filter.setGENERIC_OP(OgcFilterEncoder.toOgcFilter(condition));
	            }
	            
				// When a spatial filter exists it is used alone if there was no attribute filter;
				// otherwise it is ANDed with the attribute filter already set.
				JAXBElement factory = OgcFilterEncoder.toSpatialFilter(coll, relations, info);
	            
	            if (factory != null) {
	                if (filter == null) {
	                    filter = new Filter();
	                    filter.setGENERIC_OP(factory);
	                } else {
	                    filter.setGENERIC_OP(OgcFilterEncoder.andOf(factory, filter.getGENERIC_OP()));
	                }
	            }
	        }
	        
	        q.setFilter(filter);
	        
	        // The SRS name comes from the source layer's filter and is set only when items are
	        // loaded.
	        if (info.shouldLoadItems()) {
	            //only specify the SRS name when loading the data
	            q.setSrsName(sourceType.getFilter().getSrString());
	        }
	        
	        this.getFeatureRequest.getQueries().add(q);
	}
	
	/**
	 * Delegates with a null forced request method.
	 */
	public GetFeatureRequest(AbstractQueryFunction<?> function, IPointColl coll, Spatial_Rel_List relations,
			WfsCapabilities<? extends Result> service) {
		this(function, coll, relations, service, null);
	}

	@Override
	protected GetFeature buildGetFeature() {
		return this.getFeatureRequest;
	}

	@Override
	protected Result getResult() {
		return buildGetFeature();
	}

}
