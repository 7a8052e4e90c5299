/*
 * Provides a query layer driven by a thematic mapping rather than a layer configuration. It passes
 * null for the configuration and node, reports no query config, and returns the mapping as its
 * parsed query filter. Fields come straight from the feature layer's columns. Identify and select
 * follow the superclass only for hosted or secured sources, while find and distinct values are
 * always off. A non-blank name set through setIdentifier replaces the inherited display name.
 */
package com.tormerel.functions.impl.userqueries.layers;

import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.userqueries.fields.EmptyUserQueryFunction;
import com.tormerel.functions.impl.userqueries.fields.UserQueryFunction;

import org.apache.commons.lang3.StringUtils;

public class ThematicUserLayer extends UserQueryLayer
{
	private final ThematicMapping<?> thematic;
	private String identifierOverride;

	public ThematicUserLayer(final ServiceSource<?> source, final LayerRights rights, final Layer2<?> layer, final ThematicMapping<?> thematic)
	{
		// With a null configuration the superclass never enables dynamic segmentation, so this
		// layer is never feature based.
		super(null, source, rights, layer, null);
		this.thematic = thematic;
		// Runs after the mapping is assigned, so parseQueryFilter already returns it when the
		// filter is applied.
		applyQueryFilter();
	}

	@Override
	public DataField getField(final String key)
	{
		// Group layers and other non-feature layers have no feature layer, so no column can be
		// resolved and this throws.
		MapLayer layer = getFeatureLayer();
		if (layer == null)
		{
			throw ThrowableUtil.create(
					"column '" + key + " not resolvable on a layer '" + getIdentifier()
							+ "'. This layer does not implement IFeatureLayer interface. This could be for example a group layer. Getting columns (fields) on such a layer might be impossible.");
		}
		DataColumn column = layer.getColumn(key);
		if (column != null)
		{
			// Searchable columns are wrapped as a function field; all other columns get the empty
			// variant.
			if (column.isSearchable())
			{
				return new UserQueryFunction(column, this);
			}
			return new EmptyUserQueryFunction(column, this);
		}
		// An unknown key surfaces to the client with the MISSING_FIELD error code.
		throw new UncheckedException("column (" + key + ") not resolvable within data container (" + getFeatureLayer().getIdentifier() + ")", null, CLIENT_ERROR_CODE.MISSING_FIELD);
	}

	@Override
	public boolean isIdentifiable()
	{
		// Hosted services are checked first, then secured sources; any other source is never
		// identifiable.
		if (getSource().getServiceClass() == HostedServiceType.class) { return super.isIdentifiable(); }
		if (getSource().isSecure2()) { return super.isIdentifiable(); }
		return false;
	}

	@Override
	public boolean isFindable()
	{
		return false;
	}

	@Override
	public boolean isSelectable()
	{
		// Uses the same source rule as isIdentifiable, so the two always agree.
		if (getSource().getServiceClass() == HostedServiceType.class) { return super.isSelectable(); }
		if (getSource().isSecure2()) { return super.isSelectable(); }
		return false;
	}

	@Override
	public QUERY_Config getQueryConfig()
	{
		return null;
	}

	@Override
	public ThematicMapping<?> parseQueryFilter()
	{
		return this.thematic;
	}

	@Override
	public String getDisplayName()
	{
		// A null, empty or whitespace-only override falls back to the inherited name.
		if (StringUtils.isBlank(this.identifierOverride)) { return super.getDisplayName(); }
		return this.identifierOverride;
	}

	public void setIdentifier(final String identifier)
	{
		this.identifierOverride = identifier;
	}

	@Override
	public boolean supportsLegacyQuery()
	{
		// Legacy queries are allowed only for a REST feature layer without a shape field; every
		// other layer returns false.
		if ((getFeatureLayer() instanceof FeatureLayerRest) && ((FeatureLayerRest) getFeatureLayer()).getShapeField() == null) { return true; }
		return false;
	}

	@Override
	public boolean supportsDistinctValues()
	{
		return false;
	}

}
