package com.tormerel.functions.data.recordsets;

import com.tormerel.functions.impl.overlay.BufferOutput;

import java.util.List;

/**
 * A generic interface for recordsets/selections that draw overlay graphics.
 *
 */
public interface OverlayGraphicsHolder {

	/**
	 * Returns the modifier buffers (overlays).
	 *
	 * @return
	 */
	public List<BufferOutput> getOverlayGraphics();
}
