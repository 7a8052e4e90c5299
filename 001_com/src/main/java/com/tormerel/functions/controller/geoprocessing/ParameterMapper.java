/*
 * Turns the name/value pairs a client sent into typed values for a geoprocessing service's
 * parameters, keyed by parameter identifier. buildParameterMap collects the client values whose
 * name matches each parameter and picks a mapping by the parameter's data type. Multi-value
 * parameters with choices go through selectChoices, which reads the client values as flags. A
 * parameter with no matching client value is left out of the result, except for multi-value ones,
 * which are always put.
 */
package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.geop.Type_Feature_Service_Url;
import com.tormerel.comm.beans.geop.Type_Gp_Feature_Service_Url;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisJsonBinder;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Helper mapping user input values to the {@link GpParameter2} inputs.
 *
 */
public class ParameterMapper {

	private ParameterMapper() {
	}

	protected static Map<String, Type_Mixed_Value_Complex> buildParameterMap(
		final List<GpParameter2> parameters, final List<PARAMETER_Client> clients) {
		final Map<String, Type_Mixed_Value_Complex> result = new HashMap<>();
		for (final GpParameter2 parameter : parameters) {
			// Each parameter gets a fresh stream, and every branch below consumes it exactly once.
			final Stream<String> thisValues = streamValues(clients, parameter);
			if (parameter.getDataType() == DataType.MULTI_VALUE) {
				final Type_Mixed_Value_Complex value;
				if (parameter.hasChoices()) {
					value = buildMultiValue(
						thisValues.collect(Collectors.toList()), parameter);
				} else {
					value = parameter.getValue(
						thisValues.toArray(String[]::new));
				}
				result.put(parameter.getIdentifier(), value);
			} else if (parameter.getDataType() == DataType.FEATURE_RECORDSET_LAYER) {
				final List<String> recordValues = thisValues.collect(Collectors.toList());
				// Only a single value may be a feature service URL; when it parses, that URL is
				// stored and the feature records path below is skipped.
				if (recordValues.size() == 1) {
					final Optional<Type_Gp_Feature_Service_Url> featSrc = SpatialAnalysisJsonBinder
						.parseFeatureServiceUrl(recordValues.iterator().next())
						.map(ParameterMapper::toGpFeatureServiceUrl);
					if (featSrc.isPresent()) {
						result.put(parameter.getIdentifier(), featSrc.get());
						continue;
					}
				}
				// Otherwise the values are read as feature records, and an empty Optional leaves
				// the parameter out of the result.
				parameter.getFeatures(recordValues).ifPresent(value -> result.put(parameter.getIdentifier(), value));
			} else {
				// For any other type only the first matching client value is used; later values
				// with the same name are ignored.
				thisValues.findFirst().ifPresent(value -> {
					final Type_Mixed_Value_Complex complex = parameter.getValue(value);
					result.put(parameter.getIdentifier(), complex);
				});
			}
		}
		return result;
	}

	private static Type_Gp_Feature_Service_Url toGpFeatureServiceUrl(
		final Type_Feature_Service_Url url) {
		final Type_Gp_Feature_Service_Url featSrc = new Type_Gp_Feature_Service_Url();
			featSrc.setUrl(url.getUrl());
			featSrc.setFilter(url.getFilter());
			featSrc.setServiceToken(url.getServiceToken());
			featSrc.setComplex(featSrc);
			return featSrc;
	}

	private static Stream<String> streamValues(final List<PARAMETER_Client> clients,
			final GpParameter2 parameter) {
		return clients.stream().filter(
			client -> client.getName().equals(parameter.getIdentifier()))
			.map(PARAMETER_Client::getValue);
	}

	private static Type_Mixed_Value_Complex buildMultiValue(
			final List<String> clientValue, final GpParameter2 parameter) {
		final List<String> choices = selectChoices(clientValue, parameter);
		return parameter.getValue(choices.toArray(new String[choices.size()]));
	}

	/**
	 * Client values are positional flags over the parameter's choices: "1" selects the choice at
	 * the same index, and any other value skips it. For example, values ["1","0","1"] with choices
	 * [A,B,C] give [A,C]. There must be no more values than choices, since each index is looked up
	 * in the choice list.
	 */
	protected static List<String> selectChoices(final List<String> clientValue,
			final GpParameter2 parameter) {
		final List<String> choices = new ArrayList<>();
		int idx = 0;
		for (final String str : clientValue) {
			if ("1".equals(str)) {
				choices.add(parameter.getChoices().get(idx));
			}
			idx++;
		}
		return choices;
	}

}
