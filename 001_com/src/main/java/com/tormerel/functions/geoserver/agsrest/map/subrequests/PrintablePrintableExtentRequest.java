/*
 * Requests the printable extent of a map layout from the server and converts the returned extent
 * back into the map's own coordinates. The constructor rejects null inputs, takes the vector
 * service of the current project session as transformer and writes fixed paths into the caller's
 * GET_PRINTABLE_EXTENT. buildSubrequests then sends that request together with the map reference.
 * handleSubresponses throws on a missing response or a server error. Otherwise applyExtent
 * projects the extent backward, sets the user status message from the page count and writes the
 * configured maximum pages into the result. getPrintableExtent returns null until that has
 * succeeded.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.plot.EXTENT;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Printable_Extent;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.WoextErrors;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

public class PrintablePrintableExtentRequest extends SscOperation {

    /**
     * Woext messages from the response are logged through this logger at info level, not thrown.
     */
    private static final Logger logger2 = Logs.GEOSERVER;

    private final Type_Map_Reference mapReference;
    private final GET_PRINTABLE_EXTENT extentRequest;
    private PRINTABLE_EXTENT printableExtent;
    /**
     * Maximum number of printable pages. It is written into the result and passed along with the
     * server's page count when the user message is built.
     */
    private final int maxPages;
    /**
     * Resolved once at construction from the session current at that time, not from the session
     * active when the response arrives.
     */
    private final GeometryOperations<?> transformer;

    /**
     * @param request          Print layout information about the requesting print job.
     * @param outputAssemble   provides the {@link Type_Map_Reference} of the map to print
     * @param numberPagePrintable maximum number of printable pages
     */
    public PrintablePrintableExtentRequest(TokenServiceConnection service, GET_PRINTABLE_EXTENT request,
            MapReferenceResult outputAssemble, int numberPagePrintable) {

        super(service);

        // Both checks run after super(service), so the service has already been passed to the base
        // class when a null argument is rejected.
        if (request == null) {
            throw new NullPointerException("request");
        }
        if (outputAssemble == null) {
            throw new NullPointerException("outputAssemble");
        }

        this.transformer = ProjectSession.getCurrent().getProject().getMapServiceContext().getVectorService();

        this.maxPages = numberPagePrintable;
        this.mapReference = outputAssemble.getMapReference();
        // The request object is kept by reference, so the three setters below also change the
        // caller's GET_PRINTABLE_EXTENT.
        this.extentRequest = request;

        //printable page information
        this.extentRequest.setMxd_Path("[value provided by SOE implementation]");
        this.extentRequest.setFocus_Map("[value provided by SOE implementation]");
        this.extentRequest.setLayout_Path("[value provided by SOE implementation]");
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        // Exactly one printable-extent subrequest is sent, pairing the map reference with the
        // prepared extent request.
        Type_Subrequest_Woext_Plot_Printable_Extent subrequest = new Type_Subrequest_Woext_Plot_Printable_Extent();

        subrequest.setMap_Reference(mapReference);
        subrequest.setGET_PRINTABLE_EXTENT(extentRequest);

        return new Type_Subrequest_Woext[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        Type_Subresponse_Woext_Plot_Printable_Extent extentResponse = findSubresponse(
                Type_Subresponse_Woext_Plot_Printable_Extent.class, subresponses);

        // Checks run in order: first a missing subresponse, then a server error in getError. Only
        // after both pass are Woext errors handed to applyExtent, where they are logged rather
        // than thrown.
        if (extentResponse == null) {
            throw ThrowableUtil.create(String.format("no %s response available", PRINTABLE_EXTENT.class.getSimpleName()), null);
        }

        Type_Error error = extentResponse.getError();
        if (error != null) {
            AgsRestException restException = toRestException(error);
            throw ThrowableUtil.create(String.format("failed to process %s response", PRINTABLE_EXTENT.class.getSimpleName()),
                    restException);
        }

        this.printableExtent = applyExtent(extentResponse, extentResponse.getError_Woext());
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.OutputPrintPrintableExtent;
    }

    public PRINTABLE_EXTENT getPrintableExtent() {

        return printableExtent;
    }

    /**
     * Returns the server's PRINTABLE_EXTENT object itself, changed in place: its extent is
     * replaced by the back-projected one and its maximum page count is set.
     */
    private PRINTABLE_EXTENT applyExtent(Type_Subresponse_Woext_Plot_Printable_Extent extentResponse,
            Type_Error_Woext woext) {

        String errorMsg = WoextErrors.getWoextMessage(woext);
        if (errorMsg != null) {
            logger2.info(errorMsg);
        }

        PRINTABLE_EXTENT printableExtent = extentResponse.getPRINTABLE_EXTENT();

        // Both the wrapper and its EXTENT are required, and either one being null fails the
        // request.
        if (printableExtent == null || printableExtent.getEXTENT() == null) {
            throw ThrowableUtil.create(String.format("no %s response contained in subresponse",
                    PRINTABLE_EXTENT.class.getSimpleName()), null);
        }

        //apply printable extent and transform
        EXTENT rawExtent = printableExtent.getEXTENT();
        ICoordinate minCoordinate = Coordinate.xy(rawExtent.getXmin(), rawExtent.getYmin());
        ICoordinate maxCoordinate = Coordinate.xy(rawExtent.getXmax(), rawExtent.getYmax());
        // The raw extent is read as an envelope in the map service's primary spatial reference. It
        // is turned into a single-part polygon so it can be projected as a shape rather than as
        // two corner points.
        IPointCollPolygon extent = PointCollPolygon.singlepart(new EnvelopeSyn(minCoordinate, maxCoordinate, MapServiceContext
                .getCurrent().getPrimarySpatialReference()));
        //we apply a back transformation into the polygon itself
        IPointCollPolygon transformedPolygon = transformer.projectBackward(extent);

        //create new extent object
        EXTENT xmlExtent = new EXTENT();
        // The new extent is the bounding box of the projected polygon. Example: if back-projection
        // turns the rectangle into a slightly rotated shape with corner x values 2, 12, 3 and 13,
        // Xmin becomes 2 and Xmax becomes 13, so the box covers all corners.
        xmlExtent.setXmin(transformedPolygon.getMinValue(EAxis.X));
        xmlExtent.setXmax(transformedPolygon.getMaxValue(EAxis.X));
        xmlExtent.setYmin(transformedPolygon.getMinValue(EAxis.Y));
        xmlExtent.setYmax(transformedPolygon.getMaxValue(EAxis.Y));
        printableExtent.setEXTENT(xmlExtent);

        //check returned page number
        int returnedPages = printableExtent.getCENTERPOINT_SCALES().size();
        // The returned page count is the number of centerpoint scales. On every successful
        // response the user status message is set to whatever toTooManyPagesError yields for the
        // Woext error, that count and the limit.
        StatusTracker userStatus = StatusTracker.getInstanceFromSession();
        userStatus.setUserMessage(WoextErrors.toTooManyPagesError(woext, returnedPages, maxPages));

        //apply the maximum printable pages
        printableExtent.setMax_Pages(maxPages);

        // At this point Max_Pages holds the configured limit, not the number of pages the server
        // returned.
        return printableExtent;
    }

    @Override
    public String toString() {

        // Labels name the values shown, but note that extentRequest appears under the label
        // getPrintableExtent.
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        tsb.append("mapReference", mapReference);
        tsb.append("getPrintableExtent", extentRequest);
        tsb.append("printableExtent", printableExtent);
        tsb.append("numberPagesPrintable", maxPages);

        return tsb.toString();
    }
}
