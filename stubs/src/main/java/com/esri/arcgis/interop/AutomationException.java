/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.interop;

import java.io.IOException;

/** An ArcObjects call failed; the code is the HRESULT of the failure. */
public class AutomationException extends IOException {

	private static final long serialVersionUID = 1L;

	/** The object does not implement the method or operation. */
	public static final int E_NOTIMPL = 0x80004001;
	/** The object does not implement the interface asked for. */
	public static final int E_NOINTERFACE = 0x80004002;
	/** A null reference was given. */
	public static final int E_POINTER = 0x80004003;
	/** An argument is not valid. */
	public static final int E_INVALIDARG = 0x80070057;
	/** Unspecified failure. */
	public static final int E_FAIL = 0x80004005;

	private final int code;

	public AutomationException(int code, String description) {
		super(description + " (" + code + ")");
		this.code = code;
	}

	public AutomationException(int code, String description, Throwable cause) {
		super(description + " (" + code + ")", cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
