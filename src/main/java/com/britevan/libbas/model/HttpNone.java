/*
 * Body type for replies whose data callers here ignore.
 */
package com.britevan.libbas.model;

public class HttpNone {
    public String no_use;
}
