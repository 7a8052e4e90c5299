/*
 * Accumulates the user-management rights of one layer id from one or more IGeoLayer entries. Each
 * right is ORed across entries, and query filters are cloned from the first entry or merged with
 * later ones. The constructor applies the first entry while initialized is false, and
 * LayerRightsIndex applies later ones through applyLayer once it is true, which changes how
 * filters are handled. Any failure records an error, after which further entries are ignored,
 * every can* returns false and the filter accessors return null. Edit, query and identify rights
 * also require view.
 */
package com.tormerel.core.authorization.resources.layer;

import at.co.synergis.usermgmt.itf.IGeoLayer;
import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class LayerRights
        implements Identifiable {

    private final String identifier;

    /**
     * Once set, this blocks applyLayer and makes every right and filter accessor report nothing.
     */
    private UncheckedException error;

    /**
     * These flags only ever become true (through |=), so a right granted by any entry is kept.
     */
    private boolean spatialSelect;
    private boolean attributeQuery;
    private boolean view;
    private boolean identify;

    private boolean editGeometry;
    private boolean editAttributes;
    private boolean create;
    private boolean delete;


    private IGeoQueryFilter attributeFilter;
    private IGeoQueryFilter spatialFilter;

    /**
     * False only while the constructor applies its first layer; this selects between the clone and
     * reset branches in applyLayer.
     */
    private boolean initialized;


    /**
     * A null layer leaves every right false and no filter set.
     */
    LayerRights(String identifier, IGeoLayer layer) {
        this.identifier = identifier;
        initialized = false;
        applyLayer(layer);
        initialized = true;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    void applyLayer(IGeoLayer layer) {
        if (error == null && layer != null) {
            try {
                // |= keeps a right once any entry grants it; an entry cannot revoke a right
                // granted earlier.
                view |= layer.canView();
                identify |= layer.canQueryInfo();
                spatialSelect |= layer.canSelectSpatial();
                attributeQuery |= layer.canQueryAttributes();

                editGeometry |= layer.canEditGeometry();
                editAttributes |= layer.canEditAttributes();
                create |= layer.canCreate();
                delete |= layer.canDelete();

                // Checked on the accumulated values: if one entry grants canQueryInfo but no entry
                // grants canSelectSpatial, identify is true and spatialSelect false. The exception
                // is then caught below and turns into an error that disables the whole layer.
                if (identify != spatialSelect) {
                    throw new UncheckedException("Layer " + toString() + " ignored because the 'identify' " +
                            "right does not equal the 'spatial selection' right", null, LOG_ERROR_CODE.CONFIG_UM);
                }

                IGeoQueryFilter queryFilter = layer.getQueryFilter();
                // An entry that has no filter but grants any query right clears both filters, so
                // an unfiltered entry widens access for the whole layer.
                if (queryFilter == null) {
                    // no specific filter on a queryable layer: drop the filters
                    if (layer.canQueryAttributes() ||
                            layer.canQueryInfo() ||
                            layer.canSelectSpatial()) {

                        attributeFilter = null;
                        spatialFilter = null;
                    }

                } else if (layer.isFilterLayer()) {
                    // The exception is created and logged but not thrown. The filter is ignored,
                    // while the rights from this entry have already been accumulated.
                    new UncheckedException("Filter Layers defined in User Management are not " +
                            "used anymore in WebOffice since layer objects can be filtered out of the map " +
                            "using " +
                            "standard layer permission entries. " +
                            "Ignore it for the layer " + this.toString(), null, LOG_ERROR_CODE.CONFIG_UM).log();

                } else if (queryFilter.isAttributiveFilterType()) {
                    // handle the first Filter differently
                    if (this.attributeFilter == null) {
                        if (!initialized) {
                            // Stores a clone rather than the entry's own filter object, so later
                            // merges are applied to that clone.
                            this.attributeFilter = (IGeoQueryFilter) queryFilter.clone();
                        } else {
                            // A later entry arriving when no attribute filter exists clears the
                            // spatial filter and does not keep its own filter. Example: entry 1
                            // has spatial filter S and entry 2 has attributive filter A; the
                            // result is no filter at all.
                            this.spatialFilter = null;
                        }

                    } else {
                        // Later attributive filters are combined into the stored one through
                        // merge.
                        this.attributeFilter.merge(queryFilter);
                    }

                } else if (queryFilter.isSpatialFilterType()) {
                    // handle the first Filter differently
                    if (this.spatialFilter == null) {
                        if (!initialized) {
                            this.spatialFilter = (IGeoQueryFilter) queryFilter.clone();
                        } else {
                            this.attributeFilter = null;
                        }

                    } else {
                        this.spatialFilter.merge(queryFilter);
                    }
                } else {
                    // A filter that is neither attributive nor spatial disables the layer, because
                    // setError makes every can* return false.
                    setError(new UncheckedException("Unsupported filter type. Ignore it for the " +
                            "layer " + this
                            .toString(), null, LOG_ERROR_CODE.CONFIG_UM));
                }
            } catch (Exception e) {
                setError(e);
            }
        }
    }

    /**
     * Wraps the cause with the layer id, logs it, and replaces any earlier error.
     */
    void setError(Throwable e) {
        error = new UncheckedException(
                String.format("Failed to set up the UM rights on the layer '%s'.", toString()),
                e, LOG_ERROR_CODE.CONFIG_UM);
        error.log();
    }

    public boolean canEditGeometry() {
        if (error != null) {
            return false;
        }
        // Example: editGeometry true with view false gives false; the same view requirement
        // applies to every right except canView.
        return editGeometry && view;
    }


    public boolean canEditAttributes() {
        if (error != null) {
            return false;
        }
        return editAttributes && view;
    }


    public boolean canCreate() {
        if (error != null) {
            return false;
        }
        return create && view;
    }


    public boolean canDelete() {
        if (error != null) {
            return false;
        }
        return delete && view;
    }


    public boolean canSelectSpatial() {
        if (error != null) {
            return false;
        }
        return spatialSelect && view;
    }

    public boolean canQueryAttributes() {
        if (error != null) {
            return false;
        }
        return attributeQuery && view;
    }

    public boolean canView() {
        if (error != null) {
            return false;
        }
        return view;
    }

    public boolean canIdentify() {
        if (error != null) {
            return false;
        }
        return identify && view;
    }

    public String getWhereClause() {
        // Null either when an error is recorded or when no attribute filter survived accumulation.
        if (error != null || attributeFilter == null) {
            return null;
        }
        return attributeFilter.getWhereQuery();
    }


    public EnvelopeSyn getSpatialExtent() {
        if (error != null || spatialFilter == null) {
            return null;
        }
        try {
            IGeoSpatialExtent spatialExtent = spatialFilter.getSpatialExtent();
            // Builds the envelope from the extent's min and max corners. A failure here records an
            // error and rethrows it, so from then on every can* method returns false.
            EnvelopeSyn envelope = new EnvelopeSyn(Coordinate.xy(spatialExtent.getMinX(), spatialExtent.getMinY()),
                    Coordinate.xy(spatialExtent.getMaxX(), spatialExtent.getMaxY()), null);
            return envelope;
        } catch (Exception e) {
            setError(e);
            throw error;
        }
    }

    /**
     * Protected accessors used by FilterRights and by LayerRightsIndex, which is in the same
     * package.
     */
    protected boolean hasAttributeFilter() {
        return attributeFilter != null;
    }

    protected void setAttributeFilter(IGeoQueryFilter attributeFilter) {
        this.attributeFilter = attributeFilter;
    }

    protected IGeoQueryFilter getAttributeFilter() {
        return attributeFilter;
    }

    @Override
    public String toString() {
        // The identifier also appears in every error message built in this class.
        return identifier;
    }

}
