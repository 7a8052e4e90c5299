/*
 * Holds one ArcGIS REST table or layer on top of its resource description: the service connection,
 * the relationships split by role, the subtype field, feature templates, a definition expression,
 * editability information and a per-layer feature description cache. Construction only copies
 * values from the Table bean. initSubtypeField, initRelationships and initTemplates fill the
 * derived state afterwards, and initSubtypeField needs the subclass's getColumn to find columns by
 * then. The relationship key lookups walk the origin and destination lists; when the key lives on
 * the other side, they resolve the related layer through the map service and repeat the lookup
 * there.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.comm.beans.esri.Enum_Role;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Relationship;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureDescriptionCache;
import com.tormerel.functions.geoserver.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeNameDomain;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.editing.editability.EditabilityProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Base class of an ArcGIS REST table or layer with its {@link Type_Relationship relationships}.
 *
 */
public abstract class AbstractRestTableLayer extends AResourceLayerRest implements TableLayer<LocalServiceType>, ApplicationLayer {

	/**
	 * The connection this layer was loaded from; getMapService returns it only when it is a
	 * MapServiceRest.
	 */
	private final TokenServiceConnection service;
	private final List<Type_Relationship> relationships;
	/**
	 * These lists are filled only by initRelationships: allRelationships keeps source order, while
	 * the origin and destination lists split it by role.
	 */
	private final List<RelationshipLayer> originRelationships;
	private final List<RelationshipLayer> destinationRelationships;
	private final List<RelationshipLayer> allRelationships;
	private AbstractRestField subtypeField;
	
	private final FeatureDescriptionCache featureCache;
	private final Boolean hasAttachmentsFlag;
	private String definitionExpression;
	private EditabilityProvider<LocalServiceType> editabilityInfo;
	private List<Feature_Template> templates = new ArrayList<>();;

	public AbstractRestTableLayer(final TokenServiceConnection service, final Table feature) {
		super(feature);
		this.service = service;
		this.relationships = feature.getRelationships();
		this.originRelationships = new ArrayList<>();
		this.destinationRelationships = new ArrayList<>();
		this.allRelationships = new ArrayList<>();
		this.subtypeField = null;
		// The cache name can use getName here because the super constructor has already run.
		this.featureCache = new FeatureDescriptionCache("rest table/layer feature cache :: " + this.getName());
		this.hasAttachmentsFlag = feature.isHasAttachments();
	}

	/**
	 * Resolves and sets the subtype field
	 *
	 */
	protected final void initSubtypeField(Table feature) {
		// getColumn is abstract, so the subclass must already know its columns. If no column
		// matches the type id field, subtypeField stays null and no domain is set.
		this.subtypeField = getColumn(feature.getTypeIdField());
		if (this.subtypeField != null) {
			this.subtypeField.setDomain(new SubtypeNameDomain(this.getMapService(), this.subtypeField, feature));
		}
	}

	/**
	 * Distributing all relationships by their role.
	 *
	 */
	public final void initRelationships() {
		// A relationship that fails to wrap is logged and skipped, so the rest still load. Calling
		// this method twice adds each relationship again.
		for (Type_Relationship relationship : this.relationships) {
			try {
				RelationshipLayer relation = new RelationshipLayer(this, relationship);
				this.allRelationships.add(relation);
				// Any role other than origin counts as destination.
				if (relationship.getRole() == Enum_Role.ESRI_REL_ROLE_ORIGIN) {
					this.originRelationships.add(relation);
				} else {
					this.destinationRelationships.add(relation);
				}
			} catch (Exception e) {
				ThrowableUtil.create(("Failed to initialize a ArcGis relationship of the layer " + this.toString()), e).log();
			}
		}
	}

	public List<Feature_Template> getTemplates() {
		return templates;
	}
	
	/**
	 * Appends to the existing list rather than replacing it.
	 */
	public void initTemplates(final List<Feature_Template> templates) {
		this.templates.addAll(templates);
	}

	@Override
	public final String getNativeIdentifier() {
		return this.getIdentifier();
	}

	@Override
	public final String getNativeQueryID() {
		return this.getIdentifier();
	}
	
	@Override
	public final String getDefinitionExpression() {
		return definitionExpression;
	}
	
	public final void setDefinitionExpression(final String definitionExpression) {
		this.definitionExpression = definitionExpression;
	}

	@Override
	public final MapServiceRest getMapService() {
		// Null when the connection is not a map service; the relationship lookups pass that value
		// on to LayerResolver.
		if (this.getService() instanceof MapServiceRest) {
			return (MapServiceRest) this.getService();
		}
		return null;
	}

	@Override
	public final ViewId getNewGenIdentifier() {
		return ViewId.of(this.getIdentifier());
	}

