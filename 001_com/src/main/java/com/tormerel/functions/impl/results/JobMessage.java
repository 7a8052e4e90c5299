/*
 * Immutable pair of a job message type and its text, with static helpers that scan a message list.
 * hasWarning looks for any WARNING message, while hasError counts both ERROR and ABORT types as
 * errors. Both helpers return false for an empty list and stop at the first match.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.comm.beans.esri.Enum_Job_Message_Type;

import java.util.List;

public class JobMessage {

    private final Enum_Job_Message_Type type;
    private final String text;

    public JobMessage(Enum_Job_Message_Type type, String text) {
        this.type = type;
        this.text = text;
    }

    public Enum_Job_Message_Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public static boolean hasWarning(List<JobMessage> messages) {
        for (JobMessage message : messages) {
            if (message.getType() == Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_WARNING) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasError(List<JobMessage> messages) {
        for (JobMessage message : messages) {
            if (message.getType() == Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_ERROR || message.getType() == Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_ABORT) {
                return true;
            }
        }
        return false;
    }

}
