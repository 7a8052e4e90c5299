/*
 * Binds the generic WFS service to version 1.1.0 by parsing its capabilities document and creating
 * the matching request objects. The base class calls the parse hooks with a parsed Result; each
 * hook casts it to WFS_Capabilities and delegates to a read method. readOperationsMetadata also
 * sets the extendedCapabilities field that getOwsServiceType returns, so that value stays null
 * until operations metadata with an Element extension has been parsed. The create methods hand
 * back the DescribeFeatureType and GetFeature request classes of this version, passing this
 * service so the requests can take their headers from it.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.xml.KnownNamespace;
import com.tormerel.core.util.xml.XmlUtil;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.layer.FilterOperators;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.ows.BooleanCapability;
import com.tormerel.functions.geoserver.ows.CapabilityKey;
import com.tormerel.functions.geoserver.ows.VendorCapabilitiesFactory;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureOperation;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsOperations;
import com.tormerel.functions.geoserver.wfs.WfsRequestType;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.FeatureTypeList;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.FeatureTypeType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.OperationsType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.WFS_Capabilities;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;

import net.opengis.ogc_wfs.ComparisonOperatorsType;
import net.opengis.ogc_wfs.Filter_Capabilities;
import net.opengis.ogc_wfs.SpatialOperatorNameType;
import net.opengis.ogc_wfs.SpatialOperatorType;
import net.opengis.ows.DCP;
import net.opengis.ows.Operation;
import net.opengis.ows.OperationsMetadata;
import net.opengis.ows.RequestMethodType;

import org.w3c.dom.Element;

public class WfsV110Service extends WfsCapabilities {
	
	/**
	 * The version 1.1.0 returned by getVersion, which RequestHeaders writes into every request
	 * body.
	 */
	private static final VersionNumberMisc VERSION = new VersionNumberMisc(new long[]{1L, 1L, 0L});
	
	/**
	 * Static, so one parser bound to the WFS schema location is shared by all instances.
	 */
	private static final ClassBinding<WFS_Capabilities> capabilitiesCache =
	        new ClassBinding<WFS_Capabilities>(WFS_Capabilities.class, "schemas/" + KnownNamespace.WFS.getSchemaLocation());
	
	/**
	 * Stays null unless readOperationsMetadata finds an Element extension and the vendor factory
	 * parses it without error.
	 */
	private BooleanCapability extendedCapabilities;
	
	public WfsV110Service(ServiceConnection connection) {
		super(connection);
	}
	
	@Override
    protected BooleanCapability getOwsServiceType() {
        return extendedCapabilities;
    }
	
	@Override
    public VersionNumberMisc getVersion() {
        return VERSION;
    }
	
	@Override
    protected ClassBinding<WFS_Capabilities> getParser() {
        return capabilitiesCache;
    }
	
	@Override
    public ECoordRefSystem findCoordRefSystem(int id) {
        return SpatialRefCache.resolveSystem(id);
    }
	
	@Override
    public OgcParameter getCapabilitiesType() {
        return OgcParameter.SRS;
    }
	
	 @SuppressWarnings("unchecked")
	    @Override
	    protected IdHolder parseServiceInfo(Result result) {
	        return readServiceInfo((WFS_Capabilities) result);
	    }
	    
	    @SuppressWarnings("unchecked")
	    @Override
	    protected List parseOperations(Result result) {
	        return readOperationsMetadata((WFS_Capabilities) result);
	    }
	    
	    @SuppressWarnings("unchecked")
	    @Override
	    protected List parseFeatureTypes(Result result) {
	        return readFeatureTypes((WFS_Capabilities) result);
	    }
	    
	    @SuppressWarnings("unchecked")
	    @Override
	    protected List parseFeatureOperations(Result result) {
	        return readOperations((WFS_Capabilities) result);
	    }
	    
	    @SuppressWarnings("unchecked")
	    @Override
	    protected FilterOperators parseFilters(Result result) {
	        return readFilterCapabilities((WFS_Capabilities) result);
	    }
	    
	    /**
	     * The service is identified by the title of its ServiceIdentification section.
	     */
	    protected IdHolder readServiceInfo(WFS_Capabilities result) {
	        return new IdHolder(result.getServiceIdentification().getTitle());
	    }
	    
	    /**
	     * Comparison operators stay null when the scalar capabilities list none. Spatial operator
	     * names keep their first-seen order without duplicates, so BBOX, Intersects, BBOX yields
	     * BBOX, Intersects.
	     */
	    protected FilterOperators readFilterCapabilities(WFS_Capabilities caps) {
	        final Filter_Capabilities filters = caps.getFilter_Capabilities();
	        List fns = null;
	        ComparisonOperatorsType ops = filters.getScalar_Capabilities().getComparisonOperators();
	        
	        if (ops != null) {
	            fns = ops.getComparisonOperators();
	        }
	        
	        final List<SpatialOperatorNameType> spatial = new ArrayList<SpatialOperatorNameType>();
	        List<SpatialOperatorType> spatialOps = filters.getSpatial_Capabilities().getSpatialOperators().getSpatialOperators();
	        
	        for (SpatialOperatorType spatialOp : spatialOps) {
	            final SpatialOperatorNameType name = spatialOp.getName();
	            
	            if (!spatial.contains(name)) {
	                spatial.add(name);
	            }
	        }
	        
	        return new FilterOperators(spatial, fns);
	    }
	    
	    /**
	     * Returns an empty list when either the feature type list or its operations are absent.
	     */
	    protected List<WfsFeatureOperation> readOperations(WFS_Capabilities caps) {
	        final FeatureTypeList typeList = caps.getFeatureTypeList();
	        final OperationsType opList = typeList != null ? typeList.getOperations() : null;
	        
	        return opList != null ? XmlUtil.fromXmlEnumValues(WfsFeatureOperation.class, opList.getOperations()) :
	            new ArrayList<WfsFeatureOperation>();
	    }
	    
	    /**
	     * Each feature type is wrapped with a reference to this service, and the list is sorted by
	     * the natural order of FeatureTypeInfo. A missing feature type list gives an empty list.
	     */
	    protected List<FeatureTypeInfo> readFeatureTypes(WFS_Capabilities caps) {
	        final List<FeatureTypeInfo> out = new ArrayList<FeatureTypeInfo>();
	        final FeatureTypeList typeList = caps.getFeatureTypeList();
	        
	        if (typeList != null) {
	            for (FeatureTypeType fType : typeList.getFeatureTypes()) {
	                out.add(new FeatureTypeInfo(fType, this));
	            }
	            
	            Collections.sort(out);
	        }
	        
	        return out;
	    }
	    
	    /**
	     * Builds one WfsOperations per operation whose name matches a WfsRequestType, each with
	     * its GET and POST endpoints. The links list spans all operations, so equal endpoints
	     * share one CapabilityKey object. If GetFeature and DescribeFeatureType both list the same
	     * GET href, both hold the same instance.
	     */
	    protected List<WfsOperations> readOperationsMetadata(WFS_Capabilities caps) {
	        final OperationsMetadata metadata = caps.getOperationsMetadata();
	        final List<WfsOperations> operations = new ArrayList<WfsOperations>();

	        if (metadata != null) {
	            final List<CapabilityKey> links = new ArrayList<CapabilityKey>();
	            
	            for (Operation operation : metadata.getOperations()) {
	                final String type = operation.getName();
	                
	                try {
	                    // An unknown operation name, or any other failure while reading this
	                    // operation, lands in the catch below, so only this operation is dropped
	                    // and the loop continues.
	                    final WfsRequestType requestType = XmlUtil.findByValue(WfsRequestType.class, type);
	                    final List<CapabilityKey> requestLinks = new ArrayList<CapabilityKey>();
	                    
	                    for (DCP dcp : operation.getDCPS()) {
	                        for (final JAXBElement<? extends RequestMethodType> element : dcp.getHTTP().getGetsAndPosts()) {
	                            // Elements named Get become GET; every other element, in practice
	                            // Post, becomes POST.
	                            final boolean get = "Get".equals(element.getName().getLocalPart());
	                            final RequestMethodType requestType2 = element.getValue();
	                            CapabilityKey cap = new CapabilityKey(get ? RequestMethod.GET : RequestMethod.POST, requestType2.getHref());
	                        
	                            CapabilityKey existing = null;
	                        
	                            //equal links of several operations share one object
	                            for (CapabilityKey link : links) {
	                                if (link.equals(cap)) {
	                                    existing = link;
	                                    break;
	                                }
	                            }
	                            
	                            if (existing == null) {
	                                links.add(cap);
	                            } else {
	                                cap = existing;
	                            }
	                        
	                            requestLinks.add(cap);
	                        }
	                    }
	                    
	                    operations.add(new WfsOperations(requestType, requestLinks));
	                } catch (Exception e) {
	                    ThrowableUtil.create("Ignore the WFS operation " + type, e, LOG_ERROR_CODE.FAILOVER);
	                }
	            }
	            
	            //parse the extended capabilities of the WFS
	            final Object extendedCapabilities = metadata.getExtendedCapabilities();
	            
	            // Extended capabilities are parsed only when they arrive as a DOM Element; on
	            // failure the error is logged and the field keeps its previous value.
	            if (extendedCapabilities instanceof Element) {
	                try {
	                    this.extendedCapabilities = VendorCapabilitiesFactory.createVendorCapabilities((Element) extendedCapabilities);
	                } catch (Exception e) {
	                    ThrowableUtil.create("Failed to parse the extended capaibilities of the WFS server " + this.toString(), e,
	                        LOG_ERROR_CODE.WFS_UNKNOWN_CAPABILITIES_EXTENSION).log();
	                }
	            }
	        }
	        
	        return operations;
	    }
	    
	    /**
	     * Called by createQueryRequest; the returned request has already filled its type names.
	     */
	    protected DescribeFeatureTypeRequest createDescribeRequest(WfsFeatureType<?, ?>[] types) {
	        return new DescribeFeatureTypeRequest(this, types);
	    }
	    
	    
	    /**
	     * Called by createSpatialRequest; no request method is forced, so the base request class
	     * picks it.
	     */
	    protected GetFeatureRequest createSpatialRequest2(AbstractQueryFunction<?> query, IPointColl coll, Spatial_Rel_List relations) {
	        return new GetFeatureRequest(query, coll, relations, this);
	    }
	    
	    /**
	     * The given request method is passed on as the forced method of the GetFeature request.
	     */
	    @Override
	    protected com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest createSpatialRequestForMethod(AbstractQueryFunction query, IPointColl coll, Spatial_Rel_List relations, RequestMethod requestMethod) {
	        return new GetFeatureRequest(query, coll, relations, this, requestMethod);
	    }
	    
	    @Override
	    protected com.tormerel.functions.geoserver.wfs.request.DescribeFeatureTypeRequest createQueryRequest(WfsFeatureType[] types) {
	        return createDescribeRequest(types);
	    }
	    
	    @Override
	    protected com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest createSpatialRequest(AbstractQueryFunction query, IPointColl coll, Spatial_Rel_List relations) {
	        return this.createSpatialRequest2(query, coll, relations);
	    }

}
