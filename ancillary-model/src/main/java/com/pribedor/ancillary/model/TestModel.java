/*
 * Declares an empty public class with no fields or methods.
 */
package com.pribedor.ancillary.model;

public class TestModel {

}
