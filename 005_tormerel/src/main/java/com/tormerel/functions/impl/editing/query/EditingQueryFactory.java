/*
 * Static factory that picks the query type for an editable layer. FeatureServiceEditing layers get
 * a TableEditingQuery and all other layers a LayerEditingQuery. A selection that carries a
 * geometry gets an EditingResultsQuery instead. The private constructor prevents instances.
 */
package com.tormerel.functions.impl.editing.query;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.editing.query.table.TableEditingQuery;
import com.tormerel.functions.impl.querying.AbstractQuery;

import java.util.ArrayList;
import java.util.List;

public class EditingQueryFactory {

    private EditingQueryFactory() {
    }

    public static <T extends ServiceMarker> AbstractQuery<EditFieldValue> createForSelection(EditableLayer<T> layer,
                                                                                             SELECTION_Client selection) {
        final IPointColl geom = SelectionUtil.getGeometry(selection);
        final String[] fids = SelectionUtil.getFids(selection);
        AbstractQuery<EditFieldValue> query = null;
        // Geometry takes precedence over identifiers. When both are present the fids are ignored
        // and an EditingResultsQuery is returned whatever the layer type. With neither present an
        // exception is thrown rather than null returned.
        if (geom != null) {
            query = createFeatureQuery(layer);
        } else if (!Objects.isVoid(fids)) {
            query = createForFidSet(layer, fids);
        } else {
            throw ThrowableUtil.createException("one of geometry or fidset must be set in a get feature request", null);
        }
        return query;
    }

    public static <T extends ServiceMarker> AbstractEditingQuery createLayerQuery(EditableLayer<T> layer) {
        // Same type choice as createForIds and createForFidSet, but with no identifiers, so the
        // built query's count falls back to 1.
        if (layer instanceof FeatureServiceEditing) {
            return new TableEditingQuery(layer);
        }
        return new LayerEditingQuery(layer);
    }

    public static <T extends ServiceMarker> AbstractEditingQuery createForIds(EditableLayer<T> layer, List<String> fids) {
        if (layer instanceof FeatureServiceEditing) {
            return new TableEditingQuery(layer, fids);
        }
        return new LayerEditingQuery(layer, fids);
    }

    //-- private methods

    private static <T extends ServiceMarker> AbstractQuery<EditFieldValue> createFeatureQuery(EditableLayer<T> layer) {
        return new EditingResultsQuery<>(layer);
    }

    private static <T extends ServiceMarker> AbstractQuery<EditFieldValue> createForFidSet(EditableLayer<T> layer,
                                                                                            String[] fids) {
        // Keeps only the text after the last _CRK_ separator of each fid. For example,
        // a_CRK_b_CRK_42 becomes 42, and a fid without the separator is kept whole.
        List<String> lst = new ArrayList<>();
        for (String fid : fids) {
            String[] tokens = fid.split("_CRK_");
            lst.add(tokens[tokens.length - 1]);
        }
        // Selection fids reach the queries only in this stripped form, whereas createForIds passes
        // its list through unchanged.
        if (layer instanceof FeatureServiceEditing) {
            return new TableEditingQuery(layer, lst);
        }
        return new LayerEditingQuery(layer, lst);
    }
}
