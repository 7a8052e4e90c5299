/*
 * Writes a spatial reference's WKT text to a file. It also offers two factories that wrap a value
 * for release either on close or later by the context. The constructor converts the spatial
 * reference once, and write3 then escapes the WKT and formats it through a message template.
 */
package com.tormerel.resource.impl;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.resource.Resource;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.StringUtil;

import java.io.FileWriter;

import lombok.SneakyThrows;

public class WktWriter {

    public static Resource wrapImmediate(Object resource, ISoeContext context) {
        return new ImmediateResource(resource, context);
    }

    public static Resource wrapDeferred(Object resource, ISoeContext context) {
        return new DeferredResource(resource, context);
    }

	private final String path;

	private final Type_Spatial_Reference_Syn spatialReference;

	public WktWriter(final String path, final Type_Spatial_Reference sr, final ISoeContext context) {
		this.path = path;
		spatialReference = SpatialReferenceUtil.toSpatialReferenceSyn(sr, context);
	}

	@SneakyThrows
	public void write3() {

		final String wkt = spatialReference.getWkt();
		// Double quotes become &quot;, so DATUM["D"] is written as DATUM[&quot;D&quot;].
		final String serialized = wkt.replace("\"", "&quot;");

		// FileWriter replaces any existing file at path; @SneakyThrows lets its IOException escape
		// without being declared.
		final FileWriter w = new FileWriter(path);
		final String messageTemplate = "";
		final String message = StringUtil.getMessage(messageTemplate, new Object[]{serialized});
		w.write(message);
		w.write("\n");
		w.flush();
		w.close();
	}

}
