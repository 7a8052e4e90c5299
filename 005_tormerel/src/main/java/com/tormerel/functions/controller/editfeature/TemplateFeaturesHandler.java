/*
 * Answers a request for the template features of a layer that has templates. The target layer is
 * resolved from the request's layer number. Among its edit rules, the context whose identifier
 * equals the request's copy-from id is chosen, and that context's template features become the
 * cursor that is returned. Both the single and the multiple response go through
 * buildMultipleResponse, which sets the feature count, adds text values and runs a
 * GET_TEMPLATE_FEATURES response builder. Matching-feature search and field-name collection
 * contribute nothing here.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client;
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
import com.tormerel.functions.impl.editing.rules.layer.template.EditLayerContext;
import com.tormerel.functions.impl.output.BufferOutput;
import com.tormerel.functions.impl.tracking.references.DescriptionBuilder;

import java.util.List;

/**
 * Searches for templates.
 *
 * @see #findTemplateFeatures(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client)
 * @see #findMatchingFeatures(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client, EditOperation)
 */
public class TemplateFeaturesHandler extends EditFeatureRenderer<EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client> {
	private static final long serialVersionUID = 3738921716358736096L;

	@Override
	protected EditableLayer<?> loadLayer(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request) {
		// Resolves the target layer by number; findCopyFromTemplate performs the same resolution
		// again on its own.
		return EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(request.getLayerid()));
	}

	/**
	 * Searches for the feature to copy the template information from.
	 *
	 * @param request request
	 * @return the template features
	 */
	@Override
	protected Cursor findTemplateFeatures(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request) {
		if (getRenderLog().isTraceEnabled()) {
			getRenderLog().trace("Searching for all features in the layer with templates ...");
		}
		// The template features are supplied by the chosen edit rule context, not by a query on
		// the target layer.
		return findCopyFromTemplate(request).getTemplateFeatures();
	}

	private static EditLayerContext findCopyFromTemplate(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request) {
		EditLayer<?> layer = EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(request.getLayerid()));
		// The copy-from id becomes a StringIdentifier so equals can compare it with each context's
		// identifier.
		StringIdentifier layerId = IdentifierFactory.ofString(request.getCopyfrom_Layerid());

		// Scans the rules in the layer's order and returns the first match, so duplicate
		// identifiers resolve to the earliest rule.
		for (EditLayerContext context : layer.getEditRules()) {
			if (layerId.equals(context.getIdentifier())) {
				return context;
			}
		}
		// Reached when none of the layer's edit rules has the copy-from identifier.
		return null;
	}

	/**
	 * No. {@inheritDoc}
	 */
	@Override
	protected BufferOutput findMatchingFeatures(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request, EditOperation op) {
		return null;
	}

	/**
	 * No. {@inheritDoc}
	 */
	@Override
	protected void collectFieldNames(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request, List<String> fieldNames) {
	}

	@Override
	protected EDIT_FEATURES_Client buildSingleResponse(final Cursor cursor, final DescriptionBuilder descriptionBuilder,
													   final EditableLayer<?> editLayer) {
		// The edit layer argument is not used; a single result is rendered exactly like a list,
		// with no RES_Client.
		return buildMultipleResponse(null, cursor, descriptionBuilder);
	}

	@Override
	protected EDIT_FEATURES_Client buildMultipleResponse(final RES_Client res, final Cursor cursor, final DescriptionBuilder descriptionBuilder) {
        if (getRenderLog().isTraceEnabled()) {
            getRenderLog().trace("Rendering the 'template features' response...");
        }
		final EDIT_FEATURES_Client response_edit = new EDIT_FEATURES_Client ();

		// The count is read straight from the cursor and set on the response before the builder is
		// created.
		response_edit.setFeaturecount(cursor.getFeatureCount());

		FeatureResponseBuilder<EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client, EDIT_FEATURES_Client, ?> responseBuilder =
            FeatureResponseBuilder.create(ResponseKind.GET_TEMPLATE_FEATURES, getLayer(), getFeature(), response_edit,
				null, cursor);

		// Adds text values for the cursor's features with the given description builder before the
		// response builder starts.
		addTextValues(cursor, descriptionBuilder);

		// start and finish are called with nothing added in between, so the response content comes
		// from what the builder derives from layer, feature and cursor.
		responseBuilder.start();
		responseBuilder.finish();

		return response_edit;
	}

}
