package com.solladex.softshopper.model;

/*
* Model class Barcode scan object
*
 */
public class ScanResult {

    /**
     * The decoded text, the barcode format and the parsed result type, each as text.
     */
    private String name;
    private String text;
    private String data;

    public ScanResult(final String name, final String text, final String data) {
        this.name = name;
        this.text = text;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "name='" + name + '\'' +
                ", text='" + text + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
