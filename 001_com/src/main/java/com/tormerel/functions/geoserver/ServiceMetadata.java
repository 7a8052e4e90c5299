/*
 * A GIS service that exposes parameter definitions as a list, by name or by ID. It runs jobs with
 * mixed-value parameters, sends raw requests and reads layer metadata.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.JobResultHolder;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface ServiceMetadata<T extends ServiceType> extends GisService<T> {
	String getHostType();
	Enum_Execution_Type getExecutionType();
	List<GpParameter2> getLayerDefinitions();
	Map<String, GpParameter2> getLayersByName();
	Map<String, GpParameter2> getLayersById();
	Optional<GpParameter2> findLayerByName(String name);
	Optional<GpParameter2> findLayerById(String value);
	
	/**
	 * The one-argument form always passes raw as false, so callers wanting raw results must call
	 * the two-argument form.
	 */
	default JobResult execute(final Map<String, Type_Mixed_Value_Complex> params) {
		return execute(params, false);
	}
	
	JobResult execute(final Map<String, Type_Mixed_Value_Complex> params, boolean raw);
	JobResultHolder getLayerDetails(String id);
	JobResult executeWithOptions(String uri, Map<String, String> options);
	boolean isSynchronous();
	String sendRequest(String json, byte[] reqBody);
	String getServiceId();
	String getLayerMetadata(String id);
}
