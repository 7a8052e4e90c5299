/*
 * Holds the root object of a JSON response returning features (geometries with attributes): a
 * status, the execution time in milliseconds and a feature collection, exposed to Gson under
 * status, executionMs and collection. Unlike the document and fault variants, this class also has
 * setters for status and collection, so code can fill the whole root before it is serialized.
 * toString lists the three fields in multi-line style.
 */
package com.tormerel.functions.controller.doc.json.resource.root;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;
import com.tormerel.functions.controller.doc.json.resource.RestResourceFeatureCollImpl;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Eine Table Rückgabe (Geometrien mit Attributen) wird als Root-Schema in
 * eine Servlet-Output JSON erzeugt.
 */
public class RestResultResourceFeatureImpl implements IRestResourceRoot {

    // ----------------- Member -----------------

    @Expose
    @SerializedName(value = "status")
    private EStatusDto status;

    /**
     * Primitive long, so the value is 0 until setExecutionMs is called.
     */
    @Expose
    @SerializedName(value = "executionMs")
    private long executionMs;

    /**
     * Collection der Rest DTOs
     */
    @Expose
    @SerializedName(value = "collection")
    private RestResourceFeatureCollImpl collection;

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

    public RestResourceFeatureCollImpl getCollection() {

        return collection;
    }

	// ----------------- Getter/Setter -----------------

    public void setStatus(EStatusDto status) {

        // Replaces the status; null is accepted and is simply stored.
        this.status = status;
    }

    public void setCollection(RestResourceFeatureCollImpl collection) {

        // The collection is stored as given, without copying, so later changes made through the
        // same reference show up in this root.
        this.collection = collection;
    }

    @Override
    public String toString() {

        // Each field goes on its own line, and a null field prints a placeholder instead of
        // throwing.
        ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toBuilder.append("status", status);
        toBuilder.append("executionMs", executionMs);
        toBuilder.append("collection", collection);
        return toBuilder.toString();
    }

}
