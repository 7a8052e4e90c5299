/*
 * Ties a map fragment to the scale and labelling engine that apply to it, with the fragment type
 * fixed by the type parameter.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment;

/**
 * mapping interface to manage labelling fragments
 */
public interface LabelledFragment<F extends Type_Map_Fragment> {
    
    F getFragment();
    
    Double getScale();
    
    Type_Labelling_Engine getLabellingEngine();
    
}
