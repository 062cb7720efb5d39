/*
 * Wraps a list of UserMember entries exposed by getData(), null if unset.
 */
package com.brabelor.library.model.im_friend;

import java.util.List;

public class SearchUserList {
    private List<UserMember> Data;

    public List<UserMember> getData() {
        return Data;
    }
}
