/*
 * Holds one favourite row as five strings; DatabaseHandler reads the four package-private fields
 * directly, and the one-argument constructor leaves them null, which is enough for removal by id.
 */
package org.bravilor.favorite;

public class Pojo {

	private String CatalogId;
	String CatalogName;
	String CatalogPrice;
	String CatalogImage;
	String CatalogRating;

	public Pojo(String catalogid) {
		this.CatalogId = catalogid;
	}

	public Pojo(String catalogid, String catalogname, String catalogprice, String catalogimage, String catalograting) {
		this.CatalogId = catalogid;
		this.CatalogName = catalogname;
		this.CatalogPrice = catalogprice;
		this.CatalogImage = catalogimage;
		this.CatalogRating = catalograting;
	}

	public String getCatalogid() {
		return CatalogId;
	}
}
