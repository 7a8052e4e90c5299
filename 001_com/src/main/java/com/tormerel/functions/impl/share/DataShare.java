/*
 * A data share as an identifier and two paths: the server-side path and the share directory.
 */
package com.tormerel.functions.impl.share;

import com.tormerel.core.util.Identifiable;

import java.nio.file.Path;

public interface DataShare extends Identifiable {
	@Override
	String getIdentifier();

	Path getServerPath();

	Path getShareDirectory();
}
