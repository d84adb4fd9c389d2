/*
 * Holds one advertisement. The Google HTTP client parser fills it from JSON through its @Key
 * fields, and Android passes it between components as a Parcelable. Retailer name, logo URL and
 * primary colour have no @Key, so callers supply them through the setters after parsing. Only
 * flavour, imageUrl, text, url and primaryColor cross a Parcel, written and read in that exact
 * order. As a result, retailerName and retailerLogoUrl are null on an unparceled copy. Equality
 * and hashing look only at flavour, imageUrl and text.
 */
package com.solladex.softshopper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Model class containing object used for ad features
 */
public class Ad implements Parcelable {

    private String retailerLogoUrl;
    private String primaryColor;

    @Key
    private int flavour;

    @Key
    private String text;

    @Key
    private String imageUrl;

    @Key
    private String url;

    @Key
    private String retailerName;

    public Ad() {}

    /**
     * Must read fields in the same order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong field.
     */
    private Ad(Parcel in){
        flavour = in.readInt();
        imageUrl = in.readString();
        text = in.readString();
        url = in.readString();
        primaryColor = in.readString();
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    public int getFlavour() {
        return flavour;
    }

    public void setRetailerName(final String name) {
        this.retailerName = name;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setRetailerLogoUrl(final String logoUrl) {
        this.retailerLogoUrl = logoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPrimaryColor(final String color) {
        this.primaryColor = color;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Ad ad = (Ad) o;

        // Two ads are equal when flavour, imageUrl and text match, with null equal to null. The
        // url and retailer fields are ignored.
        if (flavour != ad.flavour) return false;
        if (imageUrl != null ?
                !imageUrl.equals(ad.imageUrl) :
                ad.imageUrl != null) return false;
        return !(text != null ? !text.equals(ad.text) : ad.text != null);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal ads hash alike. For example, flavour 2
        // with both strings null gives 2, then 62, then 1922.
        int result = flavour;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        return "Ad{"
                + "flavour="
                + flavour
                + ", imageUrl='"
                + imageUrl
                + '\''
                + ", text='"
                + text
                + '\''
                + ", url='"
                + url
                + '\''
                + ", retailerName='"
                + retailerName
                + '\''
                + ", retailerLogoUrl='"
                + retailerLogoUrl
                + '\''
                + ", primaryColor="
                + primaryColor
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flavour);
        dest.writeString(imageUrl);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(primaryColor);
    }

}
