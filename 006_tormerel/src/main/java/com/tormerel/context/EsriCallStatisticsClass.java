/*
 * Holds the statistics of one declaring class as a map from method signature to per-method
 * counters, creating each counter on its first call and rolling them up into a report bean or a
 * total call count.
 */
package com.tormerel.context;

import com.tormerel.comm.beans.sgc.Type_Call_Statistics_Class;

import java.util.HashMap;
import java.util.Map;

public class EsriCallStatisticsClass {

    private final String declaringClassName;

    /**
     * Keys are the Method.toString signatures passed in from EsriCallStatistics.addCall.
     */
    private final Map<String, EsriCallStatisticsMethod> statisticsByMethod;

    EsriCallStatisticsClass(String declaringClassName) {

        this.declaringClassName = declaringClassName;
        this.statisticsByMethod = new HashMap<String, EsriCallStatisticsMethod>();

    }

    public Type_Call_Statistics_Class getCallStatistics() {

        Type_Call_Statistics_Class r = new Type_Call_Statistics_Class();

        // HashMap iteration order is unspecified, so method entries appear in no fixed order.
        for (String c : statisticsByMethod.keySet()) {
            EsriCallStatisticsMethod t = statisticsByMethod.get(c);

            r.getCall_Statistics_Methods().add(t.getCallStatistics());
        }

        r.setClass_Name(declaringClassName);
        return r;

    }

    public int getCallCount() {

        int y = 0;
        for (EsriCallStatisticsMethod t : statisticsByMethod.values()) {
            y += t.getCallCount();
        }

        return y;

    }

    /**
     * @return the declaringClassName
     */
    public String getDeclaringClassName() {
        return declaringClassName;
    }

    /**
     * A counter created here is used at once, so every stored entry has at least one call.
     */
    public void addCall(String signature, long time) {

        // create the ao method instance the first time
        if (!statisticsByMethod.containsKey(signature)) {
            statisticsByMethod.put(signature, new EsriCallStatisticsMethod(signature));
        }

        statisticsByMethod.get(signature).addCall(time);

    }

}
