/*
 * Declares a class with no fields; it serves as the type of Synonyms.meaning.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.model.base;

public class Meaning {
}
