/*
 * Bundles the list of PopularColumn entries with a HasSubscribe flag, both readable through
 * getters only.
 */
package com.brabelor.library.model.learning;

import java.util.List;

public class PopularIndexResult {
    private List<PopularColumn> PopularList;
    private boolean HasSubscribe;

    public List<PopularColumn> getPopularList() {
        return PopularList;
    }

    public boolean isHasSubscribe() {
        return HasSubscribe;
    }
}
