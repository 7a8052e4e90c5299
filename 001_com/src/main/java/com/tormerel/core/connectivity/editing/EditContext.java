/*
 * Takes a one-time snapshot of an edit layer's editing state for the client, as a node built from
 * the layer's resolved feature layer and a display text. The constructor reads everything once
 * from the EditLayer and its config into final fields, including permission flags from
 * EditabilityRegistry, snap layers from the SnapManager editing catalog and templates for
 * REST-editable layers. Later changes to the layer are not reflected. The getters return the
 * stored values, and a few of them derive text from the stored selection on each call.
 */
package com.tormerel.core.connectivity.editing;

import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.language.HintFormatter;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.featuretemplates.TemplateValidator;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.functions.impl.connections.ConnectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

public class EditContext extends ElementNode {

    private final List<Editaction_List> editActions;

    private final Geometry_Type_List geometryType;

    private final String layerName;

    private final long snapTolerance;

    private final String repModelId;

    private final String geometryTypeName;

    private final boolean multiPart;

    private final Collection<SnapItem> selectedFeatures;

    private final List<CopyFromSource> editFilters;

    private final List<EditingTemplateLayer> editHooks;

    private final List<TemplateValidator> geoserverLayers;

    private final boolean createAllowed;

    private final boolean deleteAllowed;

    private final boolean updateAllowed;

    private final boolean moveAllowed;

    private final boolean editLocked;

    private final boolean attributeEditable;

    private final boolean manyPointsAllowed;

    private final String stateId;

    private final String editLayerHint;

    /**
     * @param editLayer EditLayer which holds all current context information
     */
    public EditContext(final EditLayer<?> editLayer) {
        // The display name of the layer is used as the node text.
        this(editLayer, editLayer.getDisplayName());
    }

    /**
     * @param editLayer EditLayer which holds all current context information
     * @param text      displayed text
     */
    public EditContext(final EditLayer<?> editLayer, final String text) {
        super(editLayer.resolveFeatureLayer(), text);
        this.editActions = editLayer.getEditActions().getActionNames();
        this.geometryType = editLayer.getFeatureLayer().getGeometryType().getCommTypes();
        this.layerName = editLayer.getEditActionValue();
        this.snapTolerance = editLayer.getEditLayerConfig().getVertex_Snap_Tolerance();
        // Null when the layer has no TOC entry; otherwise the repmodel id as text.
        this.repModelId = editLayer.getTocEntry() == null ? null : String.valueOf(editLayer.getTocEntry().getConfig().getId_Repmodel());
        this.geometryTypeName = editLayer.getFeatureLayer().getGeometryType().getImagePath();
        this.multiPart = editLayer.isDimensioning();
        // The hint is formatted only for Flex Flash, Flex JS or mobile clients; every other client
        // gets null.
        this.editLayerHint = !ClientFacade.isFlexFlash() && !ClientFacade.isFlexJs()
            && !ClientFacade.isMobile() ? null : HintFormatter.format(editLayer.getEditLayerConfig().getEditlayer_Hint());
        // Computed once here from the layer's config, so this collection does not follow later
        // changes in the snap catalog.
        this.selectedFeatures = SnapManager.getInstance().getEditingCatalog().getSnapLayers(editLayer.getEditLayerConfig());
        this.createAllowed = EditabilityRegistry.isAttributesEditable(editLayer);
        this.deleteAllowed = EditabilityRegistry.isGeometryCreatable(editLayer);
        this.updateAllowed = EditabilityRegistry.isAttributesChangeable(editLayer);
        this.moveAllowed = EditabilityRegistry.isGeometryChangeable(editLayer);
        this.editLocked = editLayer.isMultiEdit();
        this.attributeEditable = editLayer.isSimpleEditMode();
        this.stateId = editLayer.getExternalCallId();
        this.editFilters = editLayer.getActions();
        this.editHooks = editLayer.getActionFilters();
        // Must run after the superclass constructor, like every other assignment here, because the
        // helper only reads the edit layer passed in.
        this.geoserverLayers = extractGeoserverLayers(editLayer);
        this.manyPointsAllowed = editLayer.getEditLayerConfig().isAllow_Many_Points_Create();
    }

