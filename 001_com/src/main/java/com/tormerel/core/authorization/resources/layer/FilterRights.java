/*
 * Layer rights built from one user-management query filter instead of from a layer. Every right is
 * granted unconditionally, the identifier and where clause come from the filter, and no spatial
 * extent is set. Because every can* method is overridden, the error state kept by LayerRights
 * never denies anything here; LayerRightsIndex returns this object for layer ids it does not know.
 */
package com.tormerel.core.authorization.resources.layer;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;

import com.tormerel.comm.geometry.EnvelopeSyn;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FilterRights
        extends LayerRights {

    /**
     * Constructor.
     *
     * @param filter definition of the filter rights
     */
    public FilterRights(IGeoQueryFilter filter) {
        // Passing a null layer makes the superclass's applyLayer do nothing, so the filter is then
        // set directly as the attribute filter.
        super(filter.getID(), null);
        this.setAttributeFilter(filter);
    }

    @Override
    public String getIdentifier() {
        // Returns the filter's ID rather than the identifier stored by the superclass; this is
        // null when no attribute filter is set.
        if (!this.hasAttributeFilter()) {
            return null;
        }
        return this.getAttributeFilter().getID();
    }

    @Override
    public boolean canEditGeometry() {
        // This and the other can* overrides return true unconditionally, ignoring view and error.
        return true;
    }

    @Override
    public boolean canEditAttributes() {
        return true;
    }

    @Override
    public boolean canCreate() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canSelectSpatial() {
        return true;
    }

    @Override
    public boolean canQueryAttributes() {
        return true;
    }

    @Override
    public boolean canView() {
        return true;
    }

    @Override
    public boolean canIdentify() {
        return true;
    }

    @Override
    public String getWhereClause() {
        // The where clause comes straight from the stored filter, with no error check, unlike the
        // superclass.
        if (!this.hasAttributeFilter()) {
            return null;
        }
        return this.getAttributeFilter().getWhereQuery();
    }

    @Override
    public EnvelopeSyn getSpatialExtent() {
        // A filter-only rights object imposes no spatial restriction.
        return null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        builder.append("queryFilter", this.getAttributeFilter());
        return builder.toString();
    }
}
