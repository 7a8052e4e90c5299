/*
 * Renders one map image for a given view, layer composition and image format as an asynchronous
 * task. The constructor checks its inputs and records ACTION in the status details, plus the user
 * toc's resource id when it can be read. It also builds a description that carries the server URL
 * passed through PasswordMasker. When run, doWork calls export, which asks ServiceResolver for an
 * available service for the layer source and records its name under SERVICE. export wraps the
 * rendered image, or any failure, in a MapExportResult with the status details attached.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authentication.secret.PasswordMasker;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.ImageResource;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.result.MapExportResult;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.export.MapExportOptions;
import com.tormerel.functions.mapping.view.MapExtent;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapExportTask extends AbstractTask implements TocUserAware {

    /**
     * description of the current map view.
     */
    private final MapExtent mapView;

    /**
     * description of the current map layer composition.
     */
    private final Layer2<?> mapDescription;

    /**
     * target image format.
     */
    private final EImageFormat imageFormat;

    /**
     * timeout duration in ms.
     */
    private final int timeoutMs;

    public MapExportTask(final Session session, final MapExtent mapView, final Layer2<?> mapDescription,
                         final EImageFormat imageFormat) {
        super(session);

        // Each required argument is checked in turn, and the first null one raises a
        // NullPointerException named after it.
        if (mapView == null) {
            throw new NullPointerException("mapView");
        } else if (mapDescription == null) {
            throw new NullPointerException("mapDescription");
        } else if (imageFormat == null) {
            throw new NullPointerException("imageFormat");
        } else {
            this.mapDescription = mapDescription;
            this.mapView = mapView;
            this.imageFormat = imageFormat;
            // The timeout comes from the layer description, not from a constructor argument.
            this.timeoutMs = mapDescription.getTimeoutMs();

            // ACTION is set for every export task at construction, before any status or duration
            // entries.
            this.statusDetails.put(LockType.ACTION, EServerAction.SERVER_MULTI_IMAGE.name());

            // Reading the user toc is best effort: any failure is logged with the FAILOVER code
            // and the task is still created, just without a RESOURCE entry.
            try {
                UserToc2 userToc = this.getUserTocHolder().getUserToc();

                // add the resource to the status details unless the toc is untracked
                if (!userToc.isUntracked()) {
                    this.statusDetails.put(LockType.RESOURCE, userToc.getResourceId());
                }
            } catch (Exception exception) {
                ThrowableUtil.toUncheckedWithCode("Don't track the map view", exception, LOG_ERROR_CODE.FAILOVER)
                        .log();
            }

            LayerSource layerSource = mapDescription.getLayerSource();
            String toCall = this.getClass().getSimpleName();
            String obj = layerSource.getServerUrl();
            String server = CaptionTextUtil.toCaption(layerSource.getServiceName());
            long params = mapDescription.getTimeoutMs();

            // The server URL is masked before it goes into the description, which becomes the task
            // id used in logs and results.
            super.setTaskDescription(String.format("%s (server: %s :: service: %s :: timeout: %s)", toCall, PasswordMasker
                    .maskQuery(obj), server, params));
        }
    }

    /**
     * get timeout setting in milliseconds.
     *
     * @return timeout in ms.
     */
    @Override
    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    /**
     * execute export job.
     *
     * @return output object.
     */
    public MapExportResult export() throws Exception {

        final String taskId = this.getTaskDescription();
        MapExportResult result = null;
        this.progressLog
                = new ProgressLog(String.format("executing asynchronous map export task (%s) ...", taskId), logger);

        try {

            // A null sessionRef is turned into an error so a failure result is returned.
            if (sessionRef != null) {
                // renderImage may yield null. That case is turned into an error, so it ends in a
                // failure result like any thrown exception.
                final ImageResource image = this.renderImage(mapDescription);
                if (image == null) {
                    throw ThrowableUtil
                            .loggedError(Logs.THREAD, "image resource is not available.", null);
                }

                this.progressLog.log(String.format("map image export :: OK :: width: %s :: height: %s", image.getWidth(),
                        image.getHeight()));

                result = new MapExportResult(taskId, image, mapDescription);

            } else {
                throw ThrowableUtil
                        .loggedError(Logs.THREAD, "session is not available.", null);
            }

        } catch (Exception exception) {
            this.progressLog.log(String.format("map image export :: FAILED :: %s", exception.getMessage()));
            // The failure result still keeps the map description, and the error code is stored
            // under STATUS.
            UncheckedException unchecked = ThrowableUtil.toUnchecked(
                    String.format("asynchronous map export task execution (%s) :: FAILED.",
                            taskId), exception);
            result = new MapExportResult(taskId, unchecked, mapDescription);
            unchecked.log();

            this.statusDetails.put(LockType.STATUS, unchecked.getCode().toString());

        } finally {

            this.progressLog.log("terminated.");
            // The progress log is closed here, and its duration is read afterwards for the
            // DURATION entry.
            this.progressLog.close();

            this.statusDetails.put(LockType.DURATION, String.valueOf(this.progressLog.getDuration()));

        }

        // result is non-null here because both the try path and the catch path assign one or
        // throw.
        result.setDetails(this.statusDetails);
        return result;
    }

    /**
     * getter for map description.
     *
     * @return description object.
     */
    public Layer2<?> getMapDescription() {
        return this.mapDescription;
    }

    /**
     * request image data from the remote server.
     *
     * @return ImageResource if success upon export request, null if failure.
     */
    private <T extends ServiceMarker> ImageResource renderImage(final Layer2<T> mapDescription) {
        // The service is chosen from the field's layer source, while the parameter goes to the
        // render call. Both refer to the same description when called from export.
        final SpatialLayer spatialLayer = ServiceResolver.INSTANCE.getAvailableService(this.mapDescription.getLayerSource());
        // SERVICE is recorded before the render call, so it appears in the details even when
        // rendering fails.
        this.statusDetails.put(LockType.SERVICE, ServiceNames.nameOf(spatialLayer));

        return spatialLayer.renderImage(this.mapView, mapDescription,
                MapExportOptions.MIME, this.imageFormat);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.appendSuper(super.toString());
        builder.append("timeoutMs", this.timeoutMs);
        builder.append("imageFormat", this.imageFormat);
        builder.append("mapDescription", this.mapDescription);

        return builder.toString();
    }

    /**
     * Called from AbstractTask.call after the subsession is activated.
     */
    @Override
    public Object doWork() throws Exception {
        return export();
    }
}
