/*
 * Connects to WFS 1.1.0 servers. The read* overrides take a parsed WFS_Capabilities and pull out
 * the service title, the supported filter operators, the feature type operations, a sorted feature
 * type list and the HTTP endpoints of each operation. readOperationEndpoints also fills
 * extendedCapabilities as a side effect, so getExtendedCapabilities returns null until that method
 * has read an element-valued extension. The factory methods build the 1.1.0 DescribeFeatureType
 * and GetFeature requests bound to this connector.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.core.util.xml.XmlEnumUtil;
import com.tormerel.core.util.xml.XmlSchema;
import com.tormerel.functions.geoserver.common.CoordRefSystems;
import com.tormerel.functions.geoserver.common.FieldSettings;
import com.tormerel.functions.geoserver.common.FilterSupport;
import com.tormerel.functions.geoserver.common.ServiceInfo;
import com.tormerel.functions.geoserver.common.TileServiceRef;
import com.tormerel.functions.geoserver.common.params.RequestParameter;
import com.tormerel.functions.geoserver.common.xml.CapabilitiesParser;
import com.tormerel.functions.geoserver.ows.ExtendedCapabilities;
import com.tormerel.functions.geoserver.ows.ExtendedCapabilitiesReader;
import com.tormerel.functions.geoserver.ows.OwsOperation;
import com.tormerel.functions.geoserver.wfs.FeatureTypeOperation;
import com.tormerel.functions.geoserver.wfs.OperationEndpoints;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsOperation;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.FeatureTypeList;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.FeatureTypeType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.OperationsType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.WFS_Capabilities;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.request.GetFeatureRequest;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import net.opengis.ogc_wfs.ComparisonOperatorType;
import net.opengis.ogc_wfs.ComparisonOperatorsType;
import net.opengis.ogc_wfs.Filter_Capabilities;
import net.opengis.ogc_wfs.SpatialOperatorNameType;
import net.opengis.ogc_wfs.SpatialOperatorType;
import net.opengis.ows.DCP;
import net.opengis.ows.Operation;
import net.opengis.ows.OperationsMetadata;
import net.opengis.ows.RequestMethodType;

import org.w3c.dom.Element;

/**
 * A connector to a WFS server of 1.1.0 version.
 */
public class Wfs110Service extends WfsConnector<WFS_Capabilities>
{
    /**
     * Version 1.1.0, given as three components.
     */
    private static final VersionNumberMisc version = new VersionNumberMisc(new long[] { 1L, 1L, 0L });
    /**
     * Static, so one parser for WFS_Capabilities, set up with the WFS schema path under schemas/,
     * is shared by every instance.
     */
    private static final CapabilitiesParser<WFS_Capabilities> capabilitiesCache =
        new CapabilitiesParser<WFS_Capabilities>(
            WFS_Capabilities.class, "schemas/" + XmlSchema.WFS.getSchemaPath());
    
    /**
     * Set only in readOperationEndpoints. It stays null when there is no operations metadata or
     * the extension is not an Element, and a failed parse leaves any earlier value in place.
     */
    private ExtendedCapabilities extendedCapabilities;

    public Wfs110Service(TileServiceRef tileServiceRef)
    {
        super(tileServiceRef);
    }

    @Override
    protected ExtendedCapabilities getExtendedCapabilities()
    {
        return extendedCapabilities;
    }
    
    @Override
    public VersionNumberMisc getVersion()
    {
        return version;
    }
    
    @Override
    protected CapabilitiesParser<WFS_Capabilities> getCapabilitiesParser()
    {
        return capabilitiesCache;
    }

    @Override
    public ECoordRefSystem getCoordRefSystem(FieldSettings fieldSettings)
    {
        // A CRS set explicitly in the field settings wins. Otherwise the CRS is derived from the
        // axis order of the EPSG code.
        ECoordRefSystem crs = fieldSettings.getCrs();
        if (crs != null)
            return crs;
        return CoordRefSystems.fromAxisOrder(EpsgUtil.getAxisOrder(fieldSettings.getEPSGCode()));
    }
    
