/*
 * Each address is built once from BASEURL when the class first loads, so BASEURL must be set
 * before then.
 */
package obnerel.core.http;

import obnerel.core.base.KyzhSpDatas;

/**
 * The agreement pages on the box server.
 */
public class KyzhHttpUrl {
    public static String yonghu = KyzhSpDatas.BASEURL + "/agreement/user.html";
    public static String yinsi = KyzhSpDatas.BASEURL + "/agreement/privacy.html";
    public static String ertong = KyzhSpDatas.BASEURL + "/agreement/children.html";
}
