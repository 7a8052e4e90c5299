/*
 * Describes a dynamic selection image given by a path relative to the web root, with its offsets
 * and print flag. create refuses a void path. isUsable checks that the file exists and remembers
 * the last failure. getFullUrl joins the path to the current session URL.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

import java.math.BigInteger;

public class DynamicSelection
{
	/**
	 * Last validation failure; a non-recoverable one makes every later isUsable call return false
	 * without checking the file again.
	 */
	private UncheckedException error;

	private final String relativePath;
	private final BigInteger xOffset;
	private final BigInteger yOffset;
	private final boolean printDynamicSelection;


	private DynamicSelection(String relativePath, BigInteger xOffset, BigInteger yOffset, boolean printDynamicSelection)
	{
		this.relativePath = relativePath;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.printDynamicSelection = printDynamicSelection;
	}


	/**
	 * Returns null for a void path, so callers must handle a missing selection.
	 */
	protected static DynamicSelection create(String relativePath, BigInteger xOffset, BigInteger yOffset, boolean printDynamicSelection)
	{
		if (Objects.isVoid(relativePath))
		{
			return null;
		}

		return new DynamicSelection(relativePath, xOffset, yOffset, printDynamicSelection);
	}


	public boolean isPrintDynamicSelection()
	{
		return this.printDynamicSelection;
	}


	/**
	 * The full URL of the selection image, built from its path relative to the session URL.
	 *
	 * @return a full selection URL.
	 */
	public String getFullUrl()
	{
		Url imgUrl = UrlFactory.INSTANCE.currentSessionUrl();
		imgUrl.appendPath(this.relativePath, true);
		return imgUrl.getUrl();
	}


	public BigInteger getXOffset()
	{
		return this.xOffset;
	}


	public BigInteger getYOffset()
	{
		return this.yOffset;
	}


	public boolean isUsable()
	{
		if (this.error == null || this.error.isRecoverable())
		{
			try
			{
				validate();
				// A later success clears a recoverable error.
				this.error = null;
				return true;
			}
			catch (UncheckedException e)
			{
				this.error = e;
				// Each failed check is logged, so repeated recoverable failures log repeatedly.
				this.error.log();
				return false;
			}
		}
		else
		{
			return false;
		}
	}


	/**
	 * Throws when the file is missing or when the existence check itself throws; in the second
	 * case that exception is kept as the cause.
	 */
	protected void validate()
	{
		Exception origin = null;

		try
		{
			boolean exists = FileUtil.existsIn(FileUtil.BaseDirectory.ROOT, this.relativePath);

			if (exists)
			{
				return;
			}
		}
		catch (Exception e)
		{
			origin = e;
		}

		throw ThrowableUtil.create("No dynamic selection image at " + this.relativePath + " (relative to the web root).", origin,
					LOG_ERROR_CODE.FILE_NOT_FOUND);
	}


	@Override
	public String toString()
	{
		// Null parts are left out of the string.
		return "DynamicSelection [" + (error != null ? "error=" + error + ", " : "") + (relativePath != null ? "relativePath=" + relativePath + ", " : "")
					+ (xOffset != null ? "xOffset=" + xOffset + ", " : "") + (yOffset != null ? "yOffset=" + yOffset + ", " : "") + "isPrintDynamicSelection="
					+ printDynamicSelection + "]";
	}


}
