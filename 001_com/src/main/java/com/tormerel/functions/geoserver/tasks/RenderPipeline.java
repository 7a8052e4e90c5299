/*
 * Groups the task factories for print, Esri print and epaper output, and builds an extract factory
 * for a given printable, with each factory type fixed by a type parameter.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;

public interface RenderPipeline<P extends PrintTaskFactory<?>,
        E extends EsriPrintTaskFactory<?>,
        O extends EpaperTaskFactory<?>,
        R extends Printable,
        X extends ExtractTaskFactory<?>> {
    
    P getPrintTaskFactory();

    E getEsriPrintTaskFactory();

    O getEpaperTaskFactory() ;

    X createExport(R printable);

}
