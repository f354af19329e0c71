/*
 * Declares a Product subtype that adds no members of its own.
 */
package com.installshield.product;

public class Suite extends Product{
}
