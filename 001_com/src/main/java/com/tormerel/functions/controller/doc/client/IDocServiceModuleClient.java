/*
 * Declares the single query a doc service client offers: filtering a feature layer by feature ids
 * and main groups, which DocServiceModuleClientImpl answers with a feature or fault result.
 */
package com.tormerel.functions.controller.doc.client;

import com.tormerel.functions.controller.doc.exception.DocServiceModuleClientException;
import com.tormerel.functions.controller.doc.json.resource.root.IRestResourceRoot;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;

public interface IDocServiceModuleClient {
    IRestResourceRoot filterFeatures(EOeiFeatureLayer featureLayer, long[] featureIds,
                                     String[] mainGroups) throws DocServiceModuleClientException;
}
