/*
 * Declares PLCalculatorFragment, a plain class with no fields, methods or superclass.
 */
package com.jalledex.shapshapdriver.fragment;

public class PLCalculatorFragment {

}
