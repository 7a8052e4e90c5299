/*
 * Node describing a print layout option, built from one of two template kinds. Both paths take
 * width and height from the template's low-resolution center and pass a URL through as the base
 * node's style. The EsriPrintTemplate path reads only scale, hires, free-scale and legend settings
 * and fixes the rest to false, 0 or null. The PrintTemplate path reads every option from the
 * template and adds one choice child for each print task that has a value.
 */
package com.tormerel.core.connectivity.elements;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.esriprint.EsriPrintTemplate;
import com.tormerel.functions.impl.print.elements.PrintTemplate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PrintElement extends ElementNode {

  private final boolean isFreeSpatialReferenceEnabled;
  /**
   * Integer fields are boxed so options that don't apply can be null; width and height are never
   * null, since getAxisValue returns an int.
   */
  private final Integer width;
  private final Integer height;
  private final Integer maxSeriesPages;
  private final Integer maxIndexPages;
  private final String overlap;
  private final String printScales;
  private final double defaultPrintRotation;
  private final boolean isAllowIndex;
  private final boolean isAllowSeries;
  private final boolean isFreeScaleEnabled;
  private final boolean isDefaultHires;
  private final boolean isPrintRotationEnabled;
  private final boolean isDefaultMinimalLegend;
  private final boolean isAllowLegendModification;
  private final boolean isAllowMinimalModification;
  private final boolean isAllowLegendVisibility;
  private final boolean hasPrintTemplate;
  private final boolean isAllowPrintText;
  private final boolean isAllowSeriesCovers;
  private final String printTemplateName;

  /**
   * For Esri templates the template name is stored in printScales and isDefaultHires takes the
   * scale-fixed flag; every series, index, rotation, text, cover and template-name option is fixed
   * to false, 0 or null.
   */
  public PrintElement(EsriPrintTemplate esriPrintTemplate, String label, String serverUrl) {
    super(esriPrintTemplate.getIdentifier(), label, serverUrl);
    this.width = getAxisValue(esriPrintTemplate, EAxis.X);
    this.height = getAxisValue(esriPrintTemplate, EAxis.Y);
    this.printScales = esriPrintTemplate.getTemplateName();
    this.isDefaultHires = esriPrintTemplate.isScaleFixed();
    this.isFreeScaleEnabled = esriPrintTemplate.isPrintFreeScale();
    this.isFreeSpatialReferenceEnabled = false;
    this.isAllowIndex = false;
    this.isAllowSeries = false;
    this.isAllowLegendModification = esriPrintTemplate.canModifyLegend();
    this.isAllowMinimalModification = false;
    this.isDefaultMinimalLegend = false;
    this.isAllowLegendVisibility = esriPrintTemplate.canModifyLegendOn();
    this.hasPrintTemplate = false;
    this.defaultPrintRotation = 0D;
    this.isPrintRotationEnabled = false;
    this.maxSeriesPages = null;
    this.maxIndexPages = null;
    this.overlap = null;
    this.printTemplateName = null;
    this.isAllowPrintText = false;
    this.isAllowSeriesCovers = false;
  }

  public PrintElement(PrintTemplate printTemplate) {
    // Uses the template's own name as label and passes a null URL, so style stays null.
    this(printTemplate, printTemplate.getName(), null);
  }

  public PrintElement(PrintTemplate printTemplate, String label, String serviceUrl) {
    super(printTemplate.getIdentifier(), label, serviceUrl);

    this.width = getAxisValue(printTemplate, EAxis.X);
    this.height = getAxisValue(printTemplate, EAxis.Y);
    // For this template kind printScales holds the layout string, and isDefaultHires takes the
    // auto-rotate flag.
    this.printScales = printTemplate.getLayout();
    this.isDefaultHires = printTemplate.isAutoRotate();
    this.isFreeScaleEnabled = printTemplate.isPrintFreeScale();
    this.isFreeSpatialReferenceEnabled = printTemplate.isPrintFreeSr();
    this.isAllowSeries = printTemplate.isSeriesEnabled();
    // Series values are read only when series printing is enabled; otherwise maxSeriesPages and
    // overlap stay null whatever the template holds, so check isAllowSeriesFlag or null before
    // using them.
    this.maxSeriesPages = this.isAllowSeries ? printTemplate.getSeriesMaxPages() : null;
    this.isAllowIndex = printTemplate.isIndexEnabled();
    // Index values work the same way: maxIndexPages is null when index printing is off.
    this.maxIndexPages = this.isAllowIndex ? printTemplate.getIndexMaxPages() : null;
    // The rotation flag follows the seamless-index setting, and only when index printing is
    // enabled.
    this.isPrintRotationEnabled = this.isAllowIndex ? printTemplate.isIndexSeamless() : false;
    // The overlap is kept as the String.valueOf form of the template's value.
    this.overlap = this.isAllowSeries ? String.valueOf(printTemplate.getSeriesOverlap()) : null;
    this.defaultPrintRotation = printTemplate.getDefaultRotation();
    this.isDefaultMinimalLegend = printTemplate.isDynamicLegendMinimal();
    this.isAllowLegendModification = printTemplate.isLegendModificationAllowed();
    this.isAllowMinimalModification = printTemplate.isMinimalModificationAllowed();
    this.isAllowLegendVisibility = printTemplate.isModifiableLegendOn();
    // True whenever the template has any dynamic legend object.
    this.hasPrintTemplate = printTemplate.getDynamicLegend() != null;
    // The text and series-cover flags take the template's series and index border-colour settings
    // respectively.
    this.isAllowPrintText = printTemplate.isSeriesBordercolor();
    this.isAllowSeriesCovers = printTemplate.isIndexBordercolor();

    // Each task becomes a choice child through addPrintTask; tasks without a value are skipped, so
    // there can be fewer children than tasks.
    for (PrintTask task : printTemplate.getItems()) {
      addPrintTask(task);
    }
    this.printTemplateName = printTemplate.getExtCallId();
  }

  /**
   * Returns 0 when the template has no low-resolution center; a coordinate value that is not an
   * Integer throws ClassCastException on the cast.
   */
  private static int getAxisValue(OutputTemplate<?, ?> template, EAxis axis) {
    int value = 0;
    ICoordinate c = template.getCenter(Resolution.LOW);
    if (c != null) {
      value = (Integer) c.getValue(axis);
    }
    return value;
  }

  /**
   * Being final keeps this call from the constructor from dispatching to a subclass override
   * before that subclass is initialised.
   */
  public final void addPrintTask(PrintTask task) {
    String value = task.getValue(null);
    if (value != null) {
      // options are stored as a pipe-separated list
      String[] values = value.split("\\|");
      // Example: value "A4|A3" yields a choice with options [A4, A3]; split drops trailing empty
      // entries, so "A4|" yields only [A4].
      addChild(new ChoiceElement(task.getName(), task.getCaption(null), values));
    }
  }

  public String getOverlap() {
    return this.overlap;
  }

  public boolean getDefaultMinimalLegend() {
    return this.isDefaultMinimalLegend;
  }

  public boolean isAllowLegendModificationFlag() {
    return this.isAllowLegendModification;
  }

  public boolean isLegendVisibility() {
    return this.isAllowLegendVisibility;
  }

  public boolean isAllowMinimalModification() {
    return isAllowMinimalModification;
  }

  public boolean hasPrintTemplateFlag() {
    return hasPrintTemplate;
  }

  public boolean isAllowSeriesFlag() {
    return isAllowSeries;
  }

  public Integer getMaxSeriesPages() {
    return maxSeriesPages;
  }

  public boolean isAllowIndexFlag() {
    return isAllowIndex;
  }

  public Integer getMaxIndexPages() {
    return maxIndexPages;
  }

  public boolean isPrintRotationEnabledFlag() {
    return isPrintRotationEnabled;
  }

  public Integer getWidthValue() {
    return this.width;
  }

  public Integer getHeightValue() {
    return this.height;
  }

  public String getPrintScales() {
    return this.printScales;
  }

  public boolean isFreeScaleFlag() {
    return isFreeScaleEnabled;
  }

  public boolean isFreeSpatialReferenceFlag() {
    return isFreeSpatialReferenceEnabled;
  }

  public boolean isDefaultHiresFlag() {
    return isDefaultHires;
  }

  public double getDefaultPrintRotation() {
    return this.defaultPrintRotation;
  }

  public boolean isAllowTextFlag() {
    return this.isAllowPrintText;
  }

  public boolean isAllowSeriesCoversFlag() {
    return this.isAllowSeriesCovers;
  }

  public String getPrintTemplateName() {
    return this.printTemplateName;
  }

  @Override
  public String toString() {
    ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    tsb.appendSuper(super.toString());
    tsb.append("width", this.width);
    tsb.append("height", this.height);
    tsb.append("maxIndexPages", maxIndexPages);
    tsb.append("maxSeriesPages", maxSeriesPages);
    tsb.append("overlap", overlap);
    tsb.append("printScales", printScales);
    tsb.append("defaultPrintRotation", defaultPrintRotation);
    tsb.append("isAllowIndex", isAllowIndex);
    tsb.append("isAllowSeries", isAllowSeries);
    tsb.append("isFreeScaleEnabled", isFreeScaleEnabled);
    tsb.append("isFreeSpatialReferenceEnabled", isFreeSpatialReferenceEnabled);
    tsb.append("isDefaultHires", isDefaultHires);
    tsb.append("isDefaultMinimalLegend", isDefaultMinimalLegend);
    tsb.append("isAllowLegendModification", isAllowLegendModification);
    tsb.append("isAllowMinimalModification", isAllowMinimalModification);
    return tsb.toString();
  }
}
