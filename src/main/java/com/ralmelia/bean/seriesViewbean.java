/*
 * Groups a series name and description, a products string and a list of productViewListbean, each
 * with a plain getter and setter. The fields are declared between the accessors, which has no
 * effect on behaviour.
 */
package com.ralmelia.bean;

import java.util.List;

public class seriesViewbean  {
    /**
     * products is a single String, separate from productViewList, so setting one does not update
     * the other.
     */
    private String products;

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    private String series_name;

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_desc() {
        return series_desc;
    }

    public void setSeries_desc(String series_desc) {
        this.series_desc = series_desc;
    }

    private String series_desc;
    private List<productViewListbean> productViewList;

    public List<productViewListbean> getProductViewList() {
        return productViewList;
    }

    public void setProductViewList(List<productViewListbean> productViewList) {
        this.productViewList = productViewList;
    }
}
