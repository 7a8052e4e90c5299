/*
 * Query layer for a thematic mapping, built without a layer config or map view. As a result,
 * getQuery returns null and the inherited query-result, object-assignment and queryable lookups
 * come back empty or false. Identify and select fall back to the base rules only for BetaBaseKind
 * services or services visible by default, while find and edit return false here. Search columns
 * are resolved directly from the feature layer's data container.
 */
package com.tormerel.functions.impl.querying.user.layer;

import com.tormerel.core.authorization.check.rule.AccessRule;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.servicekind.BetaBaseKind;
import com.tormerel.functions.impl.querying.user.field.UserQueryField;
import com.tormerel.functions.impl.querying.user.field.EmptyUserQueryField;
import com.tormerel.functions.impl.thematic.ThematicMapping;

import org.apache.commons.lang3.StringUtils;

public class ThematicQueryLayer extends AbstractQueryLayer {

    private final ThematicMapping<?> thematic;

    private String alias;

    public ThematicQueryLayer(LayerSource<?> layerSource, AccessRule accessRule, BaseLayer<?> baseLayer, ThematicMapping<?> thematicMapping) {
        // The null config makes the inherited dynseg check return false. The super constructor
        // runs before thematic is assigned, so applyFilter is called only after the mapping is in
        // place.
        super(null, layerSource, accessRule, baseLayer, null);
        this.thematic = thematicMapping;

        applyFilter();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public SearchColumn getSearchColumn(String columnName) {

        DynamicLayer dataContainer = getFeatureLayer().getDataContainer();
        if (dataContainer == null) {
            throw ThrowableUtil.create("column '" + columnName + " not resolvable on a layer '" + getIdentifier() +
                    "'. This layer does not implement IFeatureLayer interface. This could be for example a group layer. Getting columns (fields) on such a layer might be impossible.");
        }

        Column col = dataContainer.getColumn(columnName);

        if (col != null) {
            if (col.isSearchable()) {
                return new UserQueryField(col, this);
            } else {
                return new EmptyUserQueryField(col, this);
            }
        }

        throw new UncheckedException("column (" + columnName + ") not resolvable within data container (" + getFeatureLayer().getIdentifier() + ")", null, CLIENT_ERROR_CODE.MISSING_FIELD);
    }

    @Override
    public boolean isIdentifiable() {
        // Identify uses the base rules only when the service is of kind BetaBaseKind or visible by
        // default; in every other case it is off.
        if (getMapService().getLayerType() == BetaBaseKind.class) {
            return super.isIdentifiable();
        }

        if (getMapService().isVisibleByDefault()) {
            return super.isIdentifiable();
        }

        return false;
    }

    @Override
    public boolean isFindable() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        // Same gate as isIdentifiable, applied to selection.
        if (getMapService().getLayerType() == BetaBaseKind.class) {
            return super.isSelectable();
        }

        if (getMapService().isVisibleByDefault()) {
            return super.isSelectable();
        }

        return false;
    }

    @Override
    public QUERY_Config getQuery() {
        return null;
    }

    @Override
    public ThematicMapping<?> getThematicLayer() {
        return thematic;
    }

    @Override
    public String getName2() {
        // A null, empty or whitespace-only alias falls back to the inherited name.
        if (StringUtils.isBlank(alias)) {
            return super.getName2();
        }
        return alias;
    }

    public void setAlias(String text) {
        this.alias = text;
    }

    @Override
    public boolean hasMissingShapeField() {
        // Only REST feature layers can report a missing shape field; any other layer type returns
        // false.
        if (getFeatureLayer() instanceof FeatureLayerRest) {
            if (((FeatureLayerRest) getFeatureLayer()).getShapeField() == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

}
