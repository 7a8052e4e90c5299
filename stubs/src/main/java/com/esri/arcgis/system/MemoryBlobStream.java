/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A stream in memory that an object saves itself into (IPersistStream) and loads itself from. The
 * stand-in does not write the engine's binary form: exported, a stream's content is kept in memory
 * for the life of the program, and its bytes are the number under which it is kept.
 */
public class MemoryBlobStream extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.system.IMemoryBlobStream, com.esri.arcgis.system.IMemoryBlobStreamVariant {

	private static final List<Object> EXPORTED = new ArrayList<>();

	private Object content;

	public MemoryBlobStream() throws java.io.IOException {
		super();
	}

	/** Hold what an object saves. */
	public void write(Object saved) {
		content = saved;
	}

	/** @return what was saved into the stream or imported with it */
	public Object read() {
		if (content == null) {
			throw new IllegalStateException("Nothing was saved into the stream");
		}
		return content;
	}

	@Override
	public void exportToVariant(Object[] p0) {
		synchronized (EXPORTED) {
			EXPORTED.add(read());
			p0[0] = ByteBuffer.allocate(Integer.BYTES).putInt(EXPORTED.size() - 1).array();
		}
	}

	@Override
	public void importFromVariant(Object p0) {
		final byte[] bytes = (byte[]) p0;
		// Only the four bytes this stub exported are accepted. ArcObjects reads a saved stream's
		// own bytes.
		final int index = bytes.length == Integer.BYTES ? ByteBuffer.wrap(bytes).getInt() : -1;
		synchronized (EXPORTED) {
			if (index < 0 || index >= EXPORTED.size()) {
				throw new IllegalArgumentException("Not the bytes of a stream of the stand-in");
			}
			content = EXPORTED.get(index);
		}
	}
}
