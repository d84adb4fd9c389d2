/*
 * Builds Deal objects from JSON text with the Google API client's Android JSON factory, the way
 * the app reads a search answer, and checks them in two ways. The first test sorts copies of one
 * list with each of Deal's comparators and with compareTo. It expects names in order ignoring
 * case, prices compared as numbers with the price-less deal first, and sales largest first. The
 * second test expects equals and hashCode to depend only on UPC, retailer, title and price.
 */
package com.solladex.softshopper.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Deal's comparators (the sorts of job 6) and its equality (the lists' duplicate check). */
@RunWith(RobolectricTestRunner.class)
public class DealTest {

    @Test
    public void comparatorsOrderByRetailerPriceAndSale() throws Exception {
        Deal walmart = deal("{\"retailerName\":\"walmart\",\"price\":\"$1,299.99\",\"salePercentage\":\"5\"}");
        Deal amazon = deal("{\"retailerName\":\"Amazon\",\"price\":\"$19.99\",\"salePercentage\":\"30\"}");
        Deal ebay = deal("{\"retailerName\":\"eBay\",\"price\":\"$199\"}");
        Deal noPrice = deal("{\"retailerName\":\"Best Buy\",\"salePercentage\":\"17\"}");
        List<Deal> deals = Arrays.asList(walmart, amazon, ebay, noPrice);

        // Case is ignored: Amazon, Best Buy, eBay, walmart, even though eBay and walmart begin in
        // lower case.
        assertEquals(Arrays.asList(amazon, noPrice, ebay, walmart), sorted(deals, Deal.retailerNameAscending));
        assertEquals(Arrays.asList(walmart, ebay, noPrice, amazon), sorted(deals, Deal.retailerNameDescending));
        // Prices compare as numbers, not text: 19.99 < 199 < 1,299.99, and the deal with no price
        // comes first.
        assertEquals(Arrays.asList(noPrice, amazon, ebay, walmart), sorted(deals, Deal.priceAscending));
        // compareTo is expected to give the same order as priceAscending.
        assertEquals(Arrays.asList(noPrice, amazon, ebay, walmart), sorted(deals, (a, b) -> ((Deal) a).compareTo(b)));
        // Sales 30, 17 and 5 come largest first, and eBay, which has no sale, comes last.
        assertEquals(Arrays.asList(amazon, noPrice, walmart, ebay), sorted(deals, Deal.salePercentageDescending));
        // A deal without a retailer name sorts level with any other.
        assertEquals(0, Deal.retailerNameAscending.compare(deal("{}"), amazon));
    }

    @Test
    public void equalityCountsUpcRetailerTitleAndPriceOnly() throws Exception {
        String same = "\"upc\":\"840000100018\",\"retailerName\":\"Walmart\",\"title\":\"Nova X2\",\"price\":\"$479.00\"";
        Deal deal = deal("{" + same + ",\"url\":\"https://a.example\",\"salePercentage\":\"20\"}");
        Deal other = deal("{" + same + ",\"url\":\"https://b.example\",\"imageUrl\":\"https://i.example\"}");
        // url, salePercentage and imageUrl differ between the two, yet the deals are equal and
        // hash alike.
        assertEquals(deal, other);
        assertEquals(deal.hashCode(), other.hashCode());
        // Changing any one of the four counted fields, as here and in the next three lines, breaks
        // equality.
        assertNotEquals(deal, deal("{" + same.replace("$479.00", "$478.00") + "}"));
        assertNotEquals(deal, deal("{" + same.replace("Walmart", "Target") + "}"));
        assertNotEquals(deal, deal("{" + same.replace("840000100018", "840000100025") + "}"));
        assertNotEquals(deal, deal("{" + same.replace("Nova X2", "Nova X3") + "}"));
    }

    /** A deal as the app reads it from a search answer. */
    private static Deal deal(String json) throws Exception {
        return new AndroidJsonFactory().fromString(json, Deal.class);
    }

    /**
     * A raw Comparator accepts both Deal's comparators and the lambda, whose arguments arrive as
     * Object and are therefore cast to Deal.
     */
    @SuppressWarnings("unchecked")
    private static List<Deal> sorted(List<Deal> deals, Comparator comparator) {
        // Sorting a copy leaves the shared input in its given order, so every assertion starts
        // from walmart, amazon, ebay, noPrice.
        List<Deal> copy = new ArrayList<>(deals);
        Collections.sort(copy, comparator);
        return copy;
    }
}
