/*
 * Adapts one WFS 1.1.0 FeatureType entry from a parsed capabilities document to the generic
 * feature-type model. The name and title come straight from the source entry, and the supported
 * reference systems become EPSG references. The extent is read from the single WGS84 bounding box.
 * A NoSRS element in the source suppresses both the reference-system items and the bounds.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.GeoBounds;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.FeatureTypeType;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.WFS_Capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import net.opengis.ows.WGS84BoundingBoxType;

public class FeatureTypeInfo extends WfsFeatureType<FeatureTypeType, WFS_Capabilities> {

  public FeatureTypeInfo(final FeatureTypeType featureType, final WfsCapabilities<WFS_Capabilities> service) {
    super(featureType, service);
  }

  @Override
  protected boolean shouldLoadItems() {
    // Items are loaded only when the source carries no NoSRS element, which matches the early null
    // return in computeBounds.
    return getSource().getNoSRS() == null;
  }

  @Override
  protected QName buildQName() {
    return getSource().getName();
  }

  @Override
  protected String computeDisplayName() {
    return getSource().getTitle();
  }

  @Override
  protected List<EpsgReference> computeItems() {
    // The default SRS goes first, followed by the other SRS codes in source order; absent values
    // add nothing, so the result can be an empty list.
    final List<EpsgReference> ret = new ArrayList<>();
    final String defaultSRS = getSource().getDefaultSRS();
    if (defaultSRS != null) {
      ret.add(new EpsgReference(defaultSRS));
    }

    final List<String> otherSRs = getSource().getOtherSRs();
    if (otherSRs != null) {
      for (final String code : otherSRs) {
        ret.add(new EpsgReference(code));
      }
    }

    return ret;
  }

  @Override
  protected GeoBounds computeBounds() {
    if (getSource().getNoSRS() != null) {
      return null;
    }

    final List<WGS84BoundingBoxType> boundingBoxes =
        getSource().getWGS84BoundingBoxes();
    // Corners are lists of coordinate strings. For example, lower corner [5, 47] and upper corner
    // [15, 55] give GeoBounds(5, 15, 47, 55), the range of the first coordinate followed by the
    // range of the second; per the OWS standard, a WGS84 box lists longitude before latitude.
    if (boundingBoxes.size() == 1) {
      final WGS84BoundingBoxType envelope = boundingBoxes.get(0);
      final List<String> upperCorner = envelope.getUpperCorner();
      final List<String> lowerCorner = envelope.getLowerCorner();
      return new GeoBounds(Double.parseDouble(lowerCorner.get(0)),
          Double.parseDouble(upperCorner.get(0)), Double.parseDouble(lowerCorner.get(1)),
          Double.parseDouble(upperCorner.get(1)));
    } else if (boundingBoxes.size() > 1) {
      // Several boxes are only logged, not thrown, and control falls through to the null return;
      // an empty box list also yields null.
      new UncheckedException(
          "The service indicates where various clusters of data may exist (where the probability of finding feature data is high). "
              + "Ignore it (only a simple rectangle can be taken into account).",
          null, LOG_ERROR_CODE.OGC_MULTI_BOUNDINGBOX_NOT_SUPPORTED).log();
    }
    return null;
  }
}
