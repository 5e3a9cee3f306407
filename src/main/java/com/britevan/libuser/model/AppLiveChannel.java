/*
 * One channel: LiveChannelDialogFragment lists its title and posts the whole object when it is
 * picked.
 */
package com.britevan.libuser.model;

public class AppLiveChannel {
    public long id;
    public String title;
}
