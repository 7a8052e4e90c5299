/*
 * Extends a queryable layer with read and write access to its editability info, typed by service
 * kind, and repeats the new-identifier accessor from QueryableLayer.
 */
package com.tormerel.functions.impl.editing;

import com.tormerel.core.data.DataIdentifier;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.editability.EditabilityInfo;
import com.tormerel.functions.impl.querying.QueryableLayer;

public interface EditableLayer<T extends ServiceMarker> extends QueryableLayer {
    EditabilityInfo<T> getEditabilityInfo();

    void setEditabilityInfo(EditabilityInfo<T> editabilityInfo);

    @Override
    DataIdentifier getNewGenIdentifier();
}
