/*
 * Holds the root object of a JSON response that returns documents: a status, the execution time in
 * milliseconds and a document collection. The Gson @Expose and @SerializedName annotations put
 * these under the keys status, executionMs and collection. Only the execution time can be set
 * through this class. Status and collection have getters here and no setters. toString lists all
 * three fields.
 */
package com.tormerel.functions.controller.doc.json.resource.root;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;
import com.tormerel.functions.controller.doc.json.resource.RestResourceDocumentCollImpl;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Eine Table Rückgabe (Dokumente) wird als Root-Schema in eine Servlet-Output JSON erzeugt.
 */
public class RestResultResourceDocumentImpl implements IRestResourceRoot {

	// ----------------- Member -----------------

	@Expose
	@SerializedName(value = "status")
	private EStatusDto status;

	/**
	 * Being a primitive long, this reads 0 until setExecutionMs is called.
	 */
	@Expose
	@SerializedName(value = "executionMs")
	private long executionMs;

	/**
	 * Collection der Rest DTOs
	 */
	@Expose
	@SerializedName(value = "collection")
	private RestResourceDocumentCollImpl collection;

	// ----------------- Methoden -----------------
	@Override
	public EStatusDto getStatus() {

		return status;
	}

	@Override
	public long getExecutionMs() {

		return executionMs;
	}

	@Override
	public void setExecutionMs(long ms) {

		this.executionMs = ms;
	}

	public RestResourceDocumentCollImpl getCollection() {

		return collection;
	}

	@Override
	public String toString() {

		// MULTI_LINE_STYLE prints each field on its own line, and a null status or collection is
		// shown as a null placeholder rather than causing an exception.
		ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toBuilder.append("status", status);
		toBuilder.append("executionMs", executionMs);
		toBuilder.append("collection", collection);
		return toBuilder.toString();
	}

}
