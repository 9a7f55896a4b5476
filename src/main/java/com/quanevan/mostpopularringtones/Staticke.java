/*
 * Shared constants: two two-letter country codes and a storage key named for the country code.
 */
package com.quanevan.mostpopularringtones;

public class Staticke {

	public static final String ZEMLJA_UK = "GB";

	public static final String KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE = "country_code";

	public static final String ZEMLJA_NIJE_PRONADJENA = "ZZ";
}
