/*
 * Holds one product deal. The Google HTTP client parser fills it from JSON through its @Key
 * fields, and Android moves it between components as a Parcelable. Deals are ordered by price
 * through compareTo, or sorted with the static comparators by retailer name, price or sale
 * percentage. For each comparison, AppUtils turns the price and percentage strings into numbers.
 * getRetailerName may rewrite the stored name, and the rewritten name then shows in later
 * comparisons, in equality and in parceling. Identity for equals and hashCode rests on upc,
 * retailerName, title and price.
 */
package com.solladex.softshopper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;
import com.solladex.softshopper.util2.Constants;
import com.solladex.softshopper.util2.AppUtils;

import java.util.Comparator;

public class Deal implements Parcelable, Comparable {

    private String ratingImgUrl;
    private String ratingAverage;
    private String currency;
    private String description;
    private String pubDate;
    private String id;

    @Key
    private String upc;

    @Key
    private String imageUrl;

    @Key
    private String oldPrice;

    @Key
    private String salePercentage;

    @Key
    private String retailerLogoUrl;

    @Key
    private String retailerName;

    @Key
    private String title;

    @Key
    private String url;

    @Key
    private String price;

    /**
     * Sets only id and upc. All other fields stay null until they are parsed or unparceled.
     */
    public Deal(String id, String upc){
        this.id = id;
        this.upc = upc;
    }

