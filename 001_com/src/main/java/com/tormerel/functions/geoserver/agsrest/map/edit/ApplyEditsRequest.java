/*
 * Sends create, update and delete edits for one layer to the server as a single apply-edits
 * subrequest. The constructor does all the work of building that subrequest. It resolves the layer
 * from the three edit queries and stores it as remote layer info. It then turns each non-null
 * query into features or ids and sets the rollback flag. buildSubrequests sends only that
 * subrequest. handleSubresponses throws on a missing or failed reply; otherwise it replaces the
 * three result lists with the server's lists, which the getters then return.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.editing.kv.ColumnKvs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This request allows to apply and persist edit operations on the server.
 */
public class ApplyEditsRequest extends EditResultBase {

    /**
     * These start as empty lists, so the getters return empty lists before a response is handled.
     */
    private List<Type_Edit_Result> creates = new ArrayList<>();
    private List<Type_Edit_Result> updates = new ArrayList<>();
    private List<Type_Edit_Result> deletes = new ArrayList<>();

    /**
     * Filled completely in the constructor and never rebuilt, so the same object is sent each time
     * buildSubrequests is called.
     */
    protected Type_Subrequest_Apply_Edits applyEditsRequest = new Type_Subrequest_Apply_Edits();

    public ApplyEditsRequest(TokenServiceConnection service, UserLayerEditQuery<EditDimensionQuery> toCreate, UserLayerEditQuery<EditDimensionQuery> toUpdate,
            UserLayerEditQuery<EditDimensionQuery> toDelete, boolean rollbackOnFailure) {

        super(service);

        EditLayer<?> layer = EditLayer.resolveApplyEditsLayer(toCreate, toUpdate, toDelete);
        // One layer info object describes every create, update and delete in the request.
        this.applyEditsRequest.setLayer_Info_Remote(toLayerInfo(layer));

        // A null query skips its section, leaving that list in the subrequest empty.
        if (toCreate != null) {
            applyEditsRequest.getCreates().addAll(buildCreates(toCreate));
        }

        if (toUpdate != null) {
            applyEditsRequest.getUpdates().addAll(buildUpdates(toUpdate));
        }

        if (toDelete != null) {
            applyEditsRequest.getDeletes().addAll(buildDeleteIds(toDelete));
        }

        applyEditsRequest.setRollback_On_Failure(rollbackOnFailure);
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        return new Type_Subrequest_Ssc[] { applyEditsRequest };

    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {

        // May be null when no matching subresponse exists; throwOnError turns that case into an
        // exception.
        Type_Subresponse_Apply_Edits editFeatures = findSubresponse(Type_Subresponse_Apply_Edits.class, subresponses);

        throwOnError(editFeatures);

        // The server's result lists replace the default empty lists.
        this.creates = editFeatures.getCreates();
        this.updates = editFeatures.getUpdates();
        this.deletes = editFeatures.getDeletes();
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.ApplyEditsFeatures;
    }

    /**
     * Builds all the features to be created.
     * <p>
     * 
     * @param createValues
     *            responsible for requesting the feature to be created
     * 
     * @return - list of features to be created in the database
     */
    public static List<Feature> buildCreates(UserLayerEditQuery<EditDimensionQuery> createValues) {

        List<Feature> creates = new ArrayList<Feature>();

        for (FeatureEdit feature : createValues.getEditValues()) {

            IPointColl coll = feature.getPointColl();

            // One feature without geometry throws before any feature is added, so none of the
            // creates are sent.
            if (coll == null) {
                throw ThrowableUtil.create("feature which should be created (in '" + feature.getIdentifier()
                        + "') has no geometry. aborting edit operation. no features will be created", null);
            }

            // Uses the geometry's own spatial reference when it has one, else the current map
            // service's primary spatial reference.
            ISpatialReference spatialRef = (coll.getSpatialReference() != null) ? coll.getSpatialReference()
                    : MapServiceContext.getCurrent().getPrimarySpatialReference();
            Feature f = new Feature();
            f.setGeometry(EsriGeometryAdapter.toEsriGeometry(spatialRef, coll));

            Type_Kvs kvs = new Type_Kvs();
            // Creates carry no primary key; the attributes are only the feature's column values.
            kvs.getKvs().addAll(ColumnKvs.getColumnKvs(feature));
            f.setAttributes(kvs);

            creates.add(f);
        }

        return creates;
    }

    public static List<Feature> buildUpdates(UserLayerEditQuery<EditDimensionQuery> updateValues) {

        // check if number of editValues and QueryParam are identical
        int editValuesCount = updateValues.getEditValues().size();
        // The feature ids come from the query's field names and are paired with the edit values by
        // index.
        int queryParamCount = updateValues.getQuery().getFieldNames().size();

        // For example, three edit values with two ids throws here, and no updates are built.
        if (editValuesCount != queryParamCount) {
            throw ThrowableUtil.create(String.format(
                    "the number of features data to be updated (%d) does not correspond with the number of feature IDs given (%d). aborting edit operation. no features will be updated.",
                    editValuesCount, queryParamCount), null);
        }

        List<Feature> updates = new ArrayList<Feature>();

        for (int i = 0; i < editValuesCount; i++) {

            Feature f = new Feature();
            FeatureEdit feature = updateValues.getEditValues().get(i);
            String id = updateValues.getQuery().getFieldNames().get(i);

            IPointColl coll = feature.getPointColl();
            // Geometry is optional for updates, so an attribute-only edit leaves the feature's
            // geometry unset.
            if (null != coll) {
                ISpatialReference spatialRef = (coll.getSpatialReference() != null) ?

                        coll.getSpatialReference()
                        : MapServiceContext.getCurrent().getPrimarySpatialReference();

                f.setGeometry(EsriGeometryAdapter.toEsriGeometry(spatialRef, coll));
            }

            List<Type_Kv> fields = ColumnKvs.getColumnKvs(feature);
            Type_Kvs kvs = new Type_Kvs();
            // The primary key goes first, ahead of the edited columns. buildPrimaryKey parses the
            // id with Integer.valueOf, so an id that is not a number throws NumberFormatException.
            kvs.getKvs().add(EditResultBase.buildPrimaryKey(updateValues, id));
            kvs.getKvs().addAll(fields);
            f.setAttributes(kvs);

            updates.add(f);
        }

        return updates;
    }

    public static List<Integer> buildDeleteIds(UserLayerEditQuery<EditDimensionQuery> deleteValues) {
        // A null query gives an empty list. Otherwise each field name is parsed as an int: ["12",
        // "40"] becomes [12, 40], and an id that is not a number throws NumberFormatException.
        if (deleteValues != null) {
            return deleteValues.getQuery().getFieldNames().stream().map(Integer::parseInt).collect(Collectors.toList());
        } else {
            return new ArrayList<>();
        }
    }

    public final List<Type_Edit_Result> getCreates() {
        return creates;
    }

    public final List<Type_Edit_Result> getUpdates() {
        return updates;
    }

    public final List<Type_Edit_Result> getDeletes() {
        return deletes;
    }
}
