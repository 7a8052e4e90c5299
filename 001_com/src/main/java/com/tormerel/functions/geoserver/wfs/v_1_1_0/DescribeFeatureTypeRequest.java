/*
 * Builds the WFS 1.1.0 DescribeFeatureType body entirely in the constructor. The service and
 * version headers come from the service first, then the qualified name of each requested feature
 * type is appended to the type names, and getResult hands back that same object.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.DescribeFeatureType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class DescribeFeatureTypeRequest extends com.tormerel.functions.geoserver.wfs.request.DescribeFeatureTypeRequest {

	private final DescribeFeatureType describeFeatureType = new DescribeFeatureType();
	
	public DescribeFeatureTypeRequest(WfsCapabilities<?> service,
			WfsFeatureType<?, ?>[] target) {
		super(service, target);
		RequestHeaders.applyHeaders(this.describeFeatureType, (WfsCapabilities<?>) getService());
		 // A null or empty feature type array passes this check as false, so the body is sent with
		 // an empty type name list.
		 if (ArrayUtils.isNotEmpty(getFeatureTypes())) {
	            for (WfsFeatureType targets : getFeatureTypes()) {
	                this.describeFeatureType.getTypeNames().add(targets.getQualifiedName());
	            }
	        }
	}

	@Override
	protected Map<OgcParameter, String> getExtraParameters() {
		// No extra key-value parameters are needed; each call returns a new, empty map.
		return new HashMap<OgcParameter, String>(); 
	}

	@Override
	protected Result getResult() {
		return this.describeFeatureType;
	}

}
