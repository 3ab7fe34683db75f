/*
 * User record filled by Gson from fields such as inviteLink and channelSettings. deviceId and
 * language have only setters, and the values set are included when the object is serialized, for
 * example by ApiClient.saveUser.
 */
package com.mingle.twine.models;

public class User {

    private int id;
    private String inviteLink;
    private String deviceId;
    private String language;
    private ChannelSettings channelSettings;

    public int getId() {
        return id;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ChannelSettings getChannelSettings() {
        return channelSettings;
    }
}