    @Override
    public RequestParameter getSrsParameter()
    {
        return RequestParameter.SRS;
    }

    @Override
    protected ServiceInfo readServiceInfo(com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.WFS_Capabilities wfsCapabilities)
    {
        // Requires a ServiceIdentification section; only its title is kept.
        String title = wfsCapabilities.getServiceIdentification().getTitle();
        return new ServiceInfo(title);
    }

    @Override
    protected FilterSupport readFilterCapabilities(com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.WFS_Capabilities wfsCapabilities)
    {
        Filter_Capabilities filterCapabilities = wfsCapabilities.getFilter_Capabilities();
        // Scalar and spatial capabilities are dereferenced directly, but the comparison operators
        // inside them may be absent.
        ComparisonOperatorsType comparisonOperatorsType = filterCapabilities.getScalar_Capabilities().getComparisonOperators();
        // Stays null when the server lists no comparison operators, and that null is passed to
        // FilterSupport as it is.
        List<ComparisonOperatorType> comparioperators = null;
        if (comparisonOperatorsType != null)
            comparioperators = comparisonOperatorsType.getComparisonOperators();

        // Drops repeated operator names but keeps first-seen order. For example, Intersects, BBOX,
        // Intersects becomes Intersects, BBOX.
        List<SpatialOperatorNameType> operatornames = new ArrayList<SpatialOperatorNameType>();
        List<SpatialOperatorType> spatialOperatorTypes = filterCapabilities.getSpatial_Capabilities().getSpatialOperators().getSpatialOperators();
        for(SpatialOperatorType spatialOperatorType : spatialOperatorTypes)
        {
            SpatialOperatorNameType name = spatialOperatorType.getName();
            if (!operatornames.contains(name))
                operatornames.add(name);
        }

        return new FilterSupport(operatornames, comparioperators);
    }

    @Override
    protected List<FeatureTypeOperation> readOperations(WFS_Capabilities wfsCapabilities)
    {
        FeatureTypeList featureTypeList = wfsCapabilities.getFeatureTypeList();
        // Returns an empty list when there is no FeatureTypeList or it has no Operations element.
        // Otherwise XmlEnumUtil maps each operation name to FeatureTypeOperation.
        if (featureTypeList != null)
        {
            OperationsType operations = featureTypeList.getOperations();
            if (operations != null)
                return XmlEnumUtil.toEnumList(FeatureTypeOperation.class, operations.getOperations());
        }
        return new ArrayList<FeatureTypeOperation>();
    }

    @Override
    protected List<FeatureTypeInfo> readFeatureTypes(WFS_Capabilities wfsCapabilities)
    {
        List<FeatureTypeInfo> result = new ArrayList<FeatureTypeInfo>();
        FeatureTypeList featureTypeList = wfsCapabilities.getFeatureTypeList();

        if (featureTypeList != null)
        {
            for (FeatureTypeType type : featureTypeList.getFeatureTypes())
                result.add(new FeatureTypeInfo(type, this));

            // Orders by FeatureTypeInfo's natural ordering.
            Collections.sort(result);
        }
        return result;
    }

