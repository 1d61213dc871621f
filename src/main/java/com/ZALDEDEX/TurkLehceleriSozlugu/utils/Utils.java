/*
 * Declares a class with no members.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.utils;

public class Utils {
}
