package com.tormerel.functions.impl.editing;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.impl.editing.action.EditAction2;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.List;
import java.util.Map;

/**
 * Writes the edits of a user layer into the service behind it (a feature service or the map service
 * of the layer). Each call runs one edit operation and returns the result of every feature it
 * touched.
 */
public interface EditingService {

    /**
     * Writes the changed attributes and geometries of the edited features.
     */
    List<Type_Edit_Result> updateFeatures(UserLayerEditQuery<EditDimensionQuery> query);

    /**
     * Adds the edited features as new features.
     */
    List<Type_Edit_Result> createFeatures(UserLayerEditQuery<EditDimensionQuery> query);

    /**
     * Deletes the edited features.
     */
    List<Type_Edit_Result> deleteFeatures(UserLayerEditQuery<EditDimensionQuery> query);

    /**
     * Creates features as copies of the features the query selects in its source layer.
     */
    List<Type_Edit_Result> applyCreate(UserLayerEditQuery<EditDimensionQuery> query);

    /**
     * Replaces the selected features by the given features (merge, split): the given features are
     * created and the selected ones deleted.
     *
     * @param idField the name of the object id field of the given features
     * @return the results of the created features under CREATE and of the deleted ones under DELETE
     */
    Map<EditAction2, List<Type_Edit_Result>> deleteFeatures(UserLayerEditQuery<EditDimensionQuery> query, String idField,
            List<Feature> features);

    /**
     * Creates, updates and deletes features in one operation.
     *
     * @param rollbackOnFailure whether every edit is undone when one of them fails
     * @return the results under CREATE, UPDATE and DELETE
     */
    Map<EditAction2, List<Type_Edit_Result>> applyEdits(UserLayerEditQuery<EditDimensionQuery> createQuery,
            UserLayerEditQuery<EditDimensionQuery> updateQuery, UserLayerEditQuery<EditDimensionQuery> deleteQuery,
            boolean rollbackOnFailure);

    /**
     * Brings the editability of the layers of the given edits up to date with the service.
     */
    void applyChanges(List<EditDimensionQuery> queries);
}
