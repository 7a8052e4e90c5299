/*
 * Represents a table or layer of an ArcGIS REST map service, built from its Table description. It
 * holds the layer's relationships, feature templates, editability info and advanced query
 * capabilities. The constructor copies the relationship descriptions, but they become
 * RelationshipLayer2 objects, split into origin and destination lists, only when initRelationships
 * is called. The owning service does that through initRelationships2. Key field lookups by
 * relationship id search these lists and may hand the question to the related layer found through
 * RelatedLayerLocator. Feature descriptions live in a per-layer FeatureDescriptionCache.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.esri.Enum_Role;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Advanced_Query_Capabilities;
import com.tormerel.comm.beans.esri.Type_Relationship;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.AttachmentFeature;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.FeatureDescriptionCache;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.FilteredLayerLegend;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.Plain;
import com.tormerel.functions.impl.editing.info.EditabilityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class RestTableLayer extends AResourceLayerRest
        implements AttachmentFeature, GeoserverLayer<Plain>, RelationshipLayer {

    private final AgsRestMapService service;
    private final List<Type_Relationship> relationships;
    /**
     * Origin and destination lists hold subsets of the relationships. allRelationships holds every
     * entry that was built successfully, in description order.
     */
    private final List<RelationshipLayer2> originRelationships;
    private final List<RelationshipLayer2> destinationRelationships;
    private final List<RelationshipLayer2> allRelationships;
    private ArcGisColumn subtypeField;
    private final FeatureDescriptionCache featureCache;
    private final Boolean attachmentsFlag;
    private String definitionExpression;
    private EditabilityInfo<Plain> editabilityInfo;
    /**
     * Starts empty and only grows through initTemplates. getTemplates hands out this same list.
     */
    private List<Feature_Template> templates = new ArrayList<Feature_Template>();
    private Type_Advanced_Query_Capabilities advancedQueryCapabilities;

    public RestTableLayer(final AgsRestMapService pServer, final Table table) {
        super(table);
        service = pServer;
        relationships = table.getRelationships();
        originRelationships = new ArrayList<>();
        destinationRelationships = new ArrayList<>();
        allRelationships = new ArrayList<>();
        // The cache name includes the layer name, so getName() must already work right after
        // super(table).
        featureCache = new FeatureDescriptionCache("rest table/layer feature cache :: " + getName());

        this.attachmentsFlag = table.isHasAttachments();
        applyQueryCapabilities(table);
    }

    private void applyQueryCapabilities(final Table table) {
        // A missing capabilities block is replaced by a default-constructed one, so the capability
        // getters below never dereference null.
        if (table.getAdvancedQueryCapabilities() != null) {
            advancedQueryCapabilities = table.getAdvancedQueryCapabilities();
        } else {
            advancedQueryCapabilities = new Type_Advanced_Query_Capabilities();
        }
    }

    /**
     * Used to initialize table relation ships.
     */
    public final void initRelationships() {
        // A relationship whose role is not ESRI_REL_ROLE_ORIGIN goes to the destination list, and
        // that includes a null role. The lists are never cleared, so a second call adds every
        // relationship again.
        for (final Type_Relationship relation : relationships) {
            try {
                final RelationshipLayer2 relationLayer = new RelationshipLayer2(this, relation);
                allRelationships.add(relationLayer);
                if (relation.getRole() == Enum_Role.ESRI_REL_ROLE_ORIGIN) {
                    originRelationships.add(relationLayer);
                } else {
                    destinationRelationships.add(relationLayer);
                }
            } catch (final Exception e) {
                // A relationship that fails to build is logged and skipped, so the remaining
                // relationships still load.
                ThrowableUtil.unchecked("Failed to initialize a ArcGis relationship of the layer " + toString(), e).log();
            }
        }
    }

    public List<Feature_Template> getTemplates() {
        return templates;
    }

    public void initTemplates(final List<Feature_Template> pTemplates) {
        // Appends to the templates already held, so calling it twice keeps both sets.
        templates.addAll(pTemplates);
    }

    @Override
    public final String getNativeIdentifier() {
        return getIdentifier();
    }

    @Override
    public final String getNativeQueryID() {
        return getIdentifier();
    }

    @Override
    public final String getDefinitionExpression() {
        return definitionExpression;
    }

    public final void setDefinitionExpression(final String pDefinitionExpression) {
        definitionExpression = pDefinitionExpression;
    }

    @Override
    public final MapService getMapService() {
        // Null when the owning service is not a MapService. The relationship lookups pass this
        // value to RelatedLayerLocator.
        return getService() instanceof MapService ? ((MapService) getService()) : null;
    }

    @Override
    public final DataIdentifier getNewGenIdentifier() {
        return DataIdentifier.of(getIdentifier());
    }

    @Override
    public final boolean isSupportsEsriPrecision() {
        return true;
    }

    @Override
    public final SqlSyntax getSqlSyntax() {
        return SqlSyntax.REST;
    }

    @Override
    public final boolean isInnerJoin() {
        return false;
    }

    @Override
    public EditabilityInfo<Plain> getEditabilityInfo() {
        return editabilityInfo;
    }

    @Override
    public void setEditabilityInfo(final EditabilityInfo<Plain> pEditabilityInfo) {
        editabilityInfo = pEditabilityInfo;
    }

    public List<RelationshipLayer2> getRelationships() {
        return allRelationships;
    }

    public ArcGisColumn getSourceKeyFieldByRelationshipId(final int pRelationshipId) {
        // Origin entries are answered locally with the column named by the entry's key field. A
        // matching destination entry hands the question to the related layer. If neither list
        // contains the id, an unchecked error is thrown.
        for (final RelationshipLayer2 r : originRelationships) {
            if (r.getRelationshipId() == pRelationshipId) {
                return getColumn(r.getKeyField());
            }
        }
        for (final RelationshipLayer2 r : destinationRelationships) {
            if (r.getRelationshipId() == pRelationshipId) {
                // For example, if layer B holds id 3 as a destination and layer A holds it as an
                // origin, asking B locates A. A then answers with its own key column.
                final RestTableLayer related = RelatedLayerLocator.findRelatedLayer(getMapService(), r.getRelatedLayer());
                return related.getSourceKeyFieldByRelationshipId(pRelationshipId);
            }
        }
        throw relationshipNotFound(pRelationshipId);
    }

    private UncheckedException relationshipNotFound(final int pRelationshipId) {
        return ThrowableUtil.unchecked(String.format("The layer '%s' does not have a relationship with id '%d'", getName(), pRelationshipId));
    }

    /**
     * Searches the opposite direction from getSourceKeyFieldByRelationshipId: destination entries
     * answer locally, and origin entries delegate to the related layer's related key.
     */
    public ArcGisColumn getRelatedKeyFieldByRelationshipId(final int pRelationshipId) {
        // Perhaps our destination relationships know the relationship we are looking for
        for (final RelationshipLayer2 r : destinationRelationships) {
            if (r.getRelationshipId() == pRelationshipId) {
                return getColumn(r.getKeyField());
            }
        }
        for (final RelationshipLayer2 r : originRelationships) {
            if (r.getRelationshipId() == pRelationshipId) {
                // With the same example, asking A finds its origin entry for id 3 and asks B. B
                // finds its destination entry and answers with its own key column.
                final RestTableLayer related = RelatedLayerLocator.findRelatedLayer(getMapService(), r.getRelatedLayer());
                return related.getRelatedKeyFieldByRelationshipId(pRelationshipId);
            }
        }
        throw relationshipNotFound(pRelationshipId);
    }

    public ArcGisColumn getKeyFieldByRelationshipId(final int pRelationshipId) {
        // Perhaps our destination relationships know the relationship we are looking for
        for (final RelationshipLayer2 r : destinationRelationships) {
            // Only the destination list is searched, with no delegation. An id known only on the
            // origin side therefore throws.
            if (r.getRelationshipId() == pRelationshipId) {
                return getColumn(r.getKeyField());
            }
        }
        throw relationshipNotFound(pRelationshipId);
    }

    @Override
    public abstract List<? extends ArcGisColumn> getColumns();

    @Override
    public abstract ArcGisColumn getColumn(final String pName);

    @Override
    public abstract FilteredLayerLegend getRenderer();

    @Override
    public ArcGisColumn getSubtypeField() {
        return subtypeField;
    }

    public void setSubtypeField(final ArcGisColumn pSubtypeField) {
        subtypeField = pSubtypeField;
    }

    public AgsRestMapService getService() {
        return service;
    }

    @Override
    protected void finalize() {
        // Releasing the cache is tied to garbage collection of this layer.
        featureCache.finalize();
    }

    @Override
    public BufferSource putFeatureDescription(final BufferSource pDescription) {
        return featureCache.putFeatureDescription(pDescription);
    }

    @Override
    public BufferSource getFeatureDescription(final String pFeatureDescriptionNativeId) {
        return featureCache.getFeatureDescription(pFeatureDescriptionNativeId);
    }

    @Override
    public boolean hasFeatureDescription(final String pLayerIdentifier) {
        return featureCache.hasFeatureDescription(pLayerIdentifier);
    }

    @Override
    public Boolean hasAttachments() {
        return attachmentsFlag;
    }

    @Override
    public Optional<String> getAttachmentContainerNativeId() {
        // Empty when the layer reports no attachments; otherwise it holds the native identifier,
        // which is the layer identifier.
        return Optional.of(this).filter(RestTableLayer::hasAttachments).map(RestTableLayer::getNativeIdentifier);
    }

    @Override
    public boolean isUseStandardizedQueries() {
        // Reads the statistics capability, so it always answers the same as isSupportsStatistics.
        return advancedQueryCapabilities.isSupportsStatistics();
    }

    @Override
    public boolean isSupportsStatistics() {
        return advancedQueryCapabilities.isSupportsStatistics();
    }

    @Override
    public boolean isSupportsOrderBy() {
        return advancedQueryCapabilities.isSupportsOrderBy();
    }

    @Override
    public boolean isSupportsDistinct() {
        return advancedQueryCapabilities.isSupportsDistinct();
    }

    @Override
    public boolean isSupportsPagination() {
        return advancedQueryCapabilities.isSupportsPagination();
    }

    @Override
    public boolean isSupportsTrueCurve() {
        return advancedQueryCapabilities.isSupportsTrueCurve();
    }

    @Override
    public boolean isSupportsReturningQueryExtent() {
        return advancedQueryCapabilities.isSupportsReturningQueryExtent();
    }

    @Override
    public boolean isSupportsQueryWithDistance() {
        return advancedQueryCapabilities.isSupportsQueryWithDistance();
    }

    @Override
    public boolean isSupportsSqlExpression() {
        return advancedQueryCapabilities.isSupportsSqlExpression();
    }
}
