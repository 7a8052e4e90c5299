/*
 * Binds eleven job status strings to constants for JAXB, with value() and fromValue() converting
 * by hand. Each constant stores the same string its @XmlEnumValue declares, so both paths read and
 * write identical text.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_job_execution_status", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Job_Execution_Status {

    @XmlEnumValue("esriJobNew")
    ESRI_JOB_NEW("esriJobNew"),
    @XmlEnumValue("esriJobSubmitted")
    ESRI_JOB_SUBMITTED("esriJobSubmitted"),
    @XmlEnumValue("esriJobWaiting")
    ESRI_JOB_WAITING("esriJobWaiting"),
    @XmlEnumValue("esriJobExecuting")
    ESRI_JOB_EXECUTING("esriJobExecuting"),
    @XmlEnumValue("esriJobSucceeded")
    ESRI_JOB_SUCCEEDED("esriJobSucceeded"),
    @XmlEnumValue("esriJobFailed")
    ESRI_JOB_FAILED("esriJobFailed"),
    @XmlEnumValue("esriJobTimedOut")
    ESRI_JOB_TIMED_OUT("esriJobTimedOut"),
    @XmlEnumValue("esriJobCancelling")
    ESRI_JOB_CANCELLING("esriJobCancelling"),
    @XmlEnumValue("esriJobCancelled")
    ESRI_JOB_CANCELLED("esriJobCancelled"),
    @XmlEnumValue("esriJobDeleting")
    ESRI_JOB_DELETING("esriJobDeleting"),
    @XmlEnumValue("esriJobDeleted")
    ESRI_JOB_DELETED("esriJobDeleted");
    /**
     * Wire string returned by value(); final and set once per constant.
     */
    private final String value;

    Enum_Job_Execution_Status(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the eleven constants in declaration order with case-sensitive equals, so
     * "esriJobDeleted" costs eleven comparisons before returning ESRI_JOB_DELETED.
     */
    public static Enum_Job_Execution_Status fromValue(String v) {
        for (Enum_Job_Execution_Status c : Enum_Job_Execution_Status.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text or null arrives here; the exception message is the input itself.
        throw new IllegalArgumentException(v);
    }

}
