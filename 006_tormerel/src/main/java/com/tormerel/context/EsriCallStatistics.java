/*
 * Collects timings of wrapped ArcObject method calls, reported after each reflective invoke with
 * the elapsed milliseconds, in a static map grouped by declaring class and then by method
 * signature, and turns them into report beans on request.
 */
package com.tormerel.context;

import com.tormerel.comm.beans.sgc.Type_Call_Statistics_Class;
import com.tormerel.comm.beans.sgc.Type_Call_Statistics_Method;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsriCallStatistics {

    /**
     * Keyed by the declaring class name, so an inherited method counts under the class that
     * declares it.
     */
    private static final Map<String, EsriCallStatisticsClass> STATISTICS_BY_CLASS = new HashMap<String, EsriCallStatisticsClass>();

    /**
     * Default constructor.
     */
    private EsriCallStatistics() {
    }

    public static void addCall(Method method, long time) {

        // Method.toString includes the parameter types, so overloads are tallied separately.
        String signature = method.toString();
        String declaringClassName = method.getDeclaringClass().getName();

        // create the class instance the first time
        if (!STATISTICS_BY_CLASS.containsKey(declaringClassName)) {
            STATISTICS_BY_CLASS.put(declaringClassName, new EsriCallStatisticsClass(declaringClassName));
        }

        STATISTICS_BY_CLASS.get(declaringClassName).addCall(signature, time);

    }

    public static int getCallCount() {

        int callCount = 0;
        for (EsriCallStatisticsClass t : STATISTICS_BY_CLASS.values()) {
            callCount += t.getCallCount();
        }

        return callCount;

    }

    public static List<Type_Call_Statistics_Class> getCallStatistics() {
        List<Type_Call_Statistics_Class> r = new ArrayList<Type_Call_Statistics_Class>();

        for (String className : STATISTICS_BY_CLASS.keySet()) {
            r.add(STATISTICS_BY_CLASS.get(className).getCallStatistics());
        }

        // The appended totals entry has no class name and only a count: classes with 3 and 4 calls
        // give 7.
        Type_Call_Statistics_Class sum = new Type_Call_Statistics_Class();
        Type_Call_Statistics_Method sumMethod = new Type_Call_Statistics_Method();
        sumMethod.setSignature("sum of all method calls");
        sumMethod.setCall_Count(getCallCount());
        sum.getCall_Statistics_Methods().add(sumMethod);
        r.add(sum);

        return r;
    }

}
