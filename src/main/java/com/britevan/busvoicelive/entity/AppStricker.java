/*
 * Plain holder of a long id with a url and a name.
 */
package com.britevan.busvoicelive.entity;

public class AppStricker {
    public long id;
    public String url;
    public String name;
}
