/*
 * Immutable holder for two Type_Gui5_Qr values, a left one and a right one, each set once in the
 * constructor.
 */
package com.tormerel.gui5;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;

/**
 * Pair of two {@link Type_Gui5_Qr}
 */
public class QrPair {

    private final Type_Gui5_Qr leftQr;
    private final Type_Gui5_Qr rightQr;

    public QrPair(Type_Gui5_Qr leftQr, Type_Gui5_Qr rightQr) {
        this.leftQr = leftQr;
        this.rightQr = rightQr;
    }

    public Type_Gui5_Qr getLeftQr() {
        return leftQr;
    }

    public Type_Gui5_Qr getRightQr() {
        return rightQr;
    }
}
