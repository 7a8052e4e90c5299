/*
 * Converts persistable ArcObjects objects to and from byte arrays through an in-memory blob
 * stream. The static serialize accepts any input that supports IPersistStream. deserialize needs a
 * subclass to supply an empty target through newInstance, which then loads the bytes.
 */
package com.tormerel.serial;

import com.esri.arcgis.system.IMemoryBlobStream;
import com.esri.arcgis.system.IMemoryBlobStreamVariant;
import com.esri.arcgis.system.IPersistStream;
import com.esri.arcgis.system.MemoryBlobStream;
import com.tormerel.handler.ISoeContext;

public abstract class BlobSerializer {

	public abstract Object newInstance(ISoeContext s);

	public static byte[] serialize(Object input, ISoeContext s) {
		IMemoryBlobStreamVariant variant;
		IMemoryBlobStream stream = s.createObject(IMemoryBlobStream.class, MemoryBlobStream.class);
		((IPersistStream) input).save(stream, 0);
		Object[] output = new Object[1];
		(variant = (IMemoryBlobStreamVariant) stream).exportToVariant(output);
		return (byte[]) output[0];
	}

	public final Object deserialize(byte[] value, ISoeContext s) {
		final Object result = newInstance(s);
		IMemoryBlobStreamVariant variant;
		IMemoryBlobStream stream = s.createObject(IMemoryBlobStream.class, MemoryBlobStream.class);
		(variant = (IMemoryBlobStreamVariant) stream).importFromVariant(value);
		((IPersistStream) result).load(stream);
		return result;
	}

}
