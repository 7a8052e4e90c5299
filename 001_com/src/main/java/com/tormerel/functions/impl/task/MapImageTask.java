/*
 * Runs one step of building a client image response, selected by an ImageSubTask, using values
 * read from a MapImageParams. BUILD_MAP_IMAGE asks the display manager for image infos and appends
 * them to the response. BUILD_DYNAMIC_OVERVIEW_IMAGE adds an overview when a generator is
 * available. buildImage, reached through call, returns a SuccessfulResult that carries a wrapped
 * exception when the step failed, which turns isSuccess false. It stores action, status and
 * duration in the shared parameters map.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.image.overview.OverviewGenerator;
import com.tormerel.functions.controller.image.overview.OverviewGeneratorFactory;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.result.SuccessfulResult;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapImageTask extends AbstractTask<SuccessfulResult> {

    private final ImageSubTask subTask;
    private final MapImageParams params;
    private final int timeoutMs;

    public MapImageTask(final Session session,
                        final ImageSubTask subTask,
                        final MapImageParams params) {
        super(session);

        if (subTask == null) {
            throw new NullPointerException("subTask");
        }
        if (params == null) {
            throw new NullPointerException("params");
        }
        this.subTask = subTask;
        this.params = params;
        // There is no per-task limit: the timeout is fixed at Integer.MAX_VALUE, so the
        // description reads e.g. 'MapImageTask :: subtask: BUILD_MAP_IMAGE (timeout: 2147483647
        // ms)'.
        this.timeoutMs = Integer.MAX_VALUE;

        this.parameters.put(LogKey.ACTION, EServerAction.GET_IMAGE.name());

        String task = getClass().getSimpleName();
        super.setTaskDescription(String.format("%s :: subtask: %s (timeout: %s ms)", task, this.subTask, this.timeoutMs));
    }
    @Override
    public int getTimeoutMs() {
        return timeoutMs;
    }
    public SuccessfulResult buildImage() throws Exception {

        SuccessfulResult result = null;
        this.taskLog = new TimedAction(String.format("executing asynchronous map image task (%s) ...", getTaskDescription()), this.logger);

        try {

            if (this.session != null) {

                // These are read at run time, not at construction, so params must be fully set
                // before the task executes. For BUILD_MAP_IMAGE, a missing display manager,
                // request or response surfaces as an exception and produces a failure result.
                final GET_IMAGE_Client clientRequest = this.params.getClientRequest();
                final RES_Client clientResponse = this.params.getClientResponse();
                final DisplayManager displayManager = this.params.getDisplayManager();
                final ServiceCollection mapServiceStack = this.params.getMapServiceStack();
                final ServiceCollectionFlags mapServiceStackBasemapInclusive = this.params.getMapServiceStackBasemapInclusive();
                final MapExtent requestDisplay = this.params.getRequestDisplay();
                final UserTocSession userToc = this.params.getUserToc();

                switch (this.subTask) {

                    case BUILD_MAP_IMAGE:
                        // Raw List: its elements are added unchecked to the response's
                        // IMAGE_INFOS; the request's isForceUpdate flag is forwarded.
                        List imageInfoList = displayManager.getImageInfoList(
                                userToc, mapServiceStack, mapServiceStackBasemapInclusive, requestDisplay, clientRequest.isForceUpdate()
                        );
                        // Appends rather than replaces, so infos already in the response are kept.
                        clientResponse.getIMAGE().getIMAGE_INFOS().addAll(imageInfoList);
                        break;

                    case BUILD_DYNAMIC_OVERVIEW_IMAGE:
                        // add overview
                        OverviewGenerator overviewGenerator = OverviewGeneratorFactory.create();
                        // The factory may return null; in that case the subtask adds nothing and
                        // still logs OK.
                        if (overviewGenerator != null) {
                            overviewGenerator.addOverview(clientResponse, requestDisplay);
                        }
                        break;
                    default:
                        // Unreachable for the two current constants; AssertionError is an Error,
                        // so the catch below would not turn it into a result.
                        throw new AssertionError("mapImageSubTask");
                }
                taskLog.addMessage("subtask executed :: OK");

                // Only reached once the switch has finished; this result has no exception, so
                // isSuccess is true.
                result = new SuccessfulResult(super.getTaskDescription());

            }
        } catch (Exception e) {

            taskLog.addMessage(String.format("map image task :: FAILED :: %s", e.getMessage()));

            UncheckedException uncheckedException = ThrowableUtil.create(String.format("asynchronous map image task execution (%s) :: FAILED.", getTaskDescription()), e);
            // A SuccessfulResult built with an exception reports isSuccess false.
            result = new SuccessfulResult(super.getTaskDescription(), uncheckedException);
            uncheckedException.log();

            parameters.put(LogKey.STATUS, uncheckedException.getCode().toString());

        } finally {

            taskLog.addMessage("terminated.");
            parameters.put(LogKey.DURATION, String.valueOf(taskLog.getElapsed()));
            // Reports the timed log after DURATION has been read from it.
            taskLog.report();
        }
        result.setParams(parameters);
        return result;
    }
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("subTask", this.subTask);
        b.append("timeoutMs", this.timeoutMs);
        return b.toString();
    }
    @Override
    public SuccessfulResult execute() throws Exception {
        return this.buildImage();
    }
}
