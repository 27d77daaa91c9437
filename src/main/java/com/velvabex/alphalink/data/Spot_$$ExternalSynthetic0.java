/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvabex.alphalink.data;

public class Spot_$$ExternalSynthetic0 {
}
