/*
 * Holds one retailer promotion. The Google HTTP client parser fills it from JSON through its @Key
 * fields, and Android moves it between components as a Parcelable. The retailer name, logo URL and
 * primary colour carry no @Key, so they are supplied through setters after parsing, yet, unlike in
 * Ad, they do cross the Parcel. All eleven string fields are written and read in one fixed order.
 * The class defines no equals or hashCode of its own, so two promos are equal only when they are
 * the same object.
 */
package com.solladex.softshopper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/*
* Model class Retailer promo object
 */
public class RetailerPromo implements Parcelable {

    /**
     * The setters fill these fields, not the parser. They are written to the Parcel between id and
     * sale.
     */
    private String retailerName;
    private String retailerLogoUrl;
    private String retailerPrimaryColor;

    @Key
    private String imageUrl;

    @Key
    private String offer;

    @Key
    private String title;

    @Key
    private String subtitle;

    @Key
    private String subtitleSecond;

    @Key
    private String url;

    @Key
    private String id;

    @Key
    private String sale;

    public RetailerPromo() {}

    /**
     * Reads the eleven strings in the same order writeToParcel writes them. Moving one line on
     * either side puts every later value into the wrong field.
     */
    private RetailerPromo(Parcel in) {
        imageUrl = in.readString();
        offer = in.readString();
        title = in.readString();
        subtitle = in.readString();
        subtitleSecond = in.readString();
        url = in.readString();
        id = in.readString();
        retailerName = in.readString();
        retailerLogoUrl = in.readString();
        retailerPrimaryColor = in.readString();
        sale = in.readString();
    }

    /**
     * Android uses this creator to rebuild a promo from a Parcel or to allocate a typed array of
     * promos.
     */
    public static final Creator<RetailerPromo> CREATOR = new Creator<RetailerPromo>() {
        @Override
        public RetailerPromo createFromParcel(Parcel in) {
            return new RetailerPromo(in);
        }

        @Override
        public RetailerPromo[] newArray(int size) {
            return new RetailerPromo[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public void setRetailerName(final String retailerName) {
        this.retailerName = retailerName;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerLogoUrl(final String retailerLogoUrl) {
        this.retailerLogoUrl = retailerLogoUrl;
    }

    public String getOffer() {
        return offer;
    }

    public void setRetailerPrimaryColor(final String color) {
        this.retailerPrimaryColor = color;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleSecond() {
        return subtitleSecond;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getRetailerPrimaryColor() {
        return retailerPrimaryColor;
    }

    public String getSale() {
        return sale;
    }

    @Override
    public String toString() {

        return "RetailerPromo{"
                + "imageUrl='"
                + imageUrl
                + '\''
                + ", offer='"
                + offer
                + '\''
                + ", title='"
                + title
                + '\''
                + ", subtitle='"
                + subtitle
                + '\''
                + ", subtitleSecond='"
                + subtitleSecond
                + '\''
                + ", url='"
                + url
                + '\''
                + ", id='"
                + id
                + '\''
                + ", sale='"
                + sale
                + '\''
                + ", retailerName='"
                + retailerName
                + '\''
                + ", retailerLogoUrl='"
                + retailerLogoUrl
                + '\''
                + ", retailerPrimaryColor='"
                + retailerPrimaryColor
                + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the Parcel constructor: imageUrl through id first, then the
        // three retailer fields, then sale last.
        dest.writeString(imageUrl);
        dest.writeString(offer);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(subtitleSecond);
        dest.writeString(url);
        dest.writeString(id);
        dest.writeString(retailerName);
        dest.writeString(retailerLogoUrl);
        dest.writeString(retailerPrimaryColor);
        dest.writeString(sale);
    }

}
