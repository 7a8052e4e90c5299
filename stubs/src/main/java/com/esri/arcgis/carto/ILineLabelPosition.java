/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILineLabelPosition {

	boolean isAbove();

	boolean isAtEnd();

	boolean isAtStart();

	boolean isBelow();

	boolean isLeft();

	boolean isRight();

	void setAbove(boolean value);

	void setAtEnd(boolean value);

	void setAtStart(boolean value);

	void setBelow(boolean value);

	void setLeft(boolean value);

	void setRight(boolean value);
}
