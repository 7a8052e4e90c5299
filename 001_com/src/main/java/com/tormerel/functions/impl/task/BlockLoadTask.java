/*
 * Downloads one map tile, or block, by trying a list of source URLs in order until one answers
 * with an image, then hands the bytes to a TileConsumer at the block position. loadBlock wraps the
 * attempt in a TimedAction log and records duration and error status in the shared parameters map.
 * It returns a FailedResult that carries an exception only when the final attempt failed. status
 * tracks the stage each attempt reached, for logging and toString.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.functions.impl.result.FailedResult;
import com.tormerel.functions.impl.serviceraster.TileConsumer;
import com.tormerel.functions.impl.serviceraster.TileStatus;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BlockLoadTask extends AbstractTask<FailedResult> {

    private TileStatus status;
    private final String[] blockSources;
    private final ICoordinate<Integer> blockPosition;

    private final TileConsumer imageBuilder;

    private final HttpHeaders2 httpHeader;
    /**
     * When true, a NOT_FOUND answer counts as an empty tile and the loop moves on to the next
     * source instead of throwing.
     */
    private boolean retryOnNotFound = false;

    private final int timeoutMs;

    public BlockLoadTask(final Session session,
                         final String[] blockSources,
                         final ICoordinate<Integer> blockPosition,
                         final HttpHeaders2 httpHeader,
                         final int timeoutMs,
                         final TileConsumer imageBuilder) {
        this(session, blockSources, blockPosition, httpHeader, timeoutMs, imageBuilder, false);
    }
    public BlockLoadTask(final Session session,
                         final String[] blockSources,
                         final ICoordinate<Integer> blockPosition,
                         final HttpHeaders2 httpHeader,
                         final int timeoutMs,
                         final TileConsumer imageBuilder,
                         final boolean retryOnNotFound) {
        super(session);
        // ArrayUtils.isEmpty is true for both a null and a zero-length array, so both are rejected
        // here.
        if (ArrayUtils.isEmpty(blockSources)) {
            throw new NullPointerException("blockSources");
        }
        this.blockSources = blockSources;
        this.status = TileStatus.PENDING;
        this.blockPosition = blockPosition;
        this.httpHeader = httpHeader;
        this.imageBuilder = imageBuilder;
        this.retryOnNotFound = retryOnNotFound;
        this.timeoutMs = timeoutMs;
        // Example: sources a and b give the description 'BlockLoadTask (a|b)'.
        super.setTaskDescription(String.format("%s (%s)", getClass().getSimpleName(), TextUtil.concat(Arrays.asList(this.blockSources), "|")));
    }
    @Override
    public int getTimeoutMs() {
        return timeoutMs;
    }
    public FailedResult loadBlock() throws Exception {

        FailedResult result = null;
        this.taskLog = new TimedAction(String.format("executing asynchronous block load task (%s) ...", getTaskDescription()), Logs.UTIL);

        try {
            if (this.session != null) {

                loadSources();

                // Reached when loadSources returned normally: either a source delivered an image,
                // or retryOnNotFound was set and the last source answered NOT_FOUND.
                result = new FailedResult(super.getTaskDescription());
            }
        } catch (Exception e) {

            UncheckedException uncheckedException = ThrowableUtil.create(
                    String.format("asynchronous block load task execution (%s) :: FAILED.", super.getTaskDescription()), e);
            result = new FailedResult(super.getTaskDescription(), uncheckedException);
            uncheckedException.log();

            // The wrapped exception's error code is stored as STATUS; DURATION below is added on
            // both paths.
            parameters.put(LogKey.STATUS, uncheckedException.getCode().toString());

        } finally {

            taskLog.addMessage("terminated.");
            parameters.put(LogKey.DURATION, String.valueOf(taskLog.getElapsed()));
            taskLog.reportTo(this.logger);
        }
        result.setParams(parameters);
        return result;
    }

    /**
     * Tries each source in array order. Only the last source's failure escapes; earlier failures
     * are logged as warnings and the loop goes on.
     */
    private void loadSources() {

        for(int i = 0; i < blockSources.length; i++) {

            // Reset at the start of each attempt so the finally log shows the stage this attempt
            // reached.
            status = TileStatus.FAIL_LOADING;

            String source = blockSources[i];
            AbstractUrlRequest urlRequest = buildRequest(source);

            try {
                ImageUrlResponse imageResponse;

                taskLog.addMessage(String.format("block load task :: loading image from source %s ...", source));
                AUrlResponse response = urlRequest.execute(false);
                ResponseCode responseCode = response.getResponseCode();

                // Only an ImageUrlResponse carries image bytes; any other response is judged by
                // its HTTP code.
                if (response instanceof ImageUrlResponse) {

                    imageResponse = (ImageUrlResponse) response;
                    taskLog.addMessage(String.format("block load task :: loaded :: HTTP status: %s :: building image from loaded bytes...", responseCode.getCode()));

                    // Set before the hand-off, so if onTileLoaded throws, the log records
                    // FAIL_HANDLING rather than a loading failure.
                    status = TileStatus.FAIL_HANDLING;
                    this.imageBuilder.onTileLoaded(blockPosition, imageResponse.getImageBytes(), Optional.of(getClass().getSimpleName() + ": " + urlRequest.getUrlWorker().getUrl()));

                    status = TileStatus.COMPLETE;
                    // Stops trying further sources; the finally block still logs COMPLETE.
                    break;

                } else {

                    // Example with three sources and retryOnNotFound set: a 404 from the first
                    // logs 'attempt: 1 / 3' at debug level, and the loop tries the second. If the
                    // last source also answers 404, the loop simply ends and no exception is
                    // raised.
                    if (retryOnNotFound && responseCode == ResponseCode.NOT_FOUND) {

                        status = TileStatus.FAIL_EMPTY;

                        String message = String.format("block load task :: FAILED :: HTTP status: %s :: attempt: %s / %s", responseCode.getCode(), (i + 1), blockSources.length);
                        taskLog.addMessage(message);
                        ThrowableUtil.logDebug(Logs.GEOSERVER, message, null);

                    } else {
                        // Caught by the catch below like any other error, so it counts as a failed
                        // attempt.
                        throw new RuntimeException(String.format("response code :: %s", responseCode));
                    }
                }
            } catch (Exception e) {

                String message = String.format("block load task :: FAILED :: attempt: %s / %s :: error: %s", (i +1), blockSources.length, e.getMessage());
                taskLog.addMessage(message);

                // if there are still sources to try, go on
                if (i < blockSources.length -1) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER, message, e);
                } else {
                    // On the last index, e.g. i = 2 with three sources, the failure is rethrown
                    // wrapped and reaches loadBlock's catch.
                    throw ThrowableUtil.create(message, e);
                }
            } finally {
                taskLog.addMessage(String.format("block load task :: %s", status));
            }
        }
    }

    /**
     * Builds a GET request for the image response type with this task's headers, using timeoutMs
     * as the connection timeout.
     */
    private AbstractUrlRequest buildRequest(final String url) {

        return new AbstractUrlRequest(url, AUrlResponse.RESPONSE_TYPE.IMG, this.httpHeader) {

            @Override
            public ConnectionConfig getConnectionConfig() {
                return ConnectionConfig.of(
                        ConnectorType.CONNECTOR_GET, BlockLoadTask.this.getTimeoutMs()
                );
            }
        };
    }
    public String toString() {

        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());

        b.append("timeoutMs", timeoutMs);
        b.append("blockSources", blockSources);
        b.append("blockStatus", status);
        b.append("blockPosition", blockPosition);
        b.append("httpHeader", httpHeader);

        return b.toString();
    }
    @Override
    public FailedResult execute() throws Exception {
        return this.loadBlock();
    }
}
