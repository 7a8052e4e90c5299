/*
 * A rendered image as a BufferedImage, raw bytes and a format; hasImage is simply the negation of
 * isEmpty.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;

import java.awt.image.BufferedImage;

public interface RenderedImage {

  public BufferedImage getImage();

  public byte[] getBytes();

  public EImageFormat getFormat();

  public boolean isEmpty();

  public default boolean hasImage() {
    return !isEmpty();
  }
}
