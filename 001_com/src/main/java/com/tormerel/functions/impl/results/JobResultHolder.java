/*
 * Mutable collector for a job's execution status, its messages and a map of string values. The
 * list and the map are created empty with the holder and returned by their getters so callers fill
 * them directly; the status is null until setStatus is called.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.comm.beans.esri.Enum_Job_Execution_Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobResultHolder {

    private final Map<String, String> values = new HashMap<>();
    private Enum_Job_Execution_Status status;
    private final List<JobMessage> messages = new ArrayList<>();

    public List<JobMessage> getMessages() {
        return messages;
    }

    public Enum_Job_Execution_Status getStatus() {
        return status;
    }

    public void setStatus(Enum_Job_Execution_Status status) {
        this.status = status;
    }

    public Map<String, String> getValues() {
        return values;
    }

}
