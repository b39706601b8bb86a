/*
 * Plain mutable holder for one entry in a category listing, all six values kept as strings. Each
 * has its own getter and setter with no checks or conversion. An unset field reads back as null.
 */
package org.bravilor.item;

public class Item_CategoryList {

	private String Catlist_Id;
	private String Catlist_CatId;
	private String Catlist_Name;
	private String Catlist_Image;
	/**
	 * Price and rating are kept as raw strings with no parsing, so any caller that sorts, compares
	 * or sums them must convert them first.
	 */
	private String Catlist_Price;
	private String Catlist_Rating;
	
	public String getCatlist_Rating() {
		return Catlist_Rating;
	}
	public void setCatlist_Rating(String catlist_Rating) {
		this.Catlist_Rating = catlist_Rating;
	}
	
	
	public String getCatlist_Id() {
		return Catlist_Id;
	}
	public void setCatlist_Id(String catlist_id) {
		this.Catlist_Id = catlist_id;
	}
	public String getCatlist_CatId() {
		return Catlist_CatId;
	}
	public void setCatlist_CatId(String catlist_catid) {
		this.Catlist_CatId = catlist_catid;
	}
	public String getCatlist_Name() {
		return Catlist_Name;
	}
	public void setCatlist_Name(String catlist_name) {
		this.Catlist_Name = catlist_name;
	}
	public String getCatlist_Price() {
		return Catlist_Price;
	}
	public void setCatlist_Price(String catlist_price) {
		this.Catlist_Price = catlist_price;
	}
	public String getCatlist_Image() {
		return Catlist_Image;
	}
	public void setCatlist_Image(String catlist_image) {
		this.Catlist_Image = catlist_image;
	}
	
}
