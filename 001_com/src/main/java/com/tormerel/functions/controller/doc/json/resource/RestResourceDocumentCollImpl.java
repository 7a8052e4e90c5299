package com.tormerel.functions.controller.doc.json.resource;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Collection der Dokumente einer Rest-Antwort; die Dokumente bleiben so, wie der Dienst sie
 * liefert.
 */
public class RestResourceDocumentCollImpl {

	// ----------------- Member -----------------
	@Expose
	@SerializedName(value = "count")
	private long count;

	/**
	 * The empty default stays when the key is absent, but an explicit JSON null sets the field to
	 * null, which is why the getter checks for it.
	 */
	@Expose
	@SerializedName(value = "documents")
	private JsonObject[] documents = new JsonObject[0];

	// ----------------- Methoden -----------------
	public long getCount() {
		// The count is taken as sent and is not checked against the number of documents.
		return count;
	}

	/**
	 * Never null; a collection read without documents gives an empty array.
	 */
	public JsonObject[] getDocuments() {
		return documents != null ? documents : new JsonObject[0];
	}

	@Override
	public String toString() {
		ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toBuilder.append("count", count);
		toBuilder.append("documents", documents);
		return toBuilder.toString();
	}
}
