/*
 * Product variants; prod_LTE selects the wxml login and logout endpoints, and other values use the
 * legacy ones.
 */
package com.sydalia.ui;

public enum ProductModel {
    prod_6600, 
    prod_LTE
}