	@Override
	public final boolean isSupportsEsriPrecision() {
		return true;
	}

	@Override
	public final SqlDialect getSqlSyntax() {
		return SqlDialect.REST;
	}

	/**
	 * Rest layers only do left joins
	 *
	 */
	@Override
	public final boolean isInnerJoin() {
		return false;
	}

	@Override
	public EditabilityProvider<LocalServiceType> getEditabilityInfo() {
		return editabilityInfo;
	}
	
	@Override
	public void setEditabilityInfo(EditabilityProvider<LocalServiceType> editabilityInfo) {
		this.editabilityInfo = editabilityInfo; 
	}
	
	/**
	 * The List of all relationships, in their original order
	 */
	public List<RelationshipLayer> getRelationships() {
		return this.allRelationships;
	}

	/**
	 * On the origin side the key field is a column of this layer. On the destination side, the
	 * lookup is repeated on the related layer, found by its table id and answered from that
	 * layer's own lists. Unknown ids throw.
	 */
	public AbstractRestField getSourceKeyFieldByRelationshipId(int relationshipId) {
		for (RelationshipLayer relation : this.originRelationships) {
			if (relation.getRelationshipId() == relationshipId) {
				return getColumn(relation.getKeyField());
			}
		}
		for (RelationshipLayer relation : this.destinationRelationships) {
			if (relation.getRelationshipId() == relationshipId) {
				final AbstractRestTableLayer relationLayer = LayerResolver.resolveLayer(this.getMapService(), relation.getRelatedTableId());
				return relationLayer.getSourceKeyFieldByRelationshipId(relationshipId);
			}
		}
		throw createRelationshipNotFoundException(relationshipId);
	}

	private UncheckedException createRelationshipNotFoundException(int relationshipId) {
		return ThrowableUtil.create(String.format("The layer '%s' does not have a relationship with id '%d'", this.getName(), relationshipId));
	}

	/**
	 * Mirrors the source lookup: destination keys are local, while origin keys come from the
	 * related layer.
	 */
	public AbstractRestField getRelatedKeyFieldByRelationshipId(int relationshipId) {
		for (RelationshipLayer relation : this.destinationRelationships) {
			if (relation.getRelationshipId() == relationshipId) {
				return getColumn(relation.getKeyField());
			}
		}
		for (RelationshipLayer relation : this.originRelationships) {
			if (relation.getRelationshipId() == relationshipId) {
				final AbstractRestTableLayer relationLayer = LayerResolver.resolveLayer(this.getMapService(), relation.getRelatedTableId());
				// Resolves the related key on the related layer, where this relationship is looked
				// up again by the same id.
				return relationLayer.getRelatedKeyFieldByRelationshipId(relationshipId);
			}
		}
		throw createRelationshipNotFoundException(relationshipId);
	}

	/**
	 * Returns the key field of a destination relationship of this layer.
	 *
	 */
	public AbstractRestField getKeyFieldByRelationshipId(int relationshipId) {
		// Unlike the two lookups above, this never follows a relationship to another layer; ids
		// found only among origin relationships throw.
		for (RelationshipLayer relation : this.destinationRelationships) {
			if (relation.getRelationshipId() == relationshipId) {
				return getColumn(relation.getKeyField());
			}
		}
		throw createRelationshipNotFoundException(relationshipId);
	}

	@Override
	abstract public List<? extends AbstractRestField> getColumns();

	@Override
	abstract public AbstractRestField getColumn(final String fieldName);

	@Override
	abstract public FeatureLayerLegend getRenderer();

	@Override
	public AbstractRestField getSubtypeField() {
		return this.subtypeField;
	}

	public TokenServiceConnection getService() {
		return this.service;
	}

	@Override
	protected void finalize() {
		// Releases the feature description cache when this layer is finalized.
		this.featureCache.finalize();
	}
	
	@Override
	public FeatureDescription putFeatureDescription(FeatureDescription featureDescription) {
		return this.featureCache.putFeatureDescription(featureDescription);
	}

	@Override
	public FeatureDescription getFeatureDescription(String key) {
		return this.featureCache.getFeatureDescription(key);
	}

	@Override
	public boolean hasFeatureDescription(String key) {
		return this.featureCache.hasFeatureDescription(key);
	}
	
	@Override
	public Boolean hasAttachments() {
		return this.hasAttachmentsFlag;
	}

	@Override
	public Optional<String> getAttachmentContainerNativeId() {
		// Present with the native identifier only when hasAttachments is true, otherwise empty.
		return Optional.of(this).filter(l -> l.hasAttachments()).map(l -> l.getNativeIdentifier());
	}
}
