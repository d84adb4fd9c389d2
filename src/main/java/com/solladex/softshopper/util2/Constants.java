/*
 * Holds shared constants: the US locale used for date formatting, and a store name.
 */
package com.solladex.softshopper.util2;

import java.util.Locale;

public class Constants {

    public static final Locale usLocale = Locale.US;

    public static String storeName;

    static {
        storeName = "Target";
    }
}
