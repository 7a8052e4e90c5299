/*
 * Adapts one Layer element of a WMS 1.3 capabilities document to AResourceLayerWms. The compute
 * and get methods read the layer's mixed child list through getRootLayer and filter it by type
 * with ConfigNode. Most take the first match and return null when there is none. Nested Layer
 * children become new Wms130Layer objects that share the service and get ids derived from this
 * layer's id, so the tree grows from the root the service creates. Attribute values such as
 * queryable or fixed width are passed through from the source element.
 */
package com.tormerel.functions.geoserver.wms.v_1_3_0;

import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.GeoBounds;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.BoundingBox;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.CRS;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.EX_GeographicBoundingBox;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.MaxScaleDenominator;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.MinScaleDenominator;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Name;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Style;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Title;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.WMS_Capabilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * WMS specific information for version 1.3
 */
public class Wms130Layer extends AResourceLayerWms<WMS_Capabilities, Layer> {

    public Wms130Layer(WmsService<WMS_Capabilities, Layer> service, Wms130Layer parent, String id, Layer layer) {
        super(id, service, layer, parent);
    }

    @Override
    protected String computeDisplayName() {
        List<Title> tl = ConfigNode.getConfig(Title.class, getRootLayer());
        return CollectionUtils.isNotEmpty(tl) ? tl.get(0).getValue() : null;
    }

    @Override
    protected String computeNativeName() {
        List<Name> nl = ConfigNode.getConfig(Name.class, getRootLayer());
        return CollectionUtils.isNotEmpty(nl) ? nl.get(0).getValue() : null;
    }

    /**
     * Each call builds fresh child objects, numbered in document order. Ids append three
     * underscores and a counter of at least four uppercase hex digits. For example, the third
     * child of WMS_ROOT_LYR gets WMS_ROOT_LYR___0002.
     */
    @Override
    protected List<Wms130Layer> getSublayers() {
        List<Layer> config = ConfigNode.getConfig(Layer.class, getRootLayer());
        List<Wms130Layer> rv = new ArrayList<>(config.size());
        int counter = 0;
        for (Layer lyrWms : config) {
            String id = String.format("%s___%04X", getIdentifier(), counter++);
            Wms130Layer layer = new Wms130Layer(getCollection(), this, id, lyrWms);
            rv.add(layer);
        }
        return rv;
    }

    /**
     * The LinkedHashSet keeps the first occurrence in document order and drops later styles that
     * StyleInfo equality treats as the same.
     */
    @Override
    protected Set<StyleInfo> getDefinedStyles() {
        List<Style> styles = ConfigNode.getConfig(Style.class, getRootLayer());
        // convert and filter out duplicates
        return styles.stream().map(StyleConverter::toStyleInfo)
                .collect(Collectors.toCollection(LinkedHashSet<StyleInfo>::new));
    }

    /**
     * Only the first geographic bounding box is used. A layer without one has null bounds.
     */
    @Override
    protected GeoBounds computeBounds() {
        List<EX_GeographicBoundingBox> config = ConfigNode.getConfig(EX_GeographicBoundingBox.class, getRootLayer());
        if (CollectionUtils.isNotEmpty(config)) {
            EX_GeographicBoundingBox bb = config.get(0);
            return new GeoBounds(bb.getWestBoundLongitude(), bb.getEastBoundLongitude(), bb.getSouthBoundLatitude(),
                    bb.getNorthBoundLatitude());
        } else {
            return null;
        }
    }

    /**
     * Yields one reference per CRS element in document order. Repeated codes are not merged.
     */
    @Override
    protected List<EpsgReference> computeItems() {
        List<CRS> crsl = ConfigNode.getConfig(CRS.class, getRootLayer());
        List<EpsgReference> rv = new ArrayList<>(crsl.size());
        for (CRS crs : crsl) {
            rv.add(new EpsgReference(crs.getValue()));
        }
        return rv;
    }

    /**
     * Each BoundingBox is converted by BoundingBoxEnvelope, which handles axis order, and is keyed
     * by its CRS. A later box whose reference equals an earlier one replaces it in the map.
     */
    @Override
    protected Map<EpsgReference, BoundingBox2> getExtentMap() {
        List<BoundingBox> node = ConfigNode.getConfig(BoundingBox.class, getRootLayer());
        Map<EpsgReference, BoundingBox2> map = new HashMap<>(node.size());
        for (BoundingBox bb : node) {
            BoundingBoxEnvelope extent = BoundingBoxEnvelope.fromBoundingBox(bb);
            map.put(extent.getCrs(), extent);
        }
        return map;
    }

    /**
     * Only the first MinScaleDenominator counts, and null is returned when none is given. The max
     * scale below follows the same rule.
     */
    @Override
    protected Double getMinScale() {
        List<MinScaleDenominator> config = ConfigNode.getConfig(MinScaleDenominator.class, getRootLayer());
        if (CollectionUtils.isNotEmpty(config)) {
            MinScaleDenominator msd = config.get(0);
            return msd.getValue();
        } else {
            return null;
        }
    }

    @Override
    protected Double getMaxScale() {
        List<MaxScaleDenominator> config = ConfigNode.getConfig(MaxScaleDenominator.class, getRootLayer());
        if (CollectionUtils.isNotEmpty(config)) {
            MaxScaleDenominator msd = config.get(0);
            return msd.getValue();
        } else {
            return null;
        }
    }

    /**
     * This and the following overrides return the source element's attribute values without
     * defaults or conversion.
     */
    @Override
    protected Boolean getQueryable() {
        return getSource().isQueryable();
    }

    @Override
    protected BigInteger getCascaded2() {
        return getSource().getCascaded();
    }

    @Override
    protected Boolean getOpaque() {
        return getSource().isOpaque();
    }

    @Override
    protected Boolean getNoSubsets() {
        return getSource().isNoSubsets();
    }

    @Override
    protected BigInteger getFixedWidth2() {
        return getSource().getFixedWidth();
    }

    @Override
    protected BigInteger getFixedHeight2() {
        return getSource().getFixedHeight();
    }

    /**
     * The children of a capabilities Layer arrive as one untyped list mixing Name, Title, CRS,
     * nested Layer and other elements, so every lookup filters it by class.
     */
    private List<Object> getRootLayer() {
        return getSource().getNameOrTitleOrAbstract();
    }

}
