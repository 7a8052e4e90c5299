/*
 * Immutable cleanup schedule for one output service, built by create from one service cleanup
 * configuration entry. The constructor copies the service, the start time converted by DateUtil
 * and the interval in hours. isValid accepts only a present start with a positive interval, and
 * compareTo orders by start alone, so Collections.min in CleanupSetup picks the earliest start.
 * equals and hashCode cover the URL, start and interval, while getHash covers only start and
 * interval.
 */
package com.tormerel.functions.impl.cleanup;

import com.tormerel.core.config.appli.CLEANUP_AGS_SERVICE_Config;
import com.tormerel.core.util.date.DateUtil;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.joda.time.DateTime;

public class AgsCleanupImpl
implements AgsCleanup {

    /**
     * Part of equals, hashCode and toString, but not of getIdentifier, getHash or the ordering.
     */
    private final String serviceUrl;
    private final DateTime start;
    private final int intervalInHours;
    
    
    /**
     * Package-level factory; CleanupSetup calls it once per configuration entry and then checks
     * the result with isValid before selection.
     */
    static AgsCleanupImpl create(CLEANUP_AGS_SERVICE_Config configuration) {
        return new AgsCleanupImpl(configuration);
    }
    
    private AgsCleanupImpl(CLEANUP_AGS_SERVICE_Config configuration) {
        this.serviceUrl = configuration.getService();
        this.start = DateUtil.toDateTime(configuration.getCleanup_Start_Time());
        this.intervalInHours = configuration.getCleanup_Interval();
    }
    
    
    @Override
    public String getIdentifier() {
        // The URL is left out, so two services with the same start and interval give the same
        // identifier text.
        return String.format("[startime: %s, interval: %sh]", DateUtil.formatDateTime(start), intervalInHours);
    }
    
    @Override
    public String getServiceUrl() {
        return serviceUrl;
    }

    @Override
    public DateTime getStart() {
        return start;
    }

    @Override
    public int getIntervalInHours() {
        return intervalInHours;
    }

    @Override
    public long getHash() {
        // Covers only the schedule, so cleanups that differ only in service URL return the same
        // value; hashCode below also includes the URL.
        return new HashCodeBuilder(17, 37)
                                    .append(start)
                                    .append(intervalInHours)
                                    .toHashCode();
    }

    @Override
    public boolean isValid() {
        // An interval of 0 or below, or a missing start, marks the entry invalid, and CleanupSetup
        // then logs it instead of selecting it.
        return start != null && intervalInHours > 0;
    }

    /**
     * Orders by start time with a null start placed last. Equal starts, or two null starts, give 0.
     */
    public int compareStartTo(AgsCleanup other) {
        // -1 - this is less than other
        //  0 - this is same as other
        //  1 - this is newer than other
        if (this == other)
            return 0;
        
        if (this.start == null)
            return other.getStart() == null ? 0 : 1;
        
        if (other.getStart() == null)
            return -1;
                
        // Example: starts of 02:00 and 05:00 give -1, the reverse order gives +1, and equal
        // instants give 0.
        return this.start.isBefore(other.getStart()) ? -1 : (this.start.isEqual(other.getStart()) ? 0 : +1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj == this)
            return true;

        if (obj.getClass() != getClass())
            return false;

        AgsCleanupImpl rhs = (AgsCleanupImpl) obj;
        return new EqualsBuilder()
                            .append(this.serviceUrl, rhs.serviceUrl)
                            .append(this.start, rhs.start)
                            .append(this.intervalInHours, rhs.intervalInHours)
                            .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
            append(serviceUrl).
            append(start).
            append(intervalInHours).
            toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("serviceUrl", serviceUrl);
        builder.append("start", DateUtil.formatDateTime(start));
        builder.append("intervalInHours", intervalInHours);
        
        return builder.toString();
    }

    @Override
    public int compareTo(AgsCleanup o) {
        // Only the start is compared, so two cleanups with equal starts compare as 0 even when
        // equals is false.
        return compareStartTo(o);
    }

}
