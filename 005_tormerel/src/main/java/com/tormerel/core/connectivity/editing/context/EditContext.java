/*
 * Captures, in one constructor pass, the edit settings of an EditLayer as final fields for the
 * client: permitted edit actions, geometry type, snapping switches and tolerance, rule and
 * authorization lists, and layer flags. Nothing is recomputed later except by the snap-layer
 * getters, which derive a joined name, a first identifier or a selected code from the captured
 * snap connections. Values that depend on the running GUI or on the layer's concrete type, namely
 * the edit-layer hint and the relation list, are also fixed at construction.
 */
package com.tormerel.core.connectivity.editing.context;

import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.operation.EditOperation;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.geoserver.agsrest.edit.layer.EditableFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.editing.feature.service.layers.relations.AgsRelation;
import com.tormerel.functions.impl.connections.Connection;
import com.tormerel.functions.impl.connections.SnapProfiles;
import com.tormerel.functions.impl.connections.util.ConnectionUtils;
import com.tormerel.functions.impl.editing.model.edit.feature.FeatureEdit;
import com.tormerel.functions.impl.editing.model.edit.related.RelatedEdit;
import com.tormerel.functions.impl.editing.model.edit.layer.EditLayerContext;
import com.tormerel.functions.impl.editing.rules.snapping.SnappingRules;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

public class EditContext extends EditOperation {

    private final List<Editaction_List> editActions;
    private final Geometry_Type_List geometryType;
  
    private final String layerName;
    private final long snapTolerance;
    private final String repmodelId;
    private final String geometryTypeName;
    private final boolean editable;
    /**
     * Snap connections picked by the snap profiles for this layer's config; the three snap getters
     * check for an empty collection before using it.
     */
    private final Collection<Connection> snapLayers;
    private final List<FeatureEdit> featureEdits;
    private final List<EditLayerContext> attributeEdits;
    private final List<RelatedEdit> relatedEdits;
    private final List<AgsRelation> agsRelations;
    private final boolean pointSnapping;
    private final boolean lineSnapping;
    private final boolean polygonSnapping;
    private final boolean vertexSnapping;
    private final boolean autoComplete;
    private final boolean reuseGeometry;
    private final boolean allowManyPoints;
    private final String contextName;
    private final boolean keepPositionForCopyFrom;
    private final String editLayerHint;

    public EditContext(EditLayer layer, String contextName) {
        super(layer.getAgsLayer(), contextName);
        this.editActions = layer.getEditActions().getActions();
        this.geometryType = layer.getFeatureLayer().getFeatureSet().getGeometryType().getTypes();
        // A layer without a repmodel yields a null id instead of failing on the config lookup.
        this.repmodelId = layer.getRepmodel() == null ? null : layer.getRepmodel().getConfig().getId_Repmodel();
        this.geometryTypeName = layer.getFeatureLayer().getFeatureSet().getGeometryType().getName();
        this.layerName = layer.getPrimaryActionName();
        this.snapTolerance = layer.getConfig().getVertex_Snap_Tolerance();
        this.editable = layer.isDimensioning();
        // The hint is only set, normalized through CaptionTextUtil, for Flex Flash, Flex JS or
        // mobile clients, and is null for any other GUI; the check runs here, not when the getter
        // is called.
        this.editLayerHint = GuiResolver.isFlexFlash() || GuiResolver.isFlexJs() || GuiResolver.isMobile() ? CaptionTextUtil.normalize(layer.getConfig().getEditlayer_Hint()) : null;
        this.snapLayers = SnapProfiles.getInstance().getProfiles().forParams(layer.getConfig());
        this.pointSnapping = SnappingRules.isPointSnapping(layer);
        this.lineSnapping = SnappingRules.isLineSnapping(layer);
        this.polygonSnapping = SnappingRules.isPolygonSnapping(layer);
        this.vertexSnapping = SnappingRules.isVertexSnapping(layer);
        this.autoComplete = layer.isMultiEdit();
        this.reuseGeometry = layer.isSimpleEditMode();
        this.contextName = layer.getExternalCallId();
        // featureEdits holds the layer's actions, attributeEdits its edit rules and relatedEdits
        // its edit authorizations; the getters expose them under the field names.
        this.featureEdits = layer.getLayerActions();
        this.attributeEdits = layer.getEditRules();
        this.relatedEdits = layer.getEditAuthorizations();
        this.agsRelations = agsRelationsOf(layer);
        this.allowManyPoints = layer.getConfig().isAllow_Many_Points_Create();
        this.keepPositionForCopyFrom = layer.getConfig().isKeep_Position_For_Copyfrom();
    }