    /**
     * Only an AgsRestEditableLayer supplies templates; for any other layer the result is the
     * shared immutable empty list, which callers cannot add to.
     */
    private static List<TemplateValidator> extractGeoserverLayers(final EditLayer<?> editLayer) {
        if (editLayer instanceof AgsRestEditableLayer) {
            final AgsRestEditableLayer agsEditLayer = (AgsRestEditableLayer) editLayer;
            return agsEditLayer.getTemplates();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Hands out the list reference this object holds; no copy is made here.
     */
    public List<CopyFromSource> getEditFilters() {
        return this.editFilters;
    }

    public List<EditingTemplateLayer> getEditHooks() {
        return this.editHooks;
    }

    public List<TemplateValidator> getGeoserverLayers() {
        return this.geoserverLayers;
    }

    public List<Editaction_List> getEditActions() {
        return this.editActions;
    }

    public Geometry_Type_List getGeometryTypeList() {
        return this.geometryType;
    }

    public Collection<SnapItem> getSelectedFeatures() {
        return this.selectedFeatures;
    }

    /**
     * Returns null for a null or empty selection; otherwise the identifiers of the selected snap
     * items joined by ConnectionUtils.
     */
    public String getSelectionKey() {
        if (!Objects.isVoid(this.selectedFeatures)) {
            return ConnectionUtils.joinIdentifiers(this.selectedFeatures);
        }
        return null;
    }

    /**
     * Returns the identifier of the item SnapManager.findEnabled picks, or null when the selection
     * is void or no item qualifies.
     */
    public String getSelectedFeatureIdentifier() {
        if (Objects.isVoid(this.selectedFeatures)) {
            return null;
        }
        final Optional<SnapItem> findEnabled = SnapManager.findEnabled(this.selectedFeatures);
        if (!findEnabled.isPresent()) {
            return null;
        }
        return findEnabled.get().getIdentifier();
    }

    /**
     * Returns null for a null or empty selection; otherwise the text of the snap tolerance the snap
     * manager takes (that of the first item), which the mobile client gets as its coordinate snap
     * tolerance.
     */
    public String getSelectedFeatureName() {
        if (CollectionUtils.isEmpty(this.selectedFeatures)) {
            return null;
        }
        return SnapManager.getSnapTolerance(this.selectedFeatures).format();
    }

    public long getSnapTolerance() {
        return this.snapTolerance;
    }

    public String getLayerName() {
        return this.layerName;
    }

    public String getRepModelId() {
        return this.repModelId;
    }

    public String getGeometryTypeName() {
        return this.geometryTypeName;
    }

    public boolean isMultiPart() {
        return this.multiPart;
    }

    public boolean isCreateAllowed() {
        return this.createAllowed;
    }

    public boolean isDeleteAllowed() {
        return this.deleteAllowed;
    }

    public boolean isUpdateAllowed() {
        return this.updateAllowed;
    }

    public boolean isMoveAllowed() {
        return this.moveAllowed;
    }

    public String getStateId() {
        return this.stateId;
    }

    /**
     * String.valueOf turns a null node value into the text null rather than throwing.
     */
    public String toText() {
        return String.valueOf(getValue2());
    }

    public String getEditLayerHint() {
        return this.editLayerHint;
    }

    /**
     * The primitive flag is boxed, so the returned Boolean is never null.
     */
    public Boolean getEditLocked() {
        return this.editLocked;
    }

    public boolean isAttributeEditable() {
        return this.attributeEditable;
    }

    public boolean isManyPointsAllowed() {
        return this.manyPointsAllowed;
    }
}
