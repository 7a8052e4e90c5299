/*
 * Immutable cleanup schedule for a data share, built by create from one data share cleanup
 * configuration entry and the share resolved by CleanupSetup. The constructor reads the referenced
 * share's server path, the start converted by DateUtil and the interval. isValid needs a share and
 * a start, and compareTo orders by start alone, so Collections.min selects the earliest. equals
 * and hashCode cover all four fields, while getHash covers only the schedule.
 */
package com.tormerel.functions.impl.cleanup;

import com.tormerel.core.config.appli.CLEANUP_DATA_SHARE_Config;
import com.tormerel.core.config.appli.DATA_SHARE_Config;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.impl.share.DataShare;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.joda.time.DateTime;

public class DataShareCleanupImpl
implements DataShareCleanup {

    private final String serverUrl;
    private final DateTime start;
    private final int intervalInHours;
    private final DataShare dataShare;
    
    
    static DataShareCleanupImpl create(CLEANUP_DATA_SHARE_Config configuration,
                                       DataShare dataShare) {
        return new DataShareCleanupImpl(configuration, dataShare);
    }
    
    private DataShareCleanupImpl(CLEANUP_DATA_SHARE_Config configuration,
                                 DataShare dataShare) {
        // The referenced share entry must be a DATA_SHARE_Config or this cast throws
        // ClassCastException, which neither create nor CleanupSetup's selection step catches.
        this.serverUrl = ((DATA_SHARE_Config)configuration.getRef_Server_Share()).getServer_Share();
        this.start = DateUtil.toDateTime(configuration.getCleanup_Start_Time());
        this.intervalInHours = configuration.getCleanup_Interval();
        this.dataShare = dataShare;
    }
    
    
    @Override
    public String getIdentifier() {
        // Neither the share nor its server appears, so entries with equal schedules give equal
        // identifiers.
        return String.format("[startime: %s, interval: %sh]", DateUtil.formatDateTime(start), intervalInHours);
    }
    
    @Override
    public DataShare getDataShare() {
        return dataShare;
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
        // Server and share are left out, so two shares with the same start and interval give the
        // same value.
        return new HashCodeBuilder(17, 37)
                                    .append(start)
                                    .append(intervalInHours)
                                    .toHashCode();
    }

    @Override
    public boolean isValid() {
        // The interval is not checked, unlike the service variant, so an entry with interval 0
        // still counts as valid.
        return dataShare != null && start != null;
    }

    /**
     * A null start is ordered last. Equal starts, or two null starts, give 0.
     */
    public int compareStartTo(DataShareCleanup other) {
        // -1 - this is less than other
        //  0 - this is same as other
        //  1 - this is newer than other
        if (this == other)
            return 0;
        
        if (this.start == null)
            return other.getStart() == null ? 0 : 1;
        
        if (other.getStart() == null)
            return -1;
        
        // Example: a 01:00 start against a 04:00 start gives -1, and equal instants give 0.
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

        DataShareCleanupImpl rhs = (DataShareCleanupImpl) obj;
        // The share is compared with its own equals, so equality of two cleanups also depends on
        // how DataShare defines it.
        return new EqualsBuilder()
                            .append(this.serverUrl, rhs.serverUrl)
                            .append(this.dataShare, rhs.dataShare)
                            .append(this.start, rhs.start)
                            .append(this.intervalInHours, rhs.intervalInHours)
                            .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
            append(serverUrl).
            append(dataShare).
            append(start).
            append(intervalInHours).
            toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("serverUrl", serverUrl);
        builder.append("start", DateUtil.formatDateTime(start));
        builder.append("intervalInHours", intervalInHours);
        builder.append("dataShare", dataShare);
        
        return builder.toString();
    }

    @Override
    public int compareTo(DataShareCleanup o) {
        // Only the start is compared, so cleanups with equal starts compare as 0 while equals may
        // still be false.
        return compareStartTo(o);
    }

}
