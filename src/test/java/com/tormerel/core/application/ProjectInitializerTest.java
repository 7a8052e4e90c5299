package com.tormerel.core.application;

import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.host.HostBehindChecks;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The background initialization of the projects: the host started behind the checks ({@link HostBehindChecks}), whose first
 * round has initialized SampleProject.
 */
public class ProjectInitializerTest {

	@Test
	public void aLaterRoundInitializesAProjectAddedSinceTheFirst() throws Exception {
		HostBehindChecks.baseUrl();
		// a second project comes into the configuration after the first round
		final Path sample = ProjectManager.getInstance().findProjectFile("SampleProject").toPath();
		Files.writeString(sample.resolveSibling("SecondProject.xml"),
				Files.readString(sample).replace("<PROJECT id=\"SampleProject\">", "<PROJECT id=\"SecondProject\">"));

		// the next round, as the initializer's schedule runs it; it returns when its workers are done
		new ProjectInitializer(ApplicationLifecycle.getInstance().getProjectInitialization(), true).runInContext();

		final ProjectConfigFile project = new ProjectReference("SecondProject").getApplication();
		final Resource_Status status = project == null ? null : project.getResourceStatus();
		assertTrue(String.valueOf(status), status == Resource_Status.INITIALIZED || status == Resource_Status.STARTED);
	}
}
