/*
 * Carries one reply of the upload client, which is either the entries found or an error. hasError
 * checks only the error, so UploadService reads entries only when no error is set.
 */
package com.tormerel.functions.controller.upload;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;

import java.util.Collection;

public final class UploadResult {
	private Collection<Type_Upload_Protocol_Entry> entries;
	private Type_Error error;
	
	public UploadResult() {
	}
	
	public Collection<Type_Upload_Protocol_Entry> getEntries() {
		return entries;
	}
	
	public void setEntries(Collection<Type_Upload_Protocol_Entry> entries) {
		this.entries = entries;
	}
	
	public Type_Error getError() {
		return error;
	}
	
	public void setError(Type_Error error) {
		this.error = error;
	}
	
	public boolean hasError() {
		return error != null;
	}
}
