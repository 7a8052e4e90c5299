/*
 * Collects project files and writes them out together as one XML document whose SYNXMLS root holds
 * each file's root parameter.
 */
package com.tormerel.core.config;

import com.tormerel.core.config.project.SYNXMLS_Config;
import com.tormerel.core.config.project.SYNXML_Config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class ProjectConfigList {
    private List<ProjectConfigFile> projects = new ArrayList<ProjectConfigFile>();

    public void addProject(ProjectConfigFile f) {
        projects.add(f);
    }

    public String toXml() {
        return marshal(buildConfig());
    }

    private SYNXMLS_Config buildConfig() {
        SYNXMLS_Config conf = new SYNXMLS_Config();

        for (ProjectConfigFile p : projects) {
            // Each root parameter is cast to SYNXML_Config and kept in the order the files were
            // added.
            conf.getSYNXMLS().add((SYNXML_Config) p.getRootParameter());
        }
        return conf;
    }

    private static String marshal(SYNXMLS_Config conf) {
        // Uses the same PROJECT marshaller as ProjectConfigFile.toXml.
        return ConfigFileType.PROJECT.getInstance().marshal2(conf, new QName[0]);
    }
}
