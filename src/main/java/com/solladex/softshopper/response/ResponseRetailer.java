package com.solladex.softshopper.response;

import com.google.a.a.f.m;
import com.solladex.softshopper.model.Retailer;

import java.util.List;

/**
 * Same shape as ResponseDeal; count is an int kept apart from retailers, and nothing checks they
 * agree.
 */
public class ResponseRetailer extends ResponseBase {

    @m
    private String root;
    @m
    private int count;
    @m
    private List<Retailer> retailers;

    public List<Retailer> getRetailers() {
        return retailers;
    }

    @Override
    public String toString() {
        return "ResponseRetailer{" +
                "root='" + root + '\'' +
                ", count=" + count +
                ", retailers=" + retailers +
                '}';
    }
}
