// Stand-in for the GeTui push SDK: a command result message (no fields are read).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
