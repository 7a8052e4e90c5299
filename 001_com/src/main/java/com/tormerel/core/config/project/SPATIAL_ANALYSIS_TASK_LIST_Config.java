/*
 * Binds the SPATIAL_ANALYSIS_TASK_LIST element, which names up to three analysis tasks in a fixed
 * order: AggregatePoints, CreateBuffers, FindHotSpots. Each task has its own element name but all
 * three share the Spatial_Analysis_Task type, so only the element name tells which task an entry
 * configures. Callers read and replace each task through its own getter and setter.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spatial_analysis_task_list", propOrder = {
    "aggregatePoints",
    "createBuffers",
    "findHotSpots"
})
@XmlRootElement(name = "SPATIAL_ANALYSIS_TASK_LIST")
public class SPATIAL_ANALYSIS_TASK_LIST_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Each of the three task fields is optional and null when its element is missing. Setting one
    // to null drops that element when marshalled.
    @XmlElement(name = "AggregatePoints")
    protected Spatial_Analysis_Task aggregatePoints;

    @XmlElement(name = "CreateBuffers")
    protected Spatial_Analysis_Task createBuffers;

    @XmlElement(name = "FindHotSpots")
    protected Spatial_Analysis_Task findHotSpots;

    // Boxed, so an absent RowID stays null rather than reading as zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;


    public Spatial_Analysis_Task getAggregatePoints() {
        return aggregatePoints;
    }

    public void setAggregatePoints(final Spatial_Analysis_Task value) {
        this.aggregatePoints = value;
    }

    public Spatial_Analysis_Task getCreateBuffers() {
        return createBuffers;
    }

    public void setCreateBuffers(final Spatial_Analysis_Task value) {
        this.createBuffers = value;
    }

    public Spatial_Analysis_Task getFindHotSpots() {
        return findHotSpots;
    }

    public void setFindHotSpots(final Spatial_Analysis_Task value) {
        this.findHotSpots = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
