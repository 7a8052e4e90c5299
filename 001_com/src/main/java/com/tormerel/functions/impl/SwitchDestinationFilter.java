/*
 * Narrows the switch destinations the application context returns for a language to a given set of
 * project ids. Destinations outside the current web application are kept whatever their project.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.SwitchDestination;

import java.util.ArrayList;
import java.util.List;

public class SwitchDestinationFilter {

    private final List<String> projectIds;

    public SwitchDestinationFilter(final String[] projectIds)
    {
        // A null array means no restriction: isProjectIncluded then accepts every project id.
        if (projectIds == null) {
            this.projectIds = null;
        } else {
            this.projectIds = new ArrayList<String>();
            for(String projectId : projectIds) {
                this.projectIds.add(projectId);
            }
        }
    }

    private boolean isProjectIncluded(final String projectId) {
        return this.projectIds == null || this.projectIds.contains(projectId);
    }

    public List<SwitchDestination> getDestinationsFor(final String language) {
        List<SwitchDestination> filteredDestinations = new ArrayList<SwitchDestination>();
        ApplicationContext2 appli = ApplicationContext2.getInstance();
        List<SwitchDestination> allDestinations = appli.getSwitchDestinations(language);
        for(SwitchDestination dest : allDestinations) {
            // Example: with ids {"a"}, a destination of project "b" is dropped if it lies in the
            // current web app and kept if it does not.
            if (this.isProjectIncluded(dest.getProjectId())
                    || dest.isInCurrentWebApp() == false)
            {
                filteredDestinations.add(dest);
            }
        }
        return filteredDestinations;
    }

}
