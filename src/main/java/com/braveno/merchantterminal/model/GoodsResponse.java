/*
 * One page of the goods list: filter says where this page sits in the paging, and order holds that
 * page's goods.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * One page of goods and the paging filter.
 */
public class GoodsResponse {

    private FilterBean filter;
    private List<OrderBean> order;

    public FilterBean getFilter() {
        return filter;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * OrderListResponse reuses this class for its own paging, so any change to these fields
     * affects both lists.
     */
    public static class FilterBean {

        private int pageAll;
        private int pageCurrent;
        private int pageNumber;

        public int getPageAll() {
            return pageAll;
        }

        public int getPageCurrent() {
            return pageCurrent;
        }

        public int getPageNumber() {
            return pageNumber;
        }
    }

    /**
     * num is the stock put in, sales what is sold of it; verify 0 in review, 1 passed, 2 failed.
     */
    public static class OrderBean {

        private String id;
        private String name;
        private String pic;
        /**
         * Price is text, not a number, so parse it before comparing or summing.
         */
        private String price;
        /**
         * By the meaning given above, what remains is num minus sales: num 10 and sales 3 leave 7.
         * Nothing here computes it.
         */
        private int num;
        private int sales;
        private int verify;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getSales() {
            return sales;
        }

        public int getVerify() {
            return verify;
        }
    }
}
