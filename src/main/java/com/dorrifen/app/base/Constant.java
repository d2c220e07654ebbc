package com.dorrifen.app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Server address and storage keys. The host is the system property app.host.
 */
public class Constant {
    public static String host = System.getProperty("app.host", "http://127.0.0.1:8080/");
    //服务协议
    public static String Protocol = host + "protocol.html";
    //隐私政策
    public static String Privacy = host + "privacy.html";

    public static final String UserToken = "UserToken";
    public static final String AccessCode = "AccessCode";

    //已安装的第三方应用
    public static List installPackageList = new ArrayList<>();
}
