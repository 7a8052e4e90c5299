/*
 * Loads one image block by trying HTTP sources in priority order and handing the first usable
 * image bytes, with the block position, to an ImageSink. computeTimeouts splits the total timeout
 * across the sources, and createLoader builds one GET request per source with its share.
 * AbstractTask.call restores the session and runs doWork, which calls load. load wraps loadBlocks,
 * turns an escaping exception into a failed BlockResult, and records the error code and duration
 * in the status details.
 */
package com.tormerel.functions.impl.task;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.header.ConnectionSettings;
import com.tormerel.core.util.net.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.functions.impl.result.BlockResult;
import com.tormerel.functions.impl.block.BlockStatus;
import com.tormerel.functions.impl.block.ImageSink;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BlockLoadTask extends AbstractTask {

    /**
     * Stage of the current attempt, PENDING until loadBlocks starts. It is read by the log line
     * after each attempt and by toString.
     */
    private BlockStatus status;

    /**
     * http-image server-side sources.
     */
    private final String[] blockSources;

    /**
     * dynamic timeout estimation for each source.
     */
    private final int[] timeouts;

    /**
     * Total budget for all sources together; timeouts holds each source's share of it.
     */
    private final int timeoutMs;

    private final ICoordinate<Integer> blockPosition;

    private final ImageSink imageSink;

    /**
     * url header.
     */
    private final ConnectionSettings httpHeader;

    /**
     * treat a not found response as an empty block instead of an error.
     */
    private boolean skipNotFound = false;

    /**
     * create new async block load task.
     *
     * @param session      reference to session.
     * @param blockSources image servers with fallback priority.
     * @param blockRange   target position of image.
     * @param timeoutMs    timeout for image fetch in miliseconds.
     * @param imageSink    sink for image.
     */
    public BlockLoadTask(final Session session, final String[] blockSources,
                         final ICoordinate<Integer> blockRange, final ConnectionSettings httpHeader,
                         final int timeoutMs, final ImageSink imageSink) {
        this(session, blockSources, blockRange, httpHeader, timeoutMs, imageSink, false);
    }

    /**
     * create new async block load task.
     *
     * @param session       reference to session.
     * @param blockSources  image servers with fallback priority.
     * @param blockRange    target position of image.
     * @param timeoutMs     timeout for image fetch in miliseconds.
     * @param imageSink     sink for image.
     * @param skipNotFound  treat a not found response as an empty block instead of an error.
     */
    public BlockLoadTask(final Session session, final String[] blockSources,
                         final ICoordinate<Integer> blockRange, final ConnectionSettings httpHeader,
                         final int timeoutMs, final ImageSink imageSink, final boolean skipNotFound) {
        super(session);

        // ArrayUtils.isEmpty is true for null and for a zero-length array, so both are rejected,
        // and computeTimeouts never gets a count of zero.
        if (ArrayUtils.isEmpty(blockSources)) {
            throw new NullPointerException("blockSources");
        }

        this.blockSources = blockSources;

        this.timeoutMs = timeoutMs;

        this.timeouts = computeTimeouts(this.blockSources.length, this.timeoutMs);

        this.status = BlockStatus.PENDING;

        this.blockPosition = blockRange;

        this.httpHeader = httpHeader;

        this.imageSink = imageSink;

        this.skipNotFound = skipNotFound;

        // The description is built from the class name and the sources with a '|' separator. It
        // serves as the task id in every log line and result.
        super.setTaskDescription(String.format("%s (%s)", this.getClass().getSimpleName(),
                TextUtil.concat(Arrays.asList(this.blockSources), "|")));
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
     * execute block load job.
     *
     * @return output object.
     */
    public BlockResult load() throws Exception {

        final String taskId = this.getTaskDescription();
        BlockResult result = null;
        this.progressLog
                = new ProgressLog(String.format("executing asynchronous block load task (%s) ...", taskId), Logs.UTIL);

        try {

            if (this.sessionRef != null) {

                this.loadBlocks();

                result = new BlockResult(taskId);

            }

        } catch (Exception exception) {
            // Any failure, including the one rethrown after the last source, becomes a failed
            // BlockResult, and its error code is also stored under STATUS.
            UncheckedException unchecked = ThrowableUtil.toUnchecked(
                    String.format("asynchronous block load task execution (%s) :: FAILED.",
                            taskId), exception);
            result = new BlockResult(taskId, unchecked);
            unchecked.log();

            this.statusDetails.put(LockType.STATUS, unchecked.getCode().toString());

        } finally {

            this.progressLog.log("terminated.");
            // This runs on both paths, so DURATION is recorded before the details map is attached
            // below.
            this.statusDetails.put(LockType.DURATION, String.valueOf(this.progressLog.getDuration()));

            this.progressLog.writeTo(this.logger);
        }

        // BaseResult keeps the reference it is given, so the result shares this task's
        // statusDetails map.
        result.setDetails(this.statusDetails);
        return result;
    }

    /**
     * load the block image from the sources in fallback order.
     *
     * @throws Exception if the last source fails
     * */
    private void loadBlocks() {
        // The loop ends at the first image handed to the sink. A failure moves on to the next
        // source until the last one.
        for (int i = 0; i < blockSources.length; i++) {
            // Reset at the start of each attempt so the finally log shows the stage this attempt
            // reached.
            status = BlockStatus.FAIL_LOADING;
            UrlRequest request = createLoader(i);

            try {
                progressLog.log(String.format(
                        "block load task :: loading image (%s/%s, timeout: %s, source: %s) ...",
                        i + 1, blockSources.length,
                        timeouts[i], blockSources[i]));

                AUrlResponse response = request.executeWithErrorPolicy(false);
                ResponseCode responseCode = response.getResponseCode();

                if (response instanceof ImageResponse) {
                    ImageResponse imageResponse = (ImageResponse) response;

                    // An image response with null or zero bytes counts as a failure of this source
                    // and goes to the catch, which may try the next one.
                    if (ArrayUtils.isEmpty(imageResponse.getImageData())) {
                        throw ThrowableUtil.loggedFailure(Logs.UTIL,
                                "Received no image data from: " + request.getUrlWorker().getUrl(), null);
                    }

                    progressLog
                            .log(String.format("block load task :: loaded :: HTTP status: %s :: building image from loaded "
                                            + "bytes...", responseCode.getStatusCode()));

                    // Set before the hand-over, so an exception from the sink is logged as
                    // FAIL_HANDLING and the next source is still tried.
                    status = BlockStatus.FAIL_HANDLING;
                    imageSink.handleImage(blockPosition, imageResponse.getImageData(),
                            Optional.of(request.getUrlWorker().getUrl()));
                    status = BlockStatus.COMPLETE;

                    return;
                }

                // With skipNotFound, a NOT_FOUND code is logged as a notice and the loop goes on
                // to the next source. If every source answers this way, the loop ends without an
                // exception and load builds a success result.
                if (skipNotFound && responseCode == ResponseCode.NOT_FOUND) {
                    status = BlockStatus.FAIL_EMPTY;
                    String message = String.format(
                            "block load task :: FAILED :: HTTP status: %s :: attempt: %s / %s",
                            responseCode.getStatusCode(), i + 1, blockSources.length);
                    progressLog.log(message);

                    ThrowableUtil.logNotice(Logs.GEOSERVER, message, null);
                } else {
                    // Any other non-image response becomes an exception, which the catch below
                    // handles like a connection failure.
                    throw new RuntimeException(String.format("response code :: %s", responseCode));
                }
            } catch (Exception exception) {
                String message = String.format("block load task :: " +
                                "FAILED :: attempt: %s / %s :: error: %s",
                        i + 1, blockSources.length, exception.getMessage());
                progressLog.log(message);
                // try fallback image server
                if (i < blockSources.length - 1) {
                    // Every source but the last only logs a warning. With three sources, failures
                    // on attempts 1 and 2 are warnings, and a failure on attempt 3 is rethrown to
                    // load.
                    ThrowableUtil.logWarning(Logs.GEOSERVER, message, exception);
                } else {
                    throw ThrowableUtil.toUnchecked(message, exception);
                }
            } finally {
                // This also runs on return and on rethrow, so each attempt's final status is
                // logged.
                progressLog.log(String.format("block load task :: %s", status));
            }
        }
    }

    /**
     * Each request overrides its connection config to use a GET connector with this source's own
     * timeout rather than the total.
     */
    private UrlRequest createLoader(int idx) {
        String source = blockSources[idx];
        int timeout = timeouts[idx];

        return new UrlRequest(source, AUrlResponse.RESPONSE_TYPE.IMG, this.httpHeader) {
            @Override
            public ConnectionConfig getConnectionConfig() {
                return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, timeout);
            }
        };
    }

    /**
     * Shares out totalTimeoutMs by the rise of y = x squared over count equal steps of x, so later
     * sources get more. Each share is lifted to at least 2000 ms, then all shares are scaled to
     * sum to about the total. For count 3 and 9000 ms the rises give 1000, 3000 and 5000. The
     * first is lifted to 2000, the sum of 10000 gives a factor of 0.9, and the result is 1800,
     * 2700, 4500, so scaling can take a share below 2000.
     */
    public static int[] computeTimeouts(final int count, final int totalTimeoutMs) {

        // previous curve value
        double y = 0.0;
        double y1 = 0.0;

        int[] timeouts = new int[count];

        // curve exponent
        double a = 2.0;

        // calculate proportional timeouts based on the increments of the y=x^a curve, at least 2000 ms each.
        for (int i = 1; i <= count; i++) {
            double x_i = 1.0 * i / (count);
            y1 = Math.pow(x_i, a);
            timeouts[i - 1] = (int) Math.max(2000L, Math.round((y1 - y) * totalTimeoutMs));
            y = y1;
        }

        // normalize time-out delays
        int sum = 0;
        for (int i = 0; i < timeouts.length; i++) {
            sum += timeouts[i];
        }

        // With a total of 0, every raw share is the 2000 ms floor and the factor is 0, so all
        // timeouts come out as 0.
        double normalize = 1.0 * totalTimeoutMs / sum;

        // return normalized timeouts
        for (int i = 0; i < timeouts.length; i++) {
            timeouts[i] = (int) Math.round(timeouts[i] * normalize);
        }

        return timeouts;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.appendSuper(super.toString());
        builder.append("timeoutMs", this.timeoutMs);
        builder.append("blockSources", blockSources);
        builder.append("blockStatus", status);
        builder.append("blockPosition", blockPosition);
        builder.append("httpHeader", httpHeader);

        return builder.toString();
    }

    /**
     * Runs inside AbstractTask.call once the subsession is active.
     */
    @Override
    public Object doWork() throws Exception {
        return load();
    }
}
