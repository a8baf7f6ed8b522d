package com.codes.entity.cues;

import java.io.Serializable;
import java.util.List;

/**
 * A product of an offering: its display price, term and note, its purchase type ("subscription"
 * or "consumable") and the permissions it grants. The store adds its details once bought.
 */
public class Product implements Serializable {
    private String id;
    private String name;
    private String price;
    private String term;
    private String note;
    private String purchaseType;
    private String referenceId;
    private List<Permission> permissions;
    private ProductDetails productDetails;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public String getTerm() {
        return term;
    }

    public String getNote() {
        return note;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    /** The product's id in the store. */
    public String getReferenceId() {
        return referenceId;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    /** A right that the product grants; a repurchasable one can be bought again once used. */
    public static class Permission implements Serializable {
        private String name;
        private boolean repurchasable;

        public String getName() {
            return name;
        }

        public boolean isRepurchasable() {
            return repurchasable;
        }
    }

    /** What the store tells of a purchase: its local price and currency, receipt and signature. */
    public static class ProductDetails implements Serializable {
        private final String localCurrency;
        private final String localPrice;
        private final String purchaseReceipt;
        private final String signature;

        public ProductDetails(String localCurrency, String localPrice, String purchaseReceipt, String signature) {
            this.localCurrency = localCurrency;
            this.localPrice = localPrice;
            this.purchaseReceipt = purchaseReceipt;
            this.signature = signature;
        }

        public String getLocalCurrency() {
            return localCurrency;
        }

        public String getLocalPrice() {
            return localPrice;
        }

        public String getPurchaseReceipt() {
            return purchaseReceipt;
        }

        public String getSignature() {
            return signature;
        }
    }
}
