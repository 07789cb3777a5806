/*
 * Pairs a string with an int colour value in two public, mutable fields.
 */
package com.torderel.openplatform.model;

public class SpanModel {
    public String colorString;
    public int color;

    public SpanModel(String colorString, int color) {
        this.colorString = colorString;
        this.color = color;
    }
}
