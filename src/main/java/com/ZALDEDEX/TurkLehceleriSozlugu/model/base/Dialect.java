/*
 * Plain holder for a dialect's id, name and code, all strings.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model.base;

public class Dialect {
    public String id;
    public String name;
    public String code;

}
