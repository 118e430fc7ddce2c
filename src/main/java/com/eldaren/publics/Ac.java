/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package com.eldaren.publics;

public class Ac {
    public Ac() {
    }
}
