/*
 * Declares an empty public class that has no fields or methods.
 */
package com.welrelor.sslight.app;

public class APP_SYS_Parameter_Global {
}
