package com.solladex.softshopper.model;

/*
* Model class Barcode scan object
*
 */
public class ScanResult {

    /**
     * The decoded text, the barcode format and the parsed result type, each as text.
     */
    private String contents;
    private String format;
    private String type;

    public ScanResult(final String contents, final String format, final String type) {
        this.contents = contents;
        this.format = format;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "contents='" + contents + '\'' +
                ", format='" + format + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
