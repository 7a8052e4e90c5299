/*
 * Computes, once at construction, the count, the mean and the population standard deviation of the
 * fill ratios of the given layout elements.
 */
package com.tormerel.functions.impl.legend;

import java.util.List;

public class LegendStatistics {

    private final double mean;
    private final double stdDev;
    private final int count;
    
    
    public LegendStatistics(List<? extends LayoutElement> layoutElements) {
        this.count = layoutElements.size();

        double meanTemp = 0;
        for (LayoutElement rowModel : layoutElements) {
            meanTemp += rowModel.getFillRatio();
        }

        // An empty list gives a mean of NaN because the double division is 0/0.
        meanTemp = meanTemp / layoutElements.size();
        double stdDevTemp = 0;
        for (LayoutElement rowModel : layoutElements) {
            stdDevTemp += Math.pow(rowModel.getFillRatio() - meanTemp, 2);
        }

        // The sum is divided by n, not n - 1; for ratios of 0.2 and 0.6 the mean is 0.4 and the
        // deviation is 0.2.
        stdDevTemp = Math.sqrt(stdDevTemp / layoutElements.size());
        
        this.mean = meanTemp;
        this.stdDev = stdDevTemp;
    }

    
    public int size() {
        return this.count;
    }

    
    public double mean() {
        return this.mean;
    }
    
    
    
    public double stdDev() {
        return this.stdDev;
    }
}
