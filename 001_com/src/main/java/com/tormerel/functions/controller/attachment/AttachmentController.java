/*
 * Resolves, from a layer selection, the three things an attachment request needs: the numeric id
 * of the selected record, the id of the layer or table that holds the attachments, and the service
 * that can query them. Each public helper is static and throws an exception built by ThrowableUtil
 * when its piece cannot be found, so a handler calling them in turn stops at the first missing
 * piece. The service lookup goes through a private helper that accepts the dataset either as a
 * table layer itself or as a relationship layer whose related table is used.
 */
package com.tormerel.functions.controller.attachment;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;

import java.util.Optional;

/**
 * Generic in the request type it processes; the static helpers below keep no state, so subclasses
 * may call them in any order for a given selection.
 */
public abstract class AttachmentController<T extends Request> extends AbstractRequestHandler<T> {

    private static final long serialVersionUID = 9158581857485061099L;

    /**
     * A null record for the key becomes an exception rather than a null result; the record's
     * string identifier must then be in a form NumericIdentifier.parse accepts.
     */
    public static NumericIdentifier getAttachmentRecord(LayerSelection selection, FeatureKey featureKey) {
        // find the record for the key...
        ClientRecordSet clientRecordSetValue = Optional.ofNullable(selection.getRecord(featureKey)).orElseThrow(
            () -> ThrowableUtil.create("Attachments: Failed to find a record for the given recordKey")
        );

        // read the id of the client recordset...
        String recordId = clientRecordSetValue.getIdentifier();

        // done
        return NumericIdentifier.parse(recordId);
    }

    /**
     * A missing dataset and a dataset without an attachment container id end in the same
     * exception, because flatMap folds both empty cases into one empty Optional.
     */
    public static LayerId getAttachmentContainer(LayerSelection selection) {
        // read the native id of the attachment container from the dataset
        Optional<ApplicationLayer> applicationLayer = selection.getDataset();
        Optional<String> queryString = applicationLayer.flatMap(ApplicationLayer::getAttachmentContainerNativeId);

        if (queryString.isPresent()) {
            return IdentifierFactory.parseNumber(queryString.get());
        } else {
            throw ThrowableUtil.create(
                "Attachments: Failed to get the native id of the layer or table"
            );
        }
    }

    /**
     * Only a service that is a ServiceQueries is returned; no layer at all, or a layer whose
     * service is of another type, produces the same exception.
     */
    public static ServiceQueries<?> getAttachmentService(LayerSelection selection) {
        return findGeoserverLayer(selection)
            .map(AbstractRestTableLayer::getService)
            .filter(service -> service instanceof ServiceQueries)
            .map(service -> (ServiceQueries) service).orElseThrow(
                () -> ThrowableUtil.create("Attachments: Failed to find the service")
            );
    }

    // ---------------- private helpers --------------------------------------------------------------------------------------

    private static Optional<AbstractRestTableLayer> findGeoserverLayer(LayerSelection selection) {
        Optional<ApplicationLayer> dataset = selection.getDataset();

        // The dataset is typed as ApplicationLayer and counts here only if its runtime class is
        // also an AbstractRestTableLayer.
        Optional<AbstractRestTableLayer> tableLayer = dataset
            .filter(sourceLayer -> sourceLayer instanceof AbstractRestTableLayer)
            .map(sourceLayer -> (AbstractRestTableLayer) sourceLayer);

        //  option 1: the dataset is a table layer itself
        if (tableLayer.isPresent()) {
            // A table layer takes precedence; the relationship check below runs only when the
            // dataset is not a table layer, and any other dataset type yields an empty result.
            return tableLayer;
        }

        // option 2: for a relationship layer, use its related table...
        return dataset
            .filter(sourceLayer -> sourceLayer instanceof RelationshipLayer)
            .map(sourceLayer -> (RelationshipLayer) sourceLayer)
            .map(RelationshipLayer::getRelatedTable);
    }

}
