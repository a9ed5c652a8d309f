/*
 * Shared compile-time constants: client-type tags, header names, service path prefixes, a phone
 * number, response keys, status numbers and account and store keys. Java inlines static final
 * strings and ints into the classes that use them, so changing a value here requires recompiling
 * those classes too.
 */
package com.braveno.merchantterminal.constant;

public class ConstantUtil {

    /**
     * Tags identifying the calling client kind; each value is distinct, so any tag maps back to
     * exactly one constant.
     */
    public static final String REQUEST_MB_ADR = "mbandroid";
    public static final String REQUEST_MB_IOS = "mbios";
    public static final String REQUEST_WX_XCX = "mbwx";
    public static final String REQUEST_WEB_PAGE = "webpage";

    /**
     * HTTP-style header names; HTTP compares header names without regard to case, so only the
     * spelling matters.
     */
    public static final String REQUEST_SIGN = "Request-Sign";
    public static final String REQUEST_APPID = "Request-AppId";
    public static final String REQUEST_INFO = "Request-Info";
    public static final String REQUEST_TERMINAL = "Request-Terminal";

    /**
     * 服务器接口地址
     */
    public static final String SYSTEMAPI = "/yswms";
    /**
     * ORDERAPI and PAYAPI hold the same prefix, so both resolve to the same path; the other
     * prefixes are all distinct.
     */
    public static final String ORDERAPI = "/yswmo";
    public static final String USERAPI = "/yswmc";
    public static final String GOODSSHOPAPI = "/yswmg";
    public static final String PAYAPI = "/yswmo";
    public static final String FILEUPLOAD = "/yswmu";

    /**
     * 商务电话
     */
    public static final String phoneNumber = "10000000000";

    /**
     * 服务器返回键值
     */
    public static final String CODE_BACK_DATA = "data";
    public static final String CODE_BACK_MSG = "msg";
    public static final String CODE_BACK_NAME = "code";

    /**
     * Status numbers, all distinct, so a switch over these constants needs no duplicate case
     * labels.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NO_LOGIN = 205;
    public static final int CODE_ERROR = 201;
    public static final int CODE_ELIMINATE_ERROR = 301;
    public static final int CODE_POWER_ERROR = 305;
    public static final int CODE_SIGN_ERROR = 310;
    public static final int CODE_SYS_ERROR = 404;

    /**
     * 账号键值
     */
    public static final String USER_UUID = "uuid";
    public static final String USER_ID = "id";
    public static final String USER_NICKNAME = "nickname";
    public static final String USER_PHONE = "phone";
    public static final String USER_PIC = "pic";
    public static final String USER_USERNAME = "username";
    /**
     * USER_DATA equals CODE_BACK_DATA, so both reach the same entry in any map keyed by them.
     */
    public static final String USER_DATA = "data";

    /**
     * Snake_case keys, unlike the single-word account keys above.
     */
    public static final String STORE_ID = "store_id";
    public static final String STORE_NAME = "store_name";


}