    /**
     * Reads fourteen strings in exactly the order writeToParcel writes them. pubDate is not read
     * and stays null.
     */
    protected Deal(Parcel in) {
        id = in.readString();
        upc = in.readString();
        retailerName = in.readString();
        title = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        ratingImgUrl = in.readString();
        ratingAverage = in.readString();
        price = in.readString();
        oldPrice = in.readString();
        currency = in.readString();
        description = in.readString();
        salePercentage = in.readString();
        retailerLogoUrl= in.readString();
    }

    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel in) {
            return new Deal(in);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };

    public Deal(){}

    /**
     * Compares the Float values that AppUtils.parsePrice returns for both deals' prices, so the
     * order follows that method's parsing. A negative result means this deal ranks first.
     */
    public int comparePrice(Deal deal){
        Float priceFloatValue =  AppUtils.parsePrice(this.getPrice());
        Float destPriceFloatValue =  AppUtils.parsePrice(deal.getPrice());
        return priceFloatValue.compareTo(destPriceFloatValue);
    }

    public String getRetailerName(){
        // When the name starts with Constants.storeName, ignoring case, its first character is
        // upper-cased and written back to the field. The change therefore persists, and equals,
        // hashCode and writeToParcel see the rewritten name afterwards.
        if(retailerName != null
                && retailerName
                .toLowerCase()
                .startsWith(Constants.storeName.toLowerCase())){
            retailerName = retailerName.substring(0, 1).toUpperCase() + retailerName.substring(1);
        }
        return retailerName;
    }

    public void setRetailerLogoUrl(final String logoUrl){
        this.retailerLogoUrl = logoUrl;
    }

    public String getTitle(){
        return title;
    }

    public String getUrl(){
        return url;
    }

    @Override
    public int compareTo(Object o) {
        // Casts the argument to Deal, so comparing with any other type throws ClassCastException.
        return comparePrice((Deal) o);
    }

    public String getImageUrl(){
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Deal deal = (Deal) o;

        // Compares upc, retailerName, title and price field by field, treating two nulls as equal.
        // The name is read from the field, not through getRetailerName.
        if (upc != null ? !upc.equals(deal.upc) : deal.upc != null) return false;
        if (retailerName != null ?
                !retailerName.equals(deal.retailerName) :
                deal.retailerName != null) return false;
        if (title != null ? !title.equals(deal.title) : deal.title != null) return false;
        return !(price != null ? !price.equals(deal.price) : deal.price != null);

    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getRatingAverage() {
        return ratingAverage;
    }

    public String getSalePercentage() {
        return salePercentage;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the 31 multiplier. A deal with all four
        // fields null hashes to 0.
        int result = upc != null ? upc.hashCode() : 0;
        result = 31 * result + (retailerName != null ? retailerName.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    public String getUpc() {
        return upc;
    }

    @Override
    public String toString() {

        return "Deal{"
                + "id='"
                + id
                + '\''
                + ", upc='"
                + upc
                + '\''
                + ", retailerName='"
                + retailerName
                + '\''
                + ", title='"
                + title
                + '\''
                + ", url='"
                + url
                + '\''
                + ", pubDate="
                + pubDate
                + ", imageUrl='"
                + imageUrl
                + '\''
                + ", ratingImgUrl='"
                + ratingImgUrl
                + '\''
                + ", ratingAverage='"
                + ratingAverage
                + '\''
                + ", price='"
                + price
                + '\''
                + ", oldPrice='"
                + oldPrice
                + '\''
                + ", currency='"
                + currency
                + '\''
                + ", description='"
                + description
                + '\''
                + ", salePercentage='"
                + salePercentage
                + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. pubDate is the only field left out.
        dest.writeString(id);
        dest.writeString(upc);
        dest.writeString(retailerName);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(ratingImgUrl);
        dest.writeString(ratingAverage);
        dest.writeString(price);
        dest.writeString(oldPrice);
        dest.writeString(currency);
        dest.writeString(description);
        dest.writeString(salePercentage);
        dest.writeString(retailerLogoUrl);
    }

    /*
    * Comparators used for sorting deal list by retailer name, price and sale percentage
    * */

    public static Comparator retailerNameAscending = new Comparator() {
        @Override
        public int compare(final Object lhs, final Object rhs) {
            // If either name is null, the pair counts as equal. Otherwise the names are compared
            // upper-cased, so "abc" and "ABC" tie.
            final String deal1RetailerName = ((Deal) lhs).getRetailerName();
            final String deal2RetailerName = ((Deal) rhs).getRetailerName();
            if(deal1RetailerName == null || deal2RetailerName == null){
                return 0;
            }else{
                return  deal1RetailerName.toUpperCase().compareTo(deal2RetailerName.toUpperCase());
            }
        }
    };

    public static Comparator retailerNameDescending = new Comparator() {
        @Override
        public int compare(final Object lhs, final Object rhs) {
            final String deal1RetailerName = ((Deal) lhs).getRetailerName();
            final String deal2RetailerName = ((Deal) rhs).getRetailerName();
            if(deal1RetailerName == null || deal2RetailerName == null){
                return 0;
            }else{
                // Uses the same null rule as the ascending comparator, with the operands swapped
                // to reverse the order.
                return  deal2RetailerName.toUpperCase().compareTo(deal1RetailerName.toUpperCase());
            }
        }
    };

    public static Comparator priceAscending = new Comparator() {
        @Override
        public int compare(final Object lhs, final Object rhs) {
            // Orders deals by the Float values from AppUtils.parsePrice, lowest first.
            Float dealPrice1FloatValue = AppUtils.parsePrice(((Deal) lhs).getPrice());
            Float dealPrice2FloatValue =  AppUtils.parsePrice(((Deal) rhs).getPrice());
            return dealPrice1FloatValue.compareTo(dealPrice2FloatValue);
        }
    };

    public static Comparator salePercentageDescending = new Comparator() {
        @Override
        public int compare(final Object lhs, final Object rhs) {
            Integer deal1SalePercentageIntValue = AppUtils.parseCount(((Deal) lhs).getSalePercentage());
            Integer deal2SalePercentageIntValue =  AppUtils.parseCount(((Deal) rhs).getSalePercentage());
            // The arguments are swapped in Integer.compare so higher sale percentages come first.
            // For example, parsed values 30 on the left and 50 on the right give a positive
            // result, which places the 50 deal ahead.
            return Integer.compare(deal2SalePercentageIntValue, deal1SalePercentageIntValue);
        }
    };
}
