package com.torderel.cashbox_net_lib.di;

import java.io.InputStream;
import java.util.Properties;

/**
 * The one setting that points the app at a server of this machine (the stand-in of stubs/server)
 * instead of the hosts named in the code. It is read once, when the app starts: the system
 * properties cashbox.server.url and cashbox.server.publicKey, else the keys url and publicKey of
 * cashbox-server.properties on the class path. url replaces every base URL of NetworkModule, the
 * H5 schema of UrlConstants and the pay gateway's; publicKey (Base64 X.509) replaces the RSA
 * public keys with which the app encrypts for the server. Without a setting the code's own hosts
 * and keys stay.
 */
public final class ServerSetting {
  private static final Properties SETTING = load();

  private ServerSetting() {
  }

  private static Properties load() {
    Properties properties = new Properties();
    try (InputStream in = ServerSetting.class.getClassLoader().getResourceAsStream("cashbox-server.properties")) {
      if (in != null) {
        properties.load(in);
      }
    } catch (Exception ignored) {
      // an unreadable file counts as no setting
    }
    for (String key : new String[]{"url", "publicKey"}) {
      String value = System.getProperty("cashbox.server." + key);
      if (value != null && !value.trim().isEmpty()) {
        properties.setProperty(key, value.trim());
      }
    }
    return properties;
  }

  /** The server's base URL, ending in "/", or codeUrl when no server is set. */
  public static String url(String codeUrl) {
    String url = SETTING.getProperty("url", "").trim();
    if (url.isEmpty()) {
      return codeUrl;
    }
    return url.endsWith("/") ? url : url + "/";
  }

  /** The server's public key in Base64, or codeKey when none is set. */
  public static String publicKey(String codeKey) {
    String key = SETTING.getProperty("publicKey", "").trim();
    return key.isEmpty() ? codeKey : key;
  }

  /** The server's public key as upper-case hex, or codeKeyHex when none is set. */
  public static String publicKeyHex(String codeKeyHex) {
    String key = SETTING.getProperty("publicKey", "").trim();
    if (key.isEmpty()) {
      return codeKeyHex;
    }
    StringBuilder hex = new StringBuilder();
    for (byte b : java.util.Base64.getDecoder().decode(key)) {
      hex.append(String.format("%02X", b));
    }
    return hex.toString();
  }
}
