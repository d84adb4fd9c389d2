/*
 * Holds one retailer as parsed from JSON by the Google HTTP client parser. It groups that
 * retailer's ads, Deal items and RetailerPromo deals, together with display data such as the logo
 * URL and the primary and secondary colours. The three lists start as empty ArrayLists before
 * parsing. Retailers are equal when both name and retailerId match, and the static comparator
 * sorts them by name alone, ignoring case.
 */
package com.solladex.softshopper.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/*
* Model class Retailer object used to group deals and retailers promo according retailer
 */
public class Retailer {

    @Key
    private int affiliateId;

    @Key
    private String affiliateName;

    @Key
    private String secondaryColor;

    @Key
    private String affiliateRetailerId;

    @Key
    private String retailerName;

    @Key
    private String logoUrl;

    @Key
    private String primaryColor;

    @Key
    private int count;

    @Key
    private int retailerId;

    @Key
    private boolean hasMore;

    @Key
    private List<Ad> ads = new ArrayList<>();

    @Key
    private List<Deal> items = new ArrayList<>();

    @Key
    private List<RetailerPromo> deals = new ArrayList<>();

    public Retailer(){

    }

    public int getCount(){
        return count;
    }

    public String getRetailerName(){
        return retailerName;
    }

    public String getLogoUrl(){
        return logoUrl;
    }

    public String getPrimaryColor(){
        return primaryColor;
    }

    public String getAffiliateRetailerId() {
        return affiliateRetailerId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Retailer retailer = (Retailer) o;

        // Equality needs the same retailerName and the same retailerId. Other fields, including
        // the three lists, are ignored.
        return retailerName.equals(retailer.retailerName) &&
                retailerId == retailer.retailerId;

    }

    public List<Ad> getAds() {
        return ads;
    }

    public List<RetailerPromo> getDeals() {
        return deals;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals. Integer.valueOf(retailerId).hashCode() is the
        // id itself, so a name hash h and id 7 give 31*h + 7.
        int result = retailerName.hashCode();
        result = 31 * result + Integer.valueOf(retailerId).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Retailer{"
                + "count="
                + count
                + ", affiliateId='"
                + affiliateId
                + '\''
                + ", affiliateName='"
                + affiliateName
                + '\''
                + ", retailerName='"
                + retailerName
                + '\''
                + ", logoUrl='"
                + logoUrl
                + '\''
                + ", primaryColor='"
                + primaryColor
                + '\''
                + ", secondaryColor='"
                + secondaryColor
                + '\''
                + ", affiliateRetailerId='"
                + affiliateRetailerId
                + '\''
                + ", ads="
                + ads
                + ", items="
                + items
                + ", deals="
                + deals
                + ", hasMore="
                + hasMore
                + '}';
    }

    /*
    * Orders retailers by name, ignoring case
    * */
    public static Comparator<Retailer> comparator = new Comparator<Retailer>() {

        @Override
        public int compare(final Retailer lhs, final Retailer rhs) {
            final String lhsRetailerName = lhs.getRetailerName();
            final String rhsRetailerName = rhs.getRetailerName();
            // A null name on either side makes the pair compare equal. Otherwise the names are
            // upper-cased first, so "abc" and "ABC" tie and the sort keeps their relative order.
            if (lhsRetailerName == null || rhsRetailerName == null) {
                return 0;
            } else {
                return lhsRetailerName.toUpperCase().compareTo(rhsRetailerName.toUpperCase());
            }
        }
    };

}
