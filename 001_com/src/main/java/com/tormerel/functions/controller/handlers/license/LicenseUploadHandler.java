/*
 * Saves an uploaded license file. The handler takes the last segment of the client's file name and
 * accepts it only if it is one of LicenseFile's known license names. It then writes the content to
 * "license/<name>" through the config file writer. A rejected name, or a write error wrapped with
 * its own client error code, is caught in uploadLicense, which marks the handler as failed and
 * records the error rather than rethrowing.
 */
package com.tormerel.functions.controller.handlers.license;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_LICENSE_Client;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.controller.HandlerState;
import com.tormerel.functions.controller.handlers.AbstractAuthorizedController;

/**
 * the handler for {@link UPLOAD_LICENSE_Client}.
 */
public class LicenseUploadHandler extends AbstractAuthorizedController
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 15648663549646L;

	/**
	 * Saves the uploaded license file in the license directory.<br>
	 * The method is known on the client as <code>UPLOAD_LICENSE</code>
	 *
	 * @param req the req
	 * @param res the res
	 */
	public void uploadLicense(UPLOAD_LICENSE_Client req, RES_Client res)
	{
		try
		{
			// Only the last segment of the client-sent name is checked and used in the saved path.
			final String fileName = FileUtil.getLastSegment(req.getFile_Name());

			if (!LicenseFile.getLicenseFileNames().contains(fileName))
				throw new UncheckedException(
					"The upload of the license file '" + fileName + "' failed because it does not comply to the file name pattern",
					null, CLIENT_ERROR_CODE.LICENSE_FILE_NAME_INVALID, fileName);

			saveLicenseFile(req, fileName);
		}
		catch (Exception ex)
		{
			setHandlerState(HandlerState.FAILURE);
			addAndLogError(ex);
		}
	}

	private static void saveLicenseFile(UPLOAD_LICENSE_Client req, String fileName)
	{
		try
		{
			// The path is relative and built with the platform separator, so the file lands in a
			// "license" subfolder.
			FileOps.writeConfigBytes("license" + FileUtil.FILE_SEPARATOR + fileName, req.getFile_Content());
		}
		catch (Exception ex)
		{
			throw new UncheckedException(
				"The uploaded license file '" + fileName + "' can not be saved on the disk. " + "Please check the rights on the directory.",
				ex, CLIENT_ERROR_CODE.LICENSE_FILE_CAN_NOT_BE_SAVED, fileName);
		}
	}

	@Override
	public void process(Request req, RES_Client res)
	{
		// The request must be an UPLOAD_LICENSE_Client.
		uploadLicense((UPLOAD_LICENSE_Client) req, res);
	}
}
