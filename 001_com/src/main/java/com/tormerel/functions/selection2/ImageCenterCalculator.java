/*
 * Chooses the map center and scale for an image request that shows a selection, based on the
 * request's subaction. Plain select keeps the display's current center. Zoom and multi-select fit
 * the selection envelope, widened by the display margin, into the visible image area. Pan variants
 * move to the envelope's center at the current map scale, and pan-zoom computes both and returns
 * the one with the larger scale. Display state comes from the DisplayManager singleton and the
 * envelope from the selection container.
 */
package com.tormerel.functions.selection2;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.functions.controller.image.CenterResolver;
import com.tormerel.functions.geoserver.agsrest.base2.DataHolder;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.MapExtent;

public class ImageCenterCalculator<R extends RecordSetView<AbstractQueryResult>> extends DataHolder<SelectionContainer<R>> {

    protected ImageCenterCalculator(SelectionContainer<R> container) {
        super(container);
    }

    public static <R extends RecordSetView<AbstractQueryResult>> ImageCenterCalculator<R> create(SelectionContainer<R> container) {
        return new ImageCenterCalculator<>(container);
    }

    /**
     * Returns null when the selection has no envelope for every subaction but plain select, and
     * for subactions not handled here, where the assert also fails if assertions are enabled.
     */
    public Center calculateCenter(GET_IMAGE_Client request) {
        DisplayManager dm = DisplayManager.getInstance();
        Subaction_List sa = request.getSubaction();

        // Checked before the envelope is read, so plain select still returns a center when nothing
        // in the selection has an extent.
        if(sa == Subaction_List.GET___IMAGE___SELECT) {
            return dm.getCurrentCenter();
        }
        EnvelopeSyn envelope = getData().getEnvelope();
        if(envelope == null) {
            return null;
        }
        if(sa == Subaction_List.GET___IMAGE___SELECT___ZOOM || sa == Subaction_List.GET___IMAGE___SELECT___MULTI) {
            return centerWithMargin(envelope, request);
        }

        else if(sa == Subaction_List.GET___IMAGE___SELECT___PAN || sa == Subaction_List.GET___IMAGE___SELECT___MULTI___PAN) {
            return defaultCenter(envelope);
        }

        else if(sa == Subaction_List.GET___IMAGE___SELECT___PANZOOM) {
            //take whichever center has the larger scale
            Center c1 = centerWithMargin(envelope, request);
            Center c2 = defaultCenter(envelope);
            // On equal scales the default center wins. Example: a fitted scale of 5000 against a
            // current map scale of 2000 returns the fitted center.
            return c1.getScale() > c2.getScale() ? c1 : c2;
        } else {
            assert false : "subaction, unhandled action: " + sa;
            return null;
        }
    }

    /**
     * Keeps the current map content's scale, offset and spatial reference and moves only the
     * center point to the envelope's center.
     */
    private static Center defaultCenter(EnvelopeSyn services) {
        MapExtent baseMap = DisplayManager.getInstance().getCurrentMapContent();
        return new Center(services.getCenter(), baseMap.getScale2(), baseMap.getOffset(), baseMap.getSpatialReference());
    }

    private Center centerWithMargin(EnvelopeSyn envelope, GET_IMAGE_Client request) {
        DisplayManager dm = DisplayManager.getInstance();

        // The envelope is widened by the display margin factor before fitting, so the fitted view
        // leaves room around the selection.
        envelope.expandByMargin(dm.getDisplayMarginFactor());
        int displayWidth = CenterResolver.getVisibleWidth(request);
        int displayHeight = CenterResolver.getVisibleHeight(request);
        double rotation = 0d;
        // The current view's rotation is kept; without a current center the fit uses no rotation.
        if(dm.getCurrentCenter() != null) {
            rotation = dm.getCurrentCenter().getRotation();
        }
        Resolution resolution = dm.getResolution();
        // For synservice clients, a DPI given in the external call parameters replaces the display
        // resolution.
        if(ClientFacade.isSynservice()) {
            CallParameters params = ExternalCallSession.getCurrent();
            if(params.getDpi() != null) {
                resolution = new Resolution(params.getDpi());
            }
        }

        Center c = MapViewGeometry.fitCenterToEnvelope(envelope, rotation, resolution, dm.getLengthUnit2(), displayWidth, displayHeight);
        // The fitted scale is passed through ScaleUtil.maxLayerScale together with the selection's
        // data before the center is returned.
        c.setScale(ScaleUtil.maxLayerScale(c.getScale(), getData()));
        return c;
    }
}
