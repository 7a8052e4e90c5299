/*
 * Abstract base for upload fragment layers. It keeps the fragment's upload spatial reference, a
 * list of entries, and layer info that package classes fill in. loadDataSource must run before
 * getDataSource returns anything but null. Subclasses supply file attachment and validation.
 */
package com.tormerel.upload.layer;

import com.tormerel.b.export.OutputDataSource;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.e.geoprocessing.FragmentLayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadFragmentBase extends FragmentLayer
{
    /**
     * Starts empty, and getEntries hands out this same list.
     */
    final List entries;
    private OutputDataSource dataSource;
    final Type_Spatial_Reference spatialReference;
    /**
     * Null until a subclass in this package assigns it.
     */
    Type_Layer_Info_Syn layerInfo;

    UploadFragmentBase( final Type_Map_Fragment_Upload fragment, final ISoeContext context )
    {
        super( fragment, context );
        entries = new ArrayList();
        spatialReference = fragment.getUpload_Sr();
    }

    /**
     * Final and empty, so no upload fragment does any preparation.
     */
    @Override
    public final void prepare( final ISoeContext context )
    {
    }

    public final void loadDataSource( final ISoeContext context )
    {
        final Type_Map_Fragment_Upload fragment = (Type_Map_Fragment_Upload)getFragment();
        // Replaces any earlier data source, and expects the resolved source to be an output data
        // source.
        dataSource = (OutputDataSource)UploadUtil.createDataSource( fragment.getData_Ref(), context );
    }

    public abstract void attachFile( final String formFileName, final ISoeContext context );

    public abstract boolean isValid( final ISoeContext context );

    public final List getEntries()
    {
        return entries;
    }

    public final OutputDataSource getDataSource()
    {
        return dataSource;
    }

    public final Type_Layer_Info_Syn getLayerInfo()
    {
        return layerInfo;
    }

}
