package com.tormerel.core.util.net.connector;

import com.tormerel.comm.beans.ssc.Enum_Error_Woext_Level;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.util.EWoextResponseCode;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UserMessage;

import org.apache.commons.lang3.StringUtils;

public final class WoextErrors {

	private WoextErrors() {

	}

	/**
	 * Forwards error messages from WO_EXT in order to show messages in
	 * case of failure.
	 *
	 * @param woext An instance of the WO_EXT-Error object
	 * @return A message which is preprocessed corresponding to the Enum_Error_Woext_Level
	 */
	public static String getWoextMessage(final Type_Error_Woext woext)
	{
		// A null error object or a null level gives null.
		if(woext != null && woext.getLevel() != null)
		{
			if(woext.getLevel() == Enum_Error_Woext_Level.ERROR
					|| woext.getLevel() == Enum_Error_Woext_Level.FATAL) {
				// ERROR and FATAL levels are thrown instead of returned. Only lower levels reach
				// the code lookup below.
				throw ThrowableUtil.create(StringUtils.isNotBlank(woext.getErrormsg())
						? ("Error received from WO_EXT: " + woext.getErrormsg())
								: "Unspecified Error received from WO_EXT");
			}

			// An unknown error id gives null from the lookup, so no message is returned.
			EWoextResponseCode msgType = EWoextResponseCode.get(woext.getError_Id());

			if(msgType != null) {
				return String.format("WO_EXT response message: %s :: %s", msgType.getValue(), msgType.getMessage());
			}
		}

		return null;
	}

	/**
	 * Determines that the WO_EXT-Error is a Error because too many
	 * index plot pages are selected and creates an {@link UserMessage} from them.
	 *
	 * @param woext An instance of the WO_EXT-Error object
	 * @param selectedPageCount The number of currently selected pages
	 * @param maxPageCount The maximum number of pages which are allowed
	 * 
	 * @return A message if the error was a too many index plot pages error,
	 * otherwise null.
	 */
	public static UserMessage toTooManyPagesError(final Type_Error_Woext woext, final int selectedPageCount, final int maxPageCount)
	{
		if(woext != null && woext.getLevel() != null)
		{
			// ERROR and FATAL return null here instead of throwing, unlike getWoextMessage. Only
			// lower levels can map to the page-count message.
			if(woext.getLevel() == Enum_Error_Woext_Level.ERROR
					|| woext.getLevel() == Enum_Error_Woext_Level.FATAL) {
				return null;
			}

			final EWoextResponseCode msgType = EWoextResponseCode.get(woext.getError_Id());

			if(msgType != null) {
				// Only the PL1212 code is treated as the too-many-pages error. The counts are
				// passed as message arguments in the order selected, then maximum.
				if(msgType == EWoextResponseCode.PL1212) {
					return new UserMessage(CLIENT_ERROR_CODE.TOO_MANY_INDEXPLOT_PAGES,
					        new Object[] {String.valueOf(selectedPageCount), String.valueOf(maxPageCount)});
				}
			}
		}

		return null;
	}

}
