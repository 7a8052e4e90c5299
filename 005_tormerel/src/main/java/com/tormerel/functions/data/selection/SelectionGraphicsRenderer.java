/*
 * Turns the selected records of a layer, alias or feature type into selection graphics by
 * buffering each record's source geometry. The layer and alias paths share buildGraphics. It looks
 * the layer up through the TOC user's service registry and applies one buffer processor from that
 * layer to every record. The feature-type path instead buffers each feature through the geometry
 * field of its own query result. Records without a source are reported and skipped.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.FilterableLayer;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.impl.graphics.BufferEntry;
import com.tormerel.functions.impl.graphics.model.SelectionGraphic;
import com.tormerel.functions.impl.graphics.processing.BufferProcessor;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.toc.user.TocUserAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SelectionGraphicsRenderer<R extends DataItem<QueryResult>> extends DelegateHolder<SelectionContainer<R>>
        implements TocUserAware {

    protected SelectionGraphicsRenderer(SelectionContainer<R> selections) {
        super(selections);
    }

    public static <R extends DataItem<QueryResult>> SelectionGraphicsRenderer<R> create(
            SelectionContainer<R> selections) {
        return new SelectionGraphicsRenderer<>(selections);
    }

    public List<SelectionGraphic<?>> graphicsForLayer(LayerSource<?> layerSource, String layerName) {
        // A null layer source returns an empty list before the container is asked for records.
        if (layerSource == null) {
            return Collections.emptyList();
        }
        Set<R> records = getDelegate().getRecords(layerSource, layerName);
        return buildGraphics(records, layerSource, layerName);
    }

    /**
     * Records are looked up under the alias, while the layer description and buffer processor come
     * from layerId.
     */
    public List<SelectionGraphic<?>> graphicsForAlias(LayerSource<?> layerSource, String layerId, String alias) {
        if (layerSource == null) {
            return Collections.emptyList();
        }
        Set<R> records = getDelegate().getRecords(layerSource, alias);
        return buildGraphics(records, layerSource, layerId);
    }

    public List<SelectionGraphic<?>> graphicsForFeatureType(FEATURE_TYPE_Config featureType, String layerId) {
        // A null feature type gives an empty list; otherwise no service or layer lookup is needed
        // on this path.
        if (featureType == null) {
            return Collections.emptyList();
        }
        List<SelectionGraphic<?>> graphics = new ArrayList<>();
        final Set<R> records = getDelegate().getRecords(featureType, layerId);

        for (R record : records) {
            final BufferSource source = record.getSource();
            if (source == null) {
                ThrowableUtil.report(Logs.GEOSERVER,
                        String.format("could not retrieve feature '%s' or feature geometry from layer '%s' to be used for selection rendering. Possibly no SHAPE information for this feature available.",
                                record.getFeatureId(), layerId), null);
                continue;
            }
            // Records whose result carries no geometry field are skipped without a report.
            GeometryField field = record.getResult().getRequest();
            if (field == null) {
                continue;
            }
            graphics.add(new BufferEntry(source.buffer(field.resolve(record.getFeatureId())), null).toGraphic());
        }
        return graphics;
    }

    private List<SelectionGraphic<?>> buildGraphics(Set<R> records, LayerSource<?> layerSource, String layerId) {
        List<SelectionGraphic<?>> graphics = new ArrayList<>();

        // The layer source must be a ServiceConfig and the layer a FilterableLayer, or the casts
        // throw ClassCastException.
        FilterableLayer<?, ?> layerInfo = (FilterableLayer<?, ?>) getTocUser().getServiceRegistry()
                .getService((ServiceConfig) layerSource).getLayer(layerId);
        // Without a layer description no record can be buffered, so the whole layer yields an
        // empty list after one report.
        if (layerInfo == null) {
            ThrowableUtil.report(Logs.GEOSERVER,
                    String.format("FAILED :: could not retrieve layer description for layer '%s' :: no selection graphic will be available.",
                            layerId), null);
            return graphics;
        }
        // One processor, created with a null argument, is shared by all records of this call.
        BufferProcessor processor = layerInfo.createProcessor((String) null);

        for (R record : records) {
            final BufferSource source = record.getSource();
            if (source == null) {
                ThrowableUtil.report(Logs.GEOSERVER,
                        String.format("FAILED :: could not retrieve feature '%s' or feature geometry from layer '%s' to be used for selection rendering. Possibly no SHAPE information for this feature available.",
                                record.getFeatureId(), layerId), null);
                continue;
            }
            graphics.add(new BufferEntry(source.buffer(processor), null).toGraphic());
        }
        return graphics;
    }
}
