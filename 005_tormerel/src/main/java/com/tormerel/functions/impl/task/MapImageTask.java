/*
 * Runs one step of building the client's map image answer, chosen by a MapImageSubTask, using the
 * request, response and map state gathered in a TaskParams holder. BUILD_MAP_IMAGE creates image
 * infos through the MapContext, appends them to the response and hands any pending user message
 * over to the params. BUILD_DYNAMIC_OVERVIEW_IMAGE lets the current overview builder fill the
 * response. The work writes into the shared response object instead of returning data, so the
 * MapImageResult only reports success or failure plus status details.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UserMessage;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.image.overview.OverviewImageBuilder;
import com.tormerel.functions.controller.image.overview.OverviewImageBuilders;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.impl.result.MapImageResult;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.view.MapExtent;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapImageTask extends AbstractTask {

    /**
     * subtask of map image generation.
     */
    private final MapImageSubTask subTask;


    /**
     * timeout duration in ms.
     */
    private final int timeoutMs;

    /**
     * holder class for later result handling of the asynchronous call.
     */
    private final TaskParams params;


    /**
     * @param mapImageSubTask   MapImageSubTask
     */
    public MapImageTask(final Session session, final MapImageSubTask mapImageSubTask, final TaskParams params) {
        super(session);

        if (mapImageSubTask == null) {
            throw new NullPointerException("subTask");
        } else if (params == null) {
            throw new NullPointerException("params");
        } else {
            this.subTask = mapImageSubTask;
            this.params = params;

            // The timeout is fixed at Integer.MAX_VALUE, whatever the arguments.
            this.timeoutMs = Integer.MAX_VALUE;

            this.statusDetails.put(LockType.ACTION, EServerAction.GET_IMAGE.name());

            String toCall = this.getClass().getSimpleName();
            // The description embeds the subtask and the timeout and serves as the task id.
            super.setTaskDescription(String.format("%s :: subtask: %s (timeout: %s ms)", toCall,
                    this.subTask, this.timeoutMs));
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
     * execute image request job.
     *
     * @return output object.
     */
    public MapImageResult execute() throws Exception {

        final String taskId = this.getTaskDescription();
        MapImageResult result = null;
        this.progressLog
                = new ProgressLog(String.format("executing asynchronous map image task (%s) ...", taskId), logger);

        try {

            if (sessionRef != null) {

                // Every value is read from params, and the subtask branch below decides which ones
                // are used. None of them is null-checked here.
                GET_IMAGE_Client req = params.getClientRequest();
                RES_Client res = params.getClientResponse();
                MapContext mapContext = params.getDisplayManager();
                MapLayers mapSS = params.getMapServiceStack();
                ExtendedLayerSet mapSSb = params.getMapServiceStackBasemapInclusive();
                MapExtent mapExtent = params.getRequestDisplay();
                UserToc2 userToc = params.getUserToc();

                switch (this.subTask) {

                    case BUILD_MAP_IMAGE: {
                        List imageInfos = mapContext.createImageInfos(
                                userToc, mapSS, mapSSb, mapExtent, req.isForceUpdate());

                        // hand a pending user message over to the user message source
                        this.transferUserMessage();

                        // Image infos are appended to the shared response's list, so callers read
                        // the output from the RES_Client rather than from the result.
                        res.getIMAGE().getIMAGE_INFOS().addAll(imageInfos);

                        break;
                    }

                    case BUILD_DYNAMIC_OVERVIEW_IMAGE: {
                        OverviewImageBuilder overviewImageBuilder = OverviewImageBuilders.get();
                        // When no overview builder is available, the subtask does nothing and
                        // still counts as successful.
                        if (overviewImageBuilder != null) {
                            overviewImageBuilder.build(res, mapExtent);
                        }
                        break;
                    }
                    default:
                        // Any other subtask value raises an AssertionError. It is an Error, not an
                        // Exception, so the catch below does not turn it into a failure result,
                        // and it propagates after the finally block runs.
                        throw new AssertionError("mapImageSubTask");
                }

                this.progressLog.log("subtask executed :: OK");

                result = new MapImageResult(taskId);

            }

        } catch (Exception exception) {
            this.progressLog.log(String.format("map image task :: FAILED :: %s", exception.getMessage()));
            // Any exception becomes a failed MapImageResult, and its code goes into STATUS.
            UncheckedException unchecked = ThrowableUtil.toUnchecked(
                    String.format("asynchronous map image task execution (%s) :: FAILED.",
                            taskId), exception);
            result = new MapImageResult(taskId, unchecked);
            unchecked.log();

            this.statusDetails.put(LockType.STATUS, unchecked.getCode().toString());

        } finally {

            this.progressLog.log("terminated.");
            this.statusDetails.put(LockType.DURATION, String.valueOf(this.progressLog.getDuration()));
            // DURATION is recorded before finish, on both the success path and the failure path.
            this.progressLog.finish();

        }

        // result is null when there is no session reference, and execute then returns null without
        // details.
        if (result != null) {
            result.setDetails(this.statusDetails);
        }
        return result;
    }

    /**
     * move the user message of the current request context to the user message source of the params.
     */
    private void transferUserMessage() {

        // The message is moved only if both a message and a receiver exist. Clearing it afterwards
        // leaves it only in the receiver.
        RequestContext requestContext = RequestContext.getInstanceFromSession();
        UserMessage userMessage = requestContext.getUserMessage();
        if (userMessage != null && this.params.getUserMessageSource() != null) {
            this.params.getUserMessageSource().setUserMessage(userMessage);
            requestContext.clearUserMessage();
        }
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.appendSuper(super.toString());
        builder.append("subTask", this.subTask);
        builder.append("timeoutMs", this.timeoutMs);

        return builder.toString();
    }

    /**
     * Called by AbstractTask.call after the subsession is activated.
     */
    @Override
    public Object doWork() throws Exception {
        return execute();
    }
}
