/*
 * Accumulates a call count and total elapsed time for one method signature and reports them, with
 * their average, as a report bean.
 */
package com.tormerel.context;

import com.tormerel.comm.beans.sgc.Type_Call_Statistics_Method;

import java.util.HashMap;
import java.util.Map;

public class EsriCallStatisticsMethod {

    private final String methodSignature;
    private int callCount;
    private long callTimeTotal;

    private final Map<String, String> statisticsByMethod;

    EsriCallStatisticsMethod(String methodSignature) {

        this.methodSignature = methodSignature;
        this.callCount = 0;
        this.callTimeTotal = 0;
        this.statisticsByMethod = new HashMap<String, String>();

    }

    public Type_Call_Statistics_Method getCallStatistics() {

        Type_Call_Statistics_Method m = new Type_Call_Statistics_Method();

        m.setCall_Count(getCallCount());
        m.setCall_Time_Avg(getCallTimeAvg());
        m.setCall_Time_Total(getCallTimeTotal());
        m.setSignature(methodSignature);

        return m;

    }

    public void addCall(long time) {
        callCount++;
        // The time is whatever the caller measured, milliseconds in the proxy's case.
        callTimeTotal += time;
    }

    public int getCallCount() {
        return callCount;
    }

    public long getCallTimeTotal() {
        return callTimeTotal;
    }

    /**
     * Floating-point division, e.g. calls of 10 and 25 ms give 35 / 2 = 17.5 rather than a
     * truncated 17; with zero calls it would yield NaN.
     */
    public double getCallTimeAvg() {
        return (double) callTimeTotal / callCount;
    }

}
