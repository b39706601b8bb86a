/*
 * Collects the string keys, server base URLs and mutable selection state used across the app's
 * screens. The final constants name fields and endpoints, and the URL prefixes end with a query
 * parameter so an id can be appended. The non-final statics act as process-wide shared state that
 * holds whatever was last assigned.
 */
package org.bravilor.util;

import java.io.Serializable;

/**
 * Serializable, but every member is static, so serializing an instance carries none of these
 * values.
 */
public class Constant implements Serializable {

	private static final long serialVersionUID = 1L;
	
	  /* *******Category keys*********/
	
	public static final String CATEGORY_CID = "cid";
	public static final String CATEGORY_IMAGE = "category_image";
	public static final String CATEGORY_NAME = "category_name";
	public static final String CATEGORY_ARRAY_NAME = "CatalogApps";
	
	
	
	 /* *******Category list keys*********/
	public static final String CATEGORYLIST_ID = "id";
	public static final String CATEGORYLIST_CATID = "category_id";
	public static final String CATEGORYLIST_NAME = "catalog_name";
	public static final String CATEGORYLIST_IMAGE = "catalog_main_image";
	public static final String CATEGORYLIST_PRICE = "catalog_price";
	public static final String CATEGORYLIST_RATE = "catalog_rating";
	
	 /* *******Category list Details keys*********/
	public static final String CATEGORYLISTDETAILS_ID = "id";
	/**
	 * Several detail keys repeat list key values, such as catalog_name, catalog_price and
	 * catalog_rating, so editing one group's string leaves the other unchanged.
	 */
	public static final String CATEGORYLISTDETAILS_NAME = "catalog_name";
	public static final String CATEGORYLISTDETAILS_ADDRESS = "catalog_address";
	public static final String CATEGORYLISTDETAILS_PRICE = "catalog_price";
	public static final String CATEGORYLISTDETAILS_EMAIL = "catalog_email";
	public static final String CATEGORYLISTDETAILS_WEBSITE = "catalog_wesite";
	public static final String CATEGORYLISTDETAILS_TELNO = "catalog_tel_no";	
	public static final String CATEGORYLISTDETAILS_RATING = "catalog_rating";
	public static final String CATEGORYLISTDETAILS_LISTIMAGE = "catalog_main_image";
	public static final String CATEGORYLISTDETAILS_IMAGES = "catalog_image";
	public static final String CATEGORYLISTDETAILS_MAPLATI= "catalog_map_latitude";
	public static final String CATEGORYLISTDETAILS_MAPLONGI = "catalog_map_longitude";
	
	
	// Paths keys
	
	public static final String SERVER_IMAGE_UPFOLDER = "http://server.example/images/";
	public static final String SERVER_IMAGE_THUMB = "http://server.example/images/thumb/";
	
	// Url
	
	public static final String CATEGORY_URL = "http://server.example/api.php?";
	/**
	 * Ends in "cat_id=", so appending a category id, for example 5, gives the query
	 * api.php?cat_id=5.
	 */
	public static final String CATEGORY_LISTING = "http://server.example/api.php?cat_id=";
	/**
	 * Same pattern with catalog_id: appending 12 yields api-catalog.php?catalog_id=12.
	 */
	public static final String CATEGORYLISTDETAILS_URL = "http://server.example/api-catalog.php?catalog_id=";
	
	/**
	 * Plain mutable statics with no synchronization: these strings start as null until assigned.
	 */
	public static String CATEGORYLIST_IDD = null;
	public static String CATEGORYLIST_NAMEE = null;
	public static String CATEGORYLISTDETAILSNAME = null;
	
	public static String CATEGORYNAME = null;
	/**
	 * Starts at 0 until a value is stored.
	 */
	public static int CATEGORYID = 0;
	
	
}
