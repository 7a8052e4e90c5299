/*
 * Mutable holder for one job's outcome: a job id plus lists of parameter values and job messages.
 * Both lists are created empty in the constructor and returned by their getters, so callers fill
 * them in place; the id stays null until it is set.
 */
package com.tormerel.functions.impl.results;

import java.util.ArrayList;
import java.util.List;

public class JobResult {

    private String jobId;
    private final List<ParameterValue> parameters;
    private final List<JobMessage> jobMessages;

    public JobResult() {
        parameters = new ArrayList<>();
        jobMessages = new ArrayList<>();
    }

    public List<ParameterValue> getParameters() {
        return parameters;
    }

    public List<JobMessage> getMessages() {
        return jobMessages;
    }

    public boolean hasMessages() {
        return !jobMessages.isEmpty();
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

}
