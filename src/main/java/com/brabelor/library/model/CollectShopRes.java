package com.brabelor.library.model;

import java.io.Serializable;
import java.util.List;

public class CollectShopRes implements Serializable {
    public List<Long> mCollectionIDs;

    public CollectShopRes() {
    }
}