    @Override
    protected List<OperationEndpoints> readOperationEndpoints(WFS_Capabilities wfsCapabilities)
    {
        OperationsMetadata operationsMetadata = wfsCapabilities.getOperationsMetadata();
        List<OperationEndpoints> operationEndpoints = new ArrayList<OperationEndpoints>();
        if (operationsMetadata != null)
        {
            // Collects every distinct (method, href) endpoint across all operations, so operations
            // that share a URL reuse one OwsOperation instance.
            List<OwsOperation> endpointRoot = new ArrayList<OwsOperation>();
            
            for(Operation operation : operationsMetadata.getOperations())
            {
                String operationName = operation.getName();
                // Any exception while handling an operation, such as a name that XmlEnumUtil
                // cannot map to WfsOperation, skips only that operation. The loop then goes on
                // with the next one.
                try
                {
                    // try to find the operation. If not found, it should have been thrown an error
                    WfsOperation operationName2 = XmlEnumUtil.toEnum(WfsOperation.class, operationName);
                    List<OwsOperation> offlineEndpoint2 = new ArrayList<OwsOperation>();
                    
                    for(DCP dcp : operation.getDCPS())
                    {
                        net.opengis.ows.HTTP dcpHttp = dcp.getHTTP();
                        // A single HTTP DCP can list several Get and Post elements, and each
                        // becomes one endpoint.
                        for(JAXBElement<RequestMethodType> element : dcpHttp.getGetsAndPosts())
                        {
                            RequestMethodType endpointValue = element.getValue();
                            QName qName = element.getName();
                            String methodName = qName.getLocalPart();

                            // Any element local name other than exactly "Get" is treated as POST.
                            HttpMethod method = "Get".equals(methodName) ? HttpMethod.GET : HttpMethod.POST;

                            OwsOperation endpoint = new OwsOperation(method, endpointValue.getHref());
                            // A linear search by equals. If an equal endpoint is already known,
                            // that shared instance replaces the new one. For example, if
                            // GetCapabilities and GetFeature both give GET with the same href,
                            // both end up holding one object.
                            OwsOperation equalEndpoint = null;
                            for (OwsOperation endpointInRoot : endpointRoot)
                            {
                                if (endpointInRoot.equals(endpoint))
                                {
                                    equalEndpoint = endpointInRoot;
                                    break;
                                }
                            }

                            if (equalEndpoint == null)
                                endpointRoot.add(endpoint);
                            else
                                endpoint = equalEndpoint;

                            offlineEndpoint2.add(endpoint);
                        }
                    }

                    // Added only after all DCPs have been read, so a failure partway through drops
                    // the whole operation. Endpoints it already put into endpointRoot stay there.
                    operationEndpoints.add(new OperationEndpoints(operationName2, offlineEndpoint2));
                }
                catch (Exception ex)
                {
                    ThrowableUtil.toLoggable("Ignore the WFS operation " + operationName, ex, LOG_ERROR_CODE.FAILOVER);
                }
            }

            Object extendedCapabilities = operationsMetadata.getExtendedCapabilities();
            // Only a DOM Element is parsed; null or any other object leaves the field unchanged.
            if (extendedCapabilities instanceof Element)
            {
                try
                {
                    this.extendedCapabilities = ExtendedCapabilitiesReader.read((Element)extendedCapabilities);
                }
                catch (Exception ex)
                {
                    // A parse failure is logged and the endpoints collected so far are still
                    // returned.
                    ThrowableUtil.toLoggable("Failed to parse the extended capaibilities of the WFS server " + toString(), ex, LOG_ERROR_CODE.WFS_UNKNOWN_CAPABILITIES_EXTENSION)
                    .log();
                }
            }
        }
        return operationEndpoints;
    }

    /**
     * Used by newGetFeatureRequest; it creates a request without an explicit HTTP method.
     */
    protected GetFeatureRequest createGetFeatureRequest(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List sptialFilterType)
    {
        return new GetFeatureRequest(layer, geometry, sptialFilterType, this);
    }
    
    protected DescribeFeatureTypeRequest createDescribeFeatureTypeRequest(WfsFeatureType<?,?>[] featureTypes)
    {
        return new DescribeFeatureTypeRequest(this, featureTypes);
    }
    
    @Override
    protected com.tormerel.functions.geoserver.wfs.request.DescribeFeatureTypeRequest newDescribeFeatureTypeRequest(WfsFeatureType<?,?>[] featureTypes)
    {
        return createDescribeFeatureTypeRequest(featureTypes);
    }
    
    /**
     * Unlike newGetFeatureRequest, this passes the caller's HTTP method through to the request.
     */
    @Override
    protected com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest newGetFeatureRequestWithMethod(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List sptialFilterType, HttpMethod method)
    {
        return new GetFeatureRequest(layer, geometry, sptialFilterType, this, method);
    }
    
    @Override
    protected com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest newGetFeatureRequest(AbstractQuery<?> layer, IPointColl geometry, Spatial_Rel_List sptialFilterType)
    {
        return createGetFeatureRequest(layer, geometry, sptialFilterType);
    }
}
