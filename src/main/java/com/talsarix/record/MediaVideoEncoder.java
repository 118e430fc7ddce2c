/*
 * Declares an empty public class with no fields or methods.
 */
package com.talsarix.record;

public class MediaVideoEncoder {
}
