/*
 * Chooses the map center and scale for an image request from its selection subaction and the
 * envelope of the wrapped selection container. Plain selection keeps the current map center. Zoom
 * variants fit the envelope into the requested image size, pan variants center the envelope at the
 * current map size, and pan-zoom compares both. All paths read shared map state from the
 * MapContext singleton.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.mapping.extent.MapExtent;
import com.tormerel.functions.mapping.center.CenterCalculator;
import com.tormerel.functions.controller.image.MapImageHelper;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.scales.DiscreteScales;

public class ImageCenterResolver<R extends DataItem<QueryResult>> extends DelegateHolder<SelectionContainer<R>> {

    protected ImageCenterResolver(SelectionContainer<R> selections) {
        super(selections);
    }

    public static <R extends DataItem<QueryResult>> ImageCenterResolver<R> create(SelectionContainer<R> selections) {
        return new ImageCenterResolver<>(selections);
    }

    public Center imageCenter(GET_IMAGE_Client image) {
        MapContext mapParameters = MapContext.getInstance();
        Subaction_List subAction = image.getSubaction();
        if (subAction == Subaction_List.GET___IMAGE___SELECT) {
            return mapParameters.getCenter();
        }
        EnvelopeSyn envelope = getDelegate().getEnvelope();
        // Every subaction except plain select needs the selection envelope; with none, no center
        // is produced.
        if (envelope == null) {
            return null;
        }
        if (subAction == Subaction_List.GET___IMAGE___SELECT___ZOOM
                || subAction == Subaction_List.GET___IMAGE___SELECT___MULTI) {
            return clientCenter(envelope, image);
        }
        if (subAction == Subaction_List.GET___IMAGE___SELECT___PAN
                || subAction == Subaction_List.GET___IMAGE___SELECT___MULTI___PAN) {
            return defaultCenter(envelope);
        }
        if (subAction == Subaction_List.GET___IMAGE___SELECT___PANZOOM) {
            // Both candidates are built from the same envelope object, and clientCenter runs
            // first.
            Center clientCenter = clientCenter(envelope, image);
            Center defaultCenter = defaultCenter(envelope);

            // use the center with the larger scale
            if (clientCenter.getScale() > defaultCenter.getScale()) {
                return clientCenter;
            } else {
                return defaultCenter;
            }
        }
        // An unlisted subaction trips the assertion only when assertions are enabled; otherwise
        // the caller gets null.
        assert false : "subaction, unhandled action: " + subAction;
        return null;
    }

    /**
     * Keeps the pixel size and spatial reference of the current map extent and only moves the
     * center to the middle of the envelope.
     */
    private static Center defaultCenter(EnvelopeSyn envelope) {
        MapExtent sizeInPx = MapContext.getInstance().getMapExtent();
        return new Center(envelope.getCenter(), sizeInPx.getWidth(), sizeInPx.getHeight(),
                sizeInPx.getSpatialReference());
    }

    private Center clientCenter(EnvelopeSyn envelope, GET_IMAGE_Client image) {
        MapContext mapParameters = MapContext.getInstance();
        envelope.expandByMargin(mapParameters.getMargin());
        int w = MapImageHelper.resolveFromClient(image);
        int h = MapImageHelper.resolveLastExtent(image);
        // Rotation is carried over from the current map center and stays 0 when the map has no
        // center yet.
        double rotation = 0.0d;
        if (mapParameters.getCenter() != null) {
            rotation = mapParameters.getCenter().getRotation();
        }
        Resolution resolution = mapParameters.getResolution();
        // In synservice mode a DPI from the current call parameters replaces the map resolution;
        // without a current connection or without a DPI, the map resolution stays.
        if (GuiResolver.isSynservice()) {
            Double dpi = ConnectionHolder.current()
                    .map(CallParameters::getDpi)
                    .orElse(null);
            if (dpi != null) {
                resolution = new Resolution(dpi);
            }
        }
        Center center = CenterCalculator.calculate(envelope, rotation, resolution,
                mapParameters.getMapUnits(), w, h);
        // The computed scale is replaced by what DiscreteScales.maxScaleInResults returns for it
        // and the selection container.
        center.setScale(DiscreteScales.maxScaleInResults(center.getScale(), getDelegate()));
        return center;
    }
}
