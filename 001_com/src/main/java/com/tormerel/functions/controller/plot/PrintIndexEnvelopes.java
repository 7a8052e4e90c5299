/*
 * Answers a print index envelopes request. It finds the print template named by the request's
 * print page id, builds a printable extent query from that template and from the request's index
 * geometry and scale, and has the plot print service compute the printable extent. It then copies
 * the computed extent, center points and page limit into the client response. process is the entry
 * point and hands the cast request to fillPrintableExtent.
 */
package com.tormerel.functions.controller.plot;

import com.tormerel.comm.beans.plot.CENTERPOINT_SCALE;
import com.tormerel.comm.beans.plot.EXTENT;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.INDEXPLOT;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_INDEXENVELOPES_Client;
import com.tormerel.comm.beans.wocomm_cs.INDEX_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINTABLE_EXTENT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.print.elements.PrintTemplate;

public final class PrintIndexEnvelopes extends AbstractRequestHandler {

    private static final long serialVersionUID = -8500176696588051781L;

    public void fillPrintableExtent(GET_PRINT_INDEXENVELOPES_Client request, RES_Client response) {
        // The template is looked up first because both the query built below and the page limit
        // passed to the print service read from it.
        PrintTemplate template = getPrintTemplate();

        // A new plot output is created from the current feature service on each call; it supplies
        // both the map layer info and the extent computation.
        final PrintService printService =
                MapServiceContext.getCurrent().getFeatureService().createOutput(ExportFormat.PLOT);

        // Layer info is requested for the current map context's primary spatial reference.
        final MapReferenceResult mapLayerInfo = printService.getMapLayerInfo(MapServiceContext.getCurrent().getPrimarySpatialReference());
        // The template's index page limit is passed here as well as inside the INDEXPLOT that
        // createPrintableExtent builds.
        final PRINTABLE_EXTENT result = printService.computePrintableExtent(
                createPrintableExtent(template), mapLayerInfo,
                template.getIndexMaxPages()
        );

        // The service model is converted to the client bean before it is stored, so a null result
        // still yields an empty PRINTABLE_EXTENT_Client.
        response.setPRINTABLE_EXTENT(convertPrintableExtent(result));
    }

    /**
     * Reads the index geometry from the handler's current request through getRequest rather than a
     * parameter, so it requires that request to be a GET_PRINT_INDEXENVELOPES_Client. With a null
     * template it returns an extent with no print page, scale or INDEXPLOT set.
     */
    private GET_PRINTABLE_EXTENT createPrintableExtent(PrintTemplate template) {
        final GET_PRINTABLE_EXTENT extent = new GET_PRINTABLE_EXTENT();
        final GET_PRINT_INDEXENVELOPES_Client request =
                (GET_PRINT_INDEXENVELOPES_Client) getRequest();

        final INDEX_GEOMETRY_Client input = request.getINDEX_GEOMETRY();
        if (template != null) {
            extent.setPrintpage(template.getBaseIdentifier());
            extent.setScale(input.getScale());
            final INDEXPLOT indexPlot = new INDEXPLOT();
            indexPlot.setGeometry(input.getGEOMETRY().getGeometry());
            indexPlot.setIndex_Overview_Page(template.isIndexOverviewPage());
            indexPlot.setMax_Pages(template.getIndexMaxPages());
            extent.setINDEXPLOT(indexPlot);
        }

        return extent;
    }

    private PrintTemplate getPrintTemplate() {
        final GET_PRINT_INDEXENVELOPES_Client request =
                (GET_PRINT_INDEXENVELOPES_Client) getRequest();

        return ProjectSession.getCurrent()
                .getAccessConfig().getPrintTool().getLayers().findByIdentifier(request.getPrintpage_Id());
    }

    /**
     * Copies field by field. A null model gives an empty client, and a null EXTENT leaves the
     * client extent unset. Null entries in the center point list are skipped, so the client list
     * can be shorter than the model's. Max_Pages is copied whenever the model exists.
     */
    private static PRINTABLE_EXTENT_Client convertPrintableExtent(PRINTABLE_EXTENT model) {
        final PRINTABLE_EXTENT_Client client = new PRINTABLE_EXTENT_Client();
        if (model == null) {
            return client;
        }
        final EXTENT value = model.getEXTENT();
        if (value != null) {
            final Extent extent = new Extent();
            extent.setXmin(value.getXmin());
            extent.setXmax(value.getXmax());
            extent.setYmin(value.getYmin());
            extent.setYmax(value.getYmax());

            client.setEXTENT(extent);
        }

        for (CENTERPOINT_SCALE frist : model.getCENTERPOINT_SCALES()) {
            if (frist == null) {
                continue;
            }
            final CENTERPOINT_SCALE_Client clientFrist = new CENTERPOINT_SCALE_Client();
            clientFrist.setX(frist.getX());
            clientFrist.setY(frist.getY());
            clientFrist.setScale(frist.getScale());
            clientFrist.setRotation(frist.getRotation());
            client.getCENTERPOINT_SCALES().add(clientFrist);
        }

        client.setMax_Pages(model.getMax_Pages());

        return client;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // A request of any other type fails here with a ClassCastException.
        fillPrintableExtent((GET_PRINT_INDEXENVELOPES_Client) request, response);
    }
}
