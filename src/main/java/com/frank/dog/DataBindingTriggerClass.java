/*
 * Declares an empty public class with no fields or methods.
 */
package com.frank.dog;

public class DataBindingTriggerClass {

}
