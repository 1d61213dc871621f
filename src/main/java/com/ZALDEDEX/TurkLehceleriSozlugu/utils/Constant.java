/*
 * Holds server paths, the text encoding name and two page addresses. Only DEFAULT_TEXT_ENCODING is
 * final, so code can reassign the others at runtime.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.utils;

public class Constant {
    public static final String DEFAULT_TEXT_ENCODING = "UTF-8";
    /**
     * Each path suffix starts with a slash, and SERVER_BASE_URL ends without one.
     */
    public static String SEARCH_URL_ADD = "/search?keyword=";
    public static String WORD_URL_ADD = "/word?word_id=";
    public static String DOWNLOAD_URL_ADD = "/download";
    public static String SOUND_SOURCE_BASE_ONLINE_URL = "http://dictionary-api.example/uploads/sounds/";
    public static String SERVER_BASE_URL = "http://dictionary-api.example/api";
    public static String FACEBOOK_PAGE = "https://www.facebook.com/examplepage";
    public static String TWITTER_PAGE = "https://twitter.com/examplepage";
}
