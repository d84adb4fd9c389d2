/*
 * Wraps a Retailer so it can be passed where a Parcelable is required. Equality and hashing depend
 * on the wrapped retailer's name alone.
 */
package com.solladex.softshopper.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
* Model class Retailer object wrapper
 */
public class RetailerHolder implements Parcelable {

    private Retailer retailer;

    public RetailerHolder(final Retailer retailer) {
        this.retailer = retailer;
    }

    private RetailerHolder(Parcel in) {
    }

    public static final Creator<RetailerHolder> CREATOR = new Creator<RetailerHolder>() {

        @Override
        public RetailerHolder createFromParcel(Parcel in) {
            return new RetailerHolder(in);
        }

        @Override
        public RetailerHolder[] newArray(int size) {
            return new RetailerHolder[size];
        }
    };

    public Retailer getRetailer() {
        return retailer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final RetailerHolder that = (RetailerHolder) o;

        // Holders are equal when the wrapped retailers' names match, including when both names are
        // null. retailerId and every other field are ignored here, unlike in Retailer.equals.
        if (retailer.getRetailerName() != null ?
                !retailer.getRetailerName().equals(that.retailer.getRetailerName()) :
                that.retailer.getRetailerName() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, so equal holders hash alike. A null name gives 0.
        int result = retailer.getRetailerName() != null ?
                retailer.getRetailerName().hashCode() :
                0;
        return result;
    }
}
