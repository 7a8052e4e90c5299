package com.tormerel.message;

import com.tormerel.comm.beans.esri.Enum_Job_Message_Type;

/**
 * Enum of message type to associate {@link Enum_Job_Message_Type}.
 */
public enum MessageType {
    
    INFORMATIVE(0, Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_INFORMATIVE),

    WARNING(1, Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_WARNING),

    ERROR(2, Enum_Job_Message_Type.ESRI_JOB_MESSAGE_TYPE_ERROR),

    /**
     * Dummy type for unknown or not defined value.
     */
    UNKNOWN(-1, null);
    
    private final Enum_Job_Message_Type messageType;

	private MessageType(int index, Enum_Job_Message_Type messageType) {
		this.messageType = messageType;
	}

	public final Enum_Job_Message_Type getMessageType() {
		return messageType;
	}

	/**
	 * Get the message type by a given index. 
	 * 
	 * @param index zero based index
	 * @return message type
	 */
	 public static MessageType fromIndex(int index) {
	        // The lookup follows declaration order, so 0 gives INFORMATIVE and 2 gives ERROR.
	        // Reordering the constants changes this mapping. Negative indexes or indexes of 4 and
	        // above return UNKNOWN.
	        if (index < 0 || index >= values().length) {
	            return UNKNOWN;
	        }
	        return values()[index];
	 }
}