    /**
     * Only an EditableFeatureLayer has relations to read; for any other layer the result is an
     * empty immutable list, so this path never yields null.
     */
    private static List<AgsRelation> agsRelationsOf(EditLayer layer) {
        return (layer instanceof EditableFeatureLayer) ?
            ((EditableFeatureLayer) layer).readQueryFilter() :
            Collections.emptyList();
    }

    public List<FeatureEdit> getFeatureEdits() {
        return featureEdits;
    }
  
    public List<EditLayerContext> getAttributeEdits() {
        return attributeEdits;
    }

    public List<RelatedEdit> getRelatedEdits() {
        return relatedEdits;
    }

    public List<AgsRelation> getAgsRelations() {
        return agsRelations;
    }

    public List<Editaction_List> getEditActions() {
        return editActions;
    }

    public Geometry_Type_List getGeometryType2() {
        return geometryType;
    }

    public Collection<Connection> getSnapLayers() {
        return snapLayers;
    }

    /**
     * Joins the identifiers of all snap connections into one string through ConnectionUtils; null
     * when there are none.
     */
    public String getSnapLayersName() {
        return Objects.isVoid(snapLayers) ? null : ConnectionUtils.joinIdentifiers(snapLayers);
    }

    /**
     * Takes the identifier of the connection SnapProfiles.firstOf picks; null when the collection
     * is void or nothing is picked.
     */
    public String getSnapLayerId() {
        if (Objects.isVoid(snapLayers)){
            return null;
        }
        
        final Optional<Connection> result = SnapProfiles.firstOf(snapLayers);
        return result.isPresent() ?
            result.get().getIdentifier() :
            null;
    }

    /**
     * CollectionUtils.isEmpty treats both null and empty as empty, so selectOf is only called with
     * at least one connection.
     */
    public String getSnapLayerCode() {
        if(CollectionUtils.isEmpty(snapLayers)) {
            return null;
        }
        return SnapProfiles.selectOf(snapLayers).getCode();
    }

    public long getSnapTolerance() {
        return snapTolerance;
    }

    public String getLayerName() {
        return layerName;
    }

    public String getRepmodelId() {
        return repmodelId;
    }

    public String getGeometryTypeName() {
        return geometryTypeName;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isPointSnapping() {
        return this.pointSnapping;
    }

    public boolean isLineSnapping() {
        return this.lineSnapping;
    }

    public boolean isPolygonSnapping() {
        return this.polygonSnapping;
    }
  
    public boolean isVertexSnapping() {
        return this.vertexSnapping;
    }

    public String getContextName() {
        return this.contextName;
    }
    
    /**
     * String.valueOf turns a null layer id into the text "null" rather than null.
     */
    public String getIdAsString(){
        return String.valueOf(getLayerId());
    }
    
    public String getEditLayerHint() {
        return editLayerHint;
    }

    /**
     * Boxes the layer's multi-edit flag, so the result is never null.
     */
    public Boolean getAutoComplete() {
        return autoComplete;
    }

    public boolean isReuseGeometry() {
        return reuseGeometry;
    }

    public boolean isAllowManyPoints() {
        return allowManyPoints;
    }

    public boolean isKeepPositionForCopyFrom() {
        return keepPositionForCopyFrom;
    }

}
