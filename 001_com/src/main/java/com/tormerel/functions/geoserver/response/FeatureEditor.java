/*
 * Contract for a GIS service that applies edit dimension queries and fetches editable features.
 * Each query variant takes a UserLayerEditQuery plus the ExternalappEditingFunction and returns an
 * EditItem list. mergeFeatures takes one query each for adds, updates and deletes, plus a
 * managedTransaction flag, and returns an EditBatch.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;

import java.util.List;

public interface FeatureEditor<T extends ServiceType>
        extends GisService<T> {
    void applyChanges(List<EditDimensionQuery> editDimensionQueries);

    List<EditItem> queryFeatures(UserLayerEditQuery<EditDimensionQuery> userLayerEditQuery, ExternalappEditingFunction fn);

    /**
     * Deprecated; takes the same parameters as queryFeatures and returns the same result type.
     */
    @Deprecated
    List<EditItem> queryFeaturesLegacy(UserLayerEditQuery<EditDimensionQuery> userLayerEditQuery, ExternalappEditingFunction fn);

    List<EditItem> queryFeaturesByExtent(UserLayerEditQuery<EditDimensionQuery> userLayerEditQuery, ExternalappEditingFunction fn);

    List<EditItem> queryFeaturesByGeometry(UserLayerEditQuery<EditDimensionQuery> userLayerEditQuery, ExternalappEditingFunction fn);

    /**
     * Its result carries separate add, update and delete lists, matching the three query
     * arguments.
     */
    EditBatch mergeFeatures(UserLayerEditQuery<EditDimensionQuery> adds,
                            UserLayerEditQuery<EditDimensionQuery> updates,
                            UserLayerEditQuery<EditDimensionQuery> deletes,
                            ExternalappEditingFunction fn,
                            boolean managedTransaction);
}
