package com.solladex.softshopper.response;

import com.google.a.a.f.m;
import com.solladex.softshopper.model.Retailer;

import java.util.List;

public class ResponseDeal extends ResponseBase {

    @m
    private String root;
    /**
     * Being an int, count reads 0 both when the list is empty and when it was never set.
     */
    @m
    private int count;
    @m
    private List<Retailer> retailers;

    public List<Retailer> getRetailers() {
        return retailers;
    }

    @Override
    public String toString() {
        return "ResponseDeal{" +
                "root='" + root + '\'' +
                ", count=" + count +
                ", retailers=" + retailers +
                '}';
    }
}
