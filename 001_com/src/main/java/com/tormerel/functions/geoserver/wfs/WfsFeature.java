/*
 * A feature row that keys itself by the shared primary key column of PrimaryKeyFeatureType, which
 * getKeySource returns for every instance.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.functions.geoserver.layer.AbstractColumn;
import com.tormerel.functions.geoserver.layer.IdentifiedProperties;

public class WfsFeature extends IdentifiedProperties<AbstractColumn>
{
    protected PrimaryKeyFeatureType getIdColumn()
    {
        return PrimaryKeyFeatureType.primaryKey;
    }

    @Override
    protected AbstractColumn getKeySource()
    {
        return getIdColumn();
    }
}
