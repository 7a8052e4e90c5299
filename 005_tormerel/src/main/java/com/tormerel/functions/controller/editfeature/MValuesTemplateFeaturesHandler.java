/*
 * Answers a request for the template features of a layer with M values. The target layer is
 * resolved from the request's layer number. On that layer, the edit authorization whose layer id
 * equals the request's copy-from id is looked up, and its queried features form the cursor
 * returned as template features. Single and multiple responses are built the same way, through
 * buildMultipleResponse, which sets the feature count, adds text values and runs a
 * GET_TEMPLATE_FEATURES response builder over the cursor. Matching-feature search and field-name
 * collection contribute nothing for this request.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.connectivity.operation.EditOperation;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.StringIdentifier;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.response.render.builder.FeatureResponseBuilder;
import com.tormerel.functions.impl.editing.response.render.builder.ResponseKind;
import com.tormerel.functions.impl.editing.rules.layer.measure.EditAuthorization;
import com.tormerel.functions.impl.output.BufferOutput;
import com.tormerel.functions.impl.tracking.references.DescriptionBuilder;

import java.util.List;

/**
 * Returns the template features of the copy-from layer for a layer with M values.
 */
public class MValuesTemplateFeaturesHandler extends EditFeatureRenderer<EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client> {
    private static final long serialVersionUID = 3738921716358736096L;

    @Override
    protected EditableLayer<?> loadLayer(EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client request) {
        // Resolves the layer by its number; findCopyFromTemplate resolves it again on its own
        // instead of reusing this result.
        return EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(request.getLayerid()));
    }

    /**
     * Searches for the feature to copy the template information from.
     *
     * @param request request
     * @return the template features
     */
    @Override
    protected Cursor findTemplateFeatures(EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client request) {
        if (getRenderLog().isTraceEnabled()) {
            getRenderLog().trace("Searching for all features in the layer with templates ...");
        }
        // The query itself is run by the matching authorization's queryFeatures, and its cursor is
        // returned unchanged.
        return findCopyFromTemplate(request).queryFeatures();
    }

    private static EditAuthorization findCopyFromTemplate(EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client request) {
        final EditLayer<?> layer = EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(request.getLayerid()));
        // The copy-from id is wrapped as a StringIdentifier so equals can compare it with each
        // authorization's layer id; the first match in the layer's order wins, so duplicate ids
        // resolve to the earliest entry.
        final StringIdentifier layerId = IdentifierFactory.ofString(request.getCopyfrom_Layerid());

        for (EditAuthorization authorization : layer.getEditAuthorizations()) {
            if (layerId.equals(authorization.getLayerId())) {
                return authorization;
            }
        }

        // Reached when no authorization of the layer carries the copy-from id.
        return null;
    }

    @Override
    protected BufferOutput findMatchingFeatures(EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client request, EditOperation editOperation) {
        return null;
    }

    @Override
    protected void collectFieldNames(EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client request, List<String> featureValues) {
    }

    @Override
    protected EDIT_FEATURES_Client buildSingleResponse(final Cursor cursor, final DescriptionBuilder descriptionBuilder,
                                                       final EditableLayer<?> editLayer) {
        // Ignores the passed edit layer and renders exactly as for several features, without a
        // RES_Client.
        return buildMultipleResponse(null, cursor, descriptionBuilder);
    }

    @Override
    protected EDIT_FEATURES_Client buildMultipleResponse(final RES_Client res, final Cursor cursor, final DescriptionBuilder descriptionBuilder) {
        if (getRenderLog().isTraceEnabled()) {
            getRenderLog().trace("Rendering the 'template features' response...");
        }
        final EDIT_FEATURES_Client response_edit = new EDIT_FEATURES_Client();

        // The count comes straight from the cursor and is set on the response before the builder
        // is created.
        response_edit.setFeaturecount(cursor.getFeatureCount());

        final FeatureResponseBuilder<EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client, EDIT_FEATURES_Client, ?> responseBuilder =
            FeatureResponseBuilder.create(ResponseKind.GET_TEMPLATE_FEATURES, getLayer(), getFeature(), response_edit,
                null, cursor);

        // Text values for the cursor's features are added through the given description builder
        // before the response builder starts.
        addTextValues(cursor, descriptionBuilder);

        // start and finish run back to back with no fields added in between, so the response holds
        // only what the builder derives from the layer, feature and cursor given at creation.
        responseBuilder.start();
        responseBuilder.finish();

        return response_edit;
    }
}
