/*
 * Immutable CleanupReport: the constructor sets all five values and the getters return them
 * unchanged. toString adds the latest run details only when a run time is present.
 */
package com.tormerel.functions.impl.cleanup;

import com.tormerel.core.util.date.DateUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.joda.time.DateTime;

public class CleanupReportImpl
implements CleanupReport {

    private final boolean failed;
    private final boolean latestRunFailed;
    private final String report;
    private final String latestRunMessage;
    /**
     * Epoch milliseconds, as toString passes it to Joda's DateTime; 0 or below is treated as no
     * run.
     */
    private final long latestRun;
    
    
    /**
     * Values are stored as given; null strings are not replaced.
     */
    public CleanupReportImpl(boolean failed, String report, long latestRun,
                             boolean latestRunFailed, String latestRunMessage) {
        this.failed = failed;
        this.report = report;
        this.latestRun = latestRun;
        this.latestRunFailed = latestRunFailed;
        this.latestRunMessage = latestRunMessage;
    }

    
    @Override
    public boolean isFailed() {
        return failed;
    }

    @Override
    public String getReport() {
        return report;
    }

    @Override
    public long getLatestRun() {
        return latestRun;
    }

    @Override
    public boolean isLatestRunFailed() {
        return latestRunFailed;
    }

    @Override
    public String getLatestRunMessage() {
        return latestRunMessage;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(ToStringStyle.MULTI_LINE_STYLE);
        builder.append("failed", failed);
        builder.append("report", report);
        
        // Example: a latestRun of 0 prints only failed and report; any positive value adds the
        // formatted time, the failure flag and the message.
        if (latestRun > 0) {
            DateTime latestRunTime = new DateTime(latestRun);
            builder.append("latestRun", DateUtil.format(latestRunTime, DateUtil.DEFAULT_FORMAT));
            builder.append("latestRunFailed", latestRunFailed);
            builder.append("latestRunMessage", latestRunMessage);
        }
        
        return builder.toString();
    }
    
}
