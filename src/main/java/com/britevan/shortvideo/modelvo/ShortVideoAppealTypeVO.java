/*
 * One report reason: the server's id and the name that the adapter shows.
 */
package com.britevan.shortvideo.modelvo;

public class ShortVideoAppealTypeVO {
    public long id;
    public String appealTypeName;
}
