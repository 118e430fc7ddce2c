/*
 * Declares an empty public class with no members of its own.
 */
package com.eldaren.publics.views;

public class ViewPagerLayoutManager {
}
