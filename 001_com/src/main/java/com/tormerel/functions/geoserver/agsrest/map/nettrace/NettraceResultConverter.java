package com.tormerel.functions.geoserver.agsrest.map.nettrace;

import com.tormerel.comm.beans.ssc.Type_Nettrace_Result;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Nettrace_Run_Analysis;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts response from REST API to object system representation of the analysis results.
 */
class NettraceResultConverter {

    /**
     * Gets the resulting features from a processed nettrace analysis response.
     *
     * @param run Results from the nettrace analysis.
     * @return {@code List} of found features from the analysis.
     */
    public static List<LayerFeature> toNettraceResults(Type_Subresponse_Nettrace_Run_Analysis run) {
        List<LayerFeature> features = new ArrayList<>();

        // Both a missing feature block and an empty result list produce an empty list.
        if (null == run.getFeatures() || run.getFeatures().getNettrace_Results().isEmpty()) {
            return new ArrayList<>();
        }

        // The double cast turns the raw bean list into a typed list without a check; a wrong
        // element type fails only inside the loop.
        for (Type_Nettrace_Result result : run.getFeatures().getNettrace_Results()) {
            features.addAll(convertResult(result));
        }

        return features;
    }

    private static List<LayerFeature> convertResult(Type_Nettrace_Result result) {
        List<LayerFeature> features = new ArrayList<>();

        LayerId layer = IdentifierFactory.parseNumber(result.getLayerId());
        // Each object id becomes one feature on the result's layer, so n ids give n features.
        for (int id : result.getObjectIds()) {
            features.add(new LayerFeature(layer, NumericIdentifier.of(id)));
        }

        return features;
    }
}
