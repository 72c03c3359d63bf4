/*
 * Holds one feedback submission as private fields with getters and setters: the app, its version,
 * the device, the message text, a contact and a numeric type.
 */
package com.heyetxga.ioieueukx;

/**
 * Feedback sent to the backend. feedbackType: 1, 2, 3 or 99 (other).
 */
public class FeedbackRequest {
    private String appSource;
    private String appVersion;
    private String deviceId;
    private String content;
    private String contactInformation;
    /**
     * This is a primitive int, so an unset type reads as 0, which is none of the values the class
     * comment lists.
     */
    private int feedbackType;

    public String getAppSource() { return appSource; }
    public void setAppSource(String appSource) { this.appSource = appSource; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContactInformation() { return contactInformation; }
    public void setContactInformation(String contactInformation) { this.contactInformation = contactInformation; }
    public int getFeedbackType() { return feedbackType; }
    public void setFeedbackType(int feedbackType) { this.feedbackType = feedbackType; }
}
