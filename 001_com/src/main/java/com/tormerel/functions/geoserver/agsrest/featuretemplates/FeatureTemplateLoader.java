/*
 * Loads the feature templates of an editable layer on first use and keeps only those that pass
 * TemplateValidator. getTemplates calls loadTemplates when nothing is cached yet. That step takes
 * the layer's feature service and finds the service layer whose id matches the edit layer's
 * feature layer. It then validates each template of that layer against the edit layer, all inside
 * one TimedAction, so the checks are recorded together. The result is cached in templates, and
 * later calls return the same list without querying the service again.
 */
package com.tormerel.functions.geoserver.agsrest.featuretemplates;

import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureTemplateLoader {
    private static final String LOOKUP_FAILED_PREFIX = "Failed to get feature templates for the layer \"";
    private final AgsRestEditableLayer layer;
    /**
     * Null until the first getTemplates call; after loading it is never null, only empty when
     * there is no feature service or no template passes.
     */
    private List<TemplateValidator> templates;

    public FeatureTemplateLoader(AgsRestEditableLayer layer) {
        this.layer = layer;
    }

    private void loadTemplates() {
        // Assigned before the null check, so a missing feature service still leaves an empty list
        // cached and is not looked up again on later calls.
        templates = new ArrayList<>();
        if (layer.getFeatureService() == null)
            return;

        try (TimedAction timer = new TimedAction("Initializing the feature templates for editing", Logs.FUNCTIONS_EDITING)) {
            // getFeatureService is called a second time here; its result is passed on as the
            // feature service.
            templates.addAll(queryTemplates(layer.getFeatureService(), layer, timer));
        }
    }

    public List<TemplateValidator> getTemplates() {
        if (templates == null)
            loadTemplates();
        return templates;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("userLayerEdit", layer.getIdentifier());
        // Prints null if getTemplates has not been called yet, since toString does not trigger
        // loading.
        builder.append("featureTemplates", templates);
        return builder.toString();
    }

    /**
     * Returns an empty list, after a debug log naming the table identifier, when the service is
     * null, the layer id is not found on the service, or the found layer is not a
     * FeatureLayerRest; otherwise one validator for each template that validates.
     */
    private static <T extends ServiceType> List<TemplateValidator> queryTemplates(RestFeatureService service, EditLayer<T> editable, TimedAction timer) {
        final String tableIdentifier = editable.getIdentifier();

        if (service == null) {
            ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, LOOKUP_FAILED_PREFIX + tableIdentifier + "\", feature service is null", null);
            return Collections.emptyList();
        }

        Layer2 serviceLayer = service.findLayerById(editable.getFeatureLayer().getIdentifier());

        if (serviceLayer == null) {
            ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, LOOKUP_FAILED_PREFIX + tableIdentifier + "\", layer on service is null", null);
            return Collections.emptyList();
        }

        if (!(serviceLayer instanceof FeatureLayerRest)) {
            ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, LOOKUP_FAILED_PREFIX + tableIdentifier + "\", layer is not a FeatureLayer.", null);
            return Collections.emptyList();
        }

        FeatureLayerRest flayer = (FeatureLayerRest) serviceLayer;
        List<Feature_Template> layerTemplates = flayer.getTemplates();

        /*
         * If the layer has hierarchical lookups, all its templates are ignored.
         */
        if (!Objects.isVoid(layerTemplates) && editable.hasHierarchy()) {
            // The message goes to the debug log and, when timing is enabled, also into the timer
            // record.
            String msg = "Layer \"" + tableIdentifier + "\" has hierarchical lookups defined in WebOffice, ignoring all " + layerTemplates.size() + " feature templates";
            ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, msg, null);
            if (timer.isEnabled())
                timer.record(msg);
            return Collections.emptyList();
        }

        List<TemplateValidator> list = new ArrayList<>();
        for (Feature_Template ft : layerTemplates) {
            TemplateValidator validator = new TemplateValidator(ft);
            // Templates that fail validation are dropped here without a log; any reason is logged
            // by validate itself.
            if (validator.validate(flayer, editable, timer))
                list.add(validator);
        }
        return list;
    }
}
