/*
 * Holds the extract profiles a map service offers, as one output list tagged with the service's
 * source name and version. Each profile from the incoming EXTRACT_PROFILES bean is wrapped as an
 * ExtractProfileOutput and collected into a registry built once in the constructor. The list also
 * reports the EXTRACT service type and carries a merge-output flag for its callers.
 */
package com.tormerel.functions.geoserver.agsrest.map.export.extract;

import com.tormerel.comm.beans.extract.EXTRACT_PROFILE;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILES;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.export.OutputListBase;
import com.tormerel.functions.geoserver.output.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.output.extract.ExtractProfileCollection;
import com.tormerel.functions.geoserver.extract.ExtractSource;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class ExtractProfileList extends OutputListBase<ExtractSource, ExtractProfileOutput>
	implements ExtractProfileCollection<ExtractProfileOutput> {

    private final PrintTemplateRegistry<ExtractProfileOutput> profiles;
    private final boolean mergeOutput;

    public ExtractProfileList( MapService mapService, VersionNumberMisc version, EXTRACT_PROFILES extractProfiles, boolean mergeOutput ) {
	// The base class is keyed by the service's source name, not by the service object itself.
	super(mapService.getSourceName(), version);

	List<ExtractProfileOutput> xtractProfileList = new ArrayList<>();

	for( EXTRACT_PROFILE extractProfile : extractProfiles.getEXTRACT_PROFILES() ) {
	    // Every profile receives the container-wide maxarea, so all profiles in one list share the
	    // same area limit.
	    xtractProfileList.add(new ExtractProfileOutput(extractProfile, extractProfiles.getMaxarea()));
	}

	// The registry is created once, so repeated getOutputs calls return the same instance.
	this.profiles = new PrintTemplateRegistry<>(xtractProfileList);

	// Stored only for callers to read through isMergeOutput; nothing in this class acts on it.
	this.mergeOutput = mergeOutput;
    }

    @Override
    public PrintTemplateRegistry<? extends ExtractProfileOutput> getOutputs() {
	return profiles;
    }

    @Override
    public PrintServiceType getServiceType() {
	return PrintServiceType.EXTRACT;
    }

    public boolean isMergeOutput() {
	return mergeOutput;
    }
}
