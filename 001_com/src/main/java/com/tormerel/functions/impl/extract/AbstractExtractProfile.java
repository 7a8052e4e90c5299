/*
 * Base for extract profiles: an output template over extract tasks that also serves as its own
 * task info and adds a group name for subclasses to supply.
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTask;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskInfo;
import com.tormerel.functions.impl.output.OutputTemplate;

import java.util.List;

public abstract class AbstractExtractProfile extends OutputTemplate<ExtractTask, ExtractTaskInfo> implements ExtractTaskInfo {

	public AbstractExtractProfile(ExtractTaskInfo extractTaskInfo) {
		super(extractTaskInfo);
	}

	public abstract String getGroupName();

	/**
	 * Both list accessors throw unconditionally, so extract profiles must not be asked for their
	 * elements or items.
	 */
	@Override
	public List<? extends ExtractTask> getElements() {
		throw UncheckedException.ni();
	}

	@Override
	public List<? extends ExtractTask> getItems() {
		throw UncheckedException.ni();
	}

}
