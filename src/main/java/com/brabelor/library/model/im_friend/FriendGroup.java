/*
 * Empty class with no fields or methods.
 */
package com.brabelor.library.model.im_friend;

public class FriendGroup {
}
