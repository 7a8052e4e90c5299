/*
 * Snapshots an output resource as just its file name, folder type and timeout, so the entry can be
 * kept without holding the resource itself and can find its file again later.
 */
package com.tormerel.core.util.cache;

import com.tormerel.core.util.file.FileUtil;

import java.io.File;

public class CacheEntry<R extends OutputResource> implements OutputResource2 {

	private final String name;
	private final OutputFolder type;

	private long expiry;

	/**
	 * Only the bare file name is captured here; getFile rebuilds the location from the type's
	 * directory, so the entry follows that folder rather than the original path.
	 */
	CacheEntry(R r) {
		this.name = r.getFile().getName();
		this.type = r.getType();
		this.expiry = r.getTimeoutMillis();
	}

	public String getName3() {
		return this.name;
	}

	@Override
	public OutputFolder getType() {
		return this.type;
	}

	@Override
	public long getTimeoutMillis() {
		return expiry;
	}

	@Override
	public final File getFile() {
		return FileUtil.resolveFile(getType().getDirectory(), getName3(), false);
	}
}
