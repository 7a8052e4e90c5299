/*
 * Renders one map document over a given extent into an image through the GeoService that
 * ServiceDispatcher chooses. The constructor validates its arguments and fills the shared
 * parameters map with the action and, when available, the user TOC session name. It also builds a
 * description in which passwords are masked out of the service URL. exportMap, run through call,
 * asks requestImage for the image and returns a MapImageResult. That result holds the image on
 * success, or a wrapped exception when rendering fails or returns nothing. Duration and error
 * status go into parameters.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.result.MapImageResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapExportTask extends AbstractTask<MapImageResult> implements UserTocServiceAccess {

    private final MapExtent mapView;
    private final MapDocument<?> mapDescription;
    private final EImageFormat imageFormat;

    private final int timeoutMs;

    public MapExportTask(final Session session,
                         final MapExtent mapExtent,
                         final MapDocument<?> mapDescription,
                         final EImageFormat imgFormat) {
        super(session);

        // Each of the three arguments must be non-null; each message names the field the value is
        // stored in.
        if (mapExtent == null) {
            throw new NullPointerException("mapView");
        }
        if (mapDescription == null) {
            throw new NullPointerException("mapDescription");
        }
        if (imgFormat == null) {
            throw new NullPointerException("imageFormat");
        }
        this.mapDescription = mapDescription;
        this.mapView = mapExtent;
        this.imageFormat = imgFormat;
        // The timeout comes from the map document's getDrawOrder value, e.g. 3000 gives a 3000 ms
        // timeout, and the same value appears in the description.
        this.timeoutMs = mapDescription.getDrawOrder();

        this.parameters.put(LogKey.ACTION, EServerAction.SERVER_MULTI_IMAGE.name());

        // Looking up the user TOC session is optional: any failure is logged with code FAILOVER,
        // and construction continues without a RESOURCE entry.
        try {
            UserTocSession tocSession = getTocService().getSession();
            // An empty TOC session adds no RESOURCE entry.
            if (!tocSession.isEmpty()) {
                parameters.put(LogKey.RESOURCE, tocSession.getSessionName());
            }
        } catch (Exception e) {
            // don't track the map view
            ThrowableUtil.create("Don't track the map view", e, LOG_ERROR_CODE.FAILOVER).log();
        }

        ServiceSource service = this.mapDescription.getService();

        String task = getClass().getSimpleName();
        // Passwords in the service URL are masked before the URL enters the description, which is
        // written to the logs.
        String server = PasswordMasker.maskPasswords(service.getUrl());
        String remoteService = TextUtil2.format(service.getLocale());
        long timeout = mapDescription.getDrawOrder();

        super.setTaskDescription(String.format("%s (server: %s :: service: %s :: timeout: %s)", task, server, remoteService, timeout));
    }
    @Override
    public int getTimeoutMs() {
        return this.timeoutMs;
    }
    public MapImageResult exportMap() throws Exception {

        MapImageResult result = null;
        this.taskLog = new TimedAction(String.format("executing asynchronous map export task (%s) ...", getTaskDescription()), this.logger);

        try {

            // A null session is turned into an error so a failure result is returned.
            if (this.session != null) {

                // request image from server
                ImageData image = requestImage(this.mapDescription);
                // A null image is turned into an exception here so that the catch below builds a
                // failure result.
                if (image == null) {
                    throw ThrowableUtil.logError(Logs.THREAD, "image resource is not available.", null);
                }
                taskLog.addMessage(String.format("map image export :: OK :: width: %s :: height: %s", image.getWidth2(), image.getHeight2()));

                // The document travels with the image and is returned by the result's
                // getMapDescription.
                result = new MapImageResult(super.getTaskDescription(), image, this.mapDescription);

            } else {
                throw ThrowableUtil.logError(Logs.THREAD, "session is not available.", null);
            }
        } catch (Exception e) {

            taskLog.addMessage(String.format("map image export :: FAILED :: %s", e.getMessage()));

            // The cause's message has already gone into the task log; the wrapped exception is
            // logged and its code stored as STATUS.
            UncheckedException uncheckedException = ThrowableUtil.create(String.format("asynchronous map export task execution (%s) :: FAILED.", getTaskDescription()), e);
            result = new MapImageResult(super.getTaskDescription(), uncheckedException, this.mapDescription);
            uncheckedException.log();

            parameters.put(LogKey.STATUS, uncheckedException.getCode().toString());

        } finally {

            taskLog.addMessage("terminated.");
            // The log is closed before its elapsed time is read into DURATION.
            this.taskLog.close();
            parameters.put(LogKey.DURATION, String.valueOf(taskLog.getElapsed()));
        }
        result.setParams(parameters);
        return result;
    }
    public MapDocument<?> getMapDescription() {
        return this.mapDescription;
    }
    /**
     * Chooses the GeoService for the document's ServiceSource, records its identifier as SERVICE,
     * and renders the extent in the configured image format. The service lookup reads the field,
     * while rendering uses the argument; exportMap passes the field, so both refer to the same
     * document.
     */
    private <T extends ServiceType> ImageData requestImage(final MapDocument<T> mapDescription) {

        GeoService service = ServiceDispatcher.INSTANCE.getService(this.mapDescription.getService());
        this.parameters.put(LogKey.SERVICE, ServiceHelper.identifierOf(service));

        // client request image from server
        return service.render(this.mapView, mapDescription, OutputFormat2.MIME, this.imageFormat);
    }
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());

        b.append("timeoutMs", this.timeoutMs);
        b.append("imageFormat", this.imageFormat);

        b.append("mapDescription", this.mapDescription);
        return b.toString();
    }
    @Override
    public MapImageResult execute() throws Exception {
        return this.exportMap();
    }
}
