/*
 * An image extent that can also be drawn as a BufferedImage.
 */
package com.tormerel.handler.file;

import java.awt.image.BufferedImage;

public interface ImageSource extends ImageExtent {

    BufferedImage render();
}
