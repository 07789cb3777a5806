// Stand-in for the GeTui push SDK: a notification message (no fields are read).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
