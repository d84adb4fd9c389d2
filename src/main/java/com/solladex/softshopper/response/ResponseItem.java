package com.solladex.softshopper.response;

import com.google.a.a.f.m;
import com.solladex.softshopper.model.Deal;

import java.util.List;

public class ResponseItem extends ResponseBase {

    @m
    private String root;
    @m
    private String affiliateName;
    /**
     * Primitive ints default to 0, so an affiliateId of 0 cannot be told apart from one never set.
     */
    @m
    private int affiliateId;
    // Not bound to a JSON key.
    private String retailerLogoUrl;
    @m
    private int count;
    @m
    private List<Deal> items;

    /**
     * Items are Deal objects; the list is returned as held, or null if never filled.
     */
    public List<Deal> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "ResponseItem{" +
                "root='" + root + '\'' +
                ", affiliateName='" + affiliateName + '\'' +
                ", affiliateId=" + affiliateId +
                ", retailerLogoUrl=" + retailerLogoUrl +
                ", count=" + count +
                ", items=" + items +
                '}';
    }
}
